package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.ui.sheet.PickImageDialogFragment;

/**
 * Binding with no stored views. Its state comes only from setEnabled and setState.
 */
public abstract class StateBinding extends ViewDataBinding {

  /**
   * This is a boxed Boolean, so null (never set) is distinct from false.
   */
  public Boolean mEnabled;

  public PickImageDialogFragment.PickImageActions mState;

  public StateBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setEnabled(Boolean enabled);

  public abstract void setState(PickImageDialogFragment.PickImageActions state);
}
