package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.group.activity.GroupMembersViewModel;
import es.syteza.appbizum.ui.group.GroupMembersActivity;

/**
 * Abstract binding base for the group members screen. It holds the add button, app bar, title,
 * member count and member list views, plus an OnAddMembersListener and a GroupMembersViewModel.
 * The view model is kept in mGroup and returned by getViewModel. Both setters are abstract so an
 * implementation can mark them for rebinding.
 */
public abstract class GroupMembersBinding extends ViewDataBinding {
  public final Button addButton;

  public final TextView countText;

  public final RecyclerView recyclerView;

  public final View appbar;

  public final TextView titleText;

  public GroupMembersActivity.OnAddMembersListener mListener;

  public GroupMembersViewModel mGroup;

  /**
   * The parameters arrive as button, app bar, title, count, list, which differs from the field
   * order; each one is stored under its matching field.
   */
  public GroupMembersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button addButton, View appBar, TextView titleText, TextView countText,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addButton = addButton;
    this.appbar = appBar;
    this.countText = countText;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
  }

  public abstract void setListener(GroupMembersActivity.OnAddMembersListener listener);

  public abstract void setViewModel(GroupMembersViewModel viewModel);

  public GroupMembersActivity.OnAddMembersListener getListener() {
    return mListener;
  }

  public GroupMembersViewModel getViewModel() {
    return mGroup;
  }
}
