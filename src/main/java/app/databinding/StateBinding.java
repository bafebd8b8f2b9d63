/*
 * Abstract binding that holds two values. getAllowRemove returns the enabled field and getActions
 * returns the state field, so a subclass's setAllowRemove and setActions must write those fields
 * for the getters to see the values.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.ui.sheet.PickImageDialogFragment;

/**
 * Binding with no stored views. Its state comes only from setAllowRemove and setActions.
 */
public abstract class StateBinding extends ViewDataBinding {

  public Boolean enabled;

  public PickImageDialogFragment.PickImageActions state;

  public StateBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setAllowRemove(Boolean allowRemove);

  public abstract void setActions(PickImageDialogFragment.PickImageActions actions);

  public Boolean getAllowRemove() {
    return enabled;
  }

  public PickImageDialogFragment.PickImageActions getActions() {
    return state;
  }
}
