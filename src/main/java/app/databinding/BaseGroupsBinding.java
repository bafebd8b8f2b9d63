/*
 * Declares the abstract binding for the groups list screen. It keeps the list, a progress view and
 * two total labels, plus a bindable GroupsViewModel and a create-group click listener whose
 * setters subclasses provide.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.login.base.GroupsListFragment;
import app.login.base.GroupsViewModel;

public abstract class BaseGroupsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView groupsList;

  @NonNull
  public final View progressBar;

  @NonNull
  public final TextView totalToPayView;

  @NonNull
  public final TextView totalPayedView;

  @Bindable
  public GroupsViewModel mViewModel;

  @Bindable
  public GroupsListFragment.CreateGroupClickListener mListener;

  public BaseGroupsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView fragmentTitle, CardView groupsHeader, RecyclerView groupsList, FrameLayout mainButton,
      View progressBarConf, TextView totalPaySymbol, TextView totalPayTitle,
      TextView totalToPayView, TextView totalPayedSymbol, TextView totalPayedTitle,
      TextView totalPayedView) {
    // Of the eleven views passed in, only four are kept: groupsList, progressBarConf as
    // progressBar, totalToPayView and totalPayedView. The title, header, main button, symbols and
    // titles are not stored here.
    super(_bindingComponent, _root, _localFieldCount);
    this.groupsList = groupsList;
    this.progressBar = progressBarConf;
    this.totalToPayView = totalToPayView;
    this.totalPayedView = totalPayedView;
  }

  public abstract void setViewModel(@Nullable GroupsViewModel viewModel);

  public abstract void setListener(@Nullable GroupsListFragment.CreateGroupClickListener listener);

  /**
   * Both getters only read the public fields, which subclasses can also write directly.
   */
  @Nullable
  public GroupsViewModel getViewModel() {
    return mViewModel;
  }

  @Nullable
  public GroupsListFragment.CreateGroupClickListener getListener() {
    return mListener;
  }
}
