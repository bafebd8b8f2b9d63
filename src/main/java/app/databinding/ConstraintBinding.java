package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.scroll.loadmore.MultipleOperationViewModel;

/**
 * Binding for one contact row. The four Guideline arguments only position the layout and are not
 * kept.
 */
public abstract class ConstraintBinding extends ViewDataBinding {

  public final ConstraintLayout contactItem;

  public final TextView contactMail;

  public final TextView contactName;

  public final TextView contactPhone;

  public final TextView contactStatus;

  public final TextView contactValue;

  public MultipleOperationViewModel mViewModel;

  /**
   * The parameters put contactValue before contactStatus, while the fields list contactStatus
   * first. Callers must pass views in parameter order, not field order.
   */
  public ConstraintBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline endGuide, Guideline firstHorizontalGuide, Guideline horizontalGuide,
      Guideline lastHorizontalGuide, ConstraintLayout contactItem, TextView contactMail,
      TextView contactName, TextView contactPhone, TextView contactValue, TextView contactStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contactItem = contactItem;
    this.contactMail = contactMail;
    this.contactName = contactName;
    this.contactPhone = contactPhone;
    this.contactStatus = contactStatus;
    this.contactValue = contactValue;
  }

  public abstract void setViewModel(MultipleOperationViewModel viewModel);
}
