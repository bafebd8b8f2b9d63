package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.settings2.NormalSettingState;

/**
 * Abstract binding base for an option setting row. It keeps the root layout and the name text
 * view, and holds a NormalSettingState in mViewModel. The image and the two guidelines passed to
 * the constructor are not stored, and the name view arrives as groupText.
 */
public abstract class OptionSettingBinding extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  public final TextView nameText;

  public NormalSettingState mViewModel;

  public OptionSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView4, ConstraintLayout rootLayout, Guideline marginLeft,
      Guideline marginRight, TextView groupText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.nameText = groupText;
  }

  public abstract void setViewModel(NormalSettingState viewModel);

  public NormalSettingState getViewModel() {
    return mViewModel;
  }
}
