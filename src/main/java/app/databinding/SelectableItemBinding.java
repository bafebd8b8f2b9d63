package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.login.base.GroupsListFragment.HiddenMessageDismissListener;

/**
 * Abstract binding base for a list item that holds a HiddenMessageDismissListener item and the
 * item's int position. Implementations supply the setters, while the getters return the stored
 * protected fields.
 */
public abstract class SelectableItemBinding extends ViewDataBinding {
  protected HiddenMessageDismissListener item;

  protected int position;

  public SelectableItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(HiddenMessageDismissListener item);

  public abstract void setPosition(int position);

  public HiddenMessageDismissListener getItem() {
    return item;
  }

  public int getPosition() {
    return position;
  }
}
