/*
 * Observer of errorMessage. It passes the posted message id to showSnackbar together with the list
 * layout's root view and a ForwardingClickListener built on the same GroupsViewModel.
 */
package app.login.base;

import android.view.View;

import app.databinding.BaseGroupsBinding;
import app.base.BaseViewModel;

import java.util.Objects;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class HiddenMessageVisibilityObserver<T> implements Observer {
    public final BaseGroupsBinding binding;
    public final GroupsViewModel viewModel;

    public HiddenMessageVisibilityObserver(GroupsViewModel groupsViewModel, BaseGroupsBinding baseGroupsBinding, GroupsListFragment groupsListFragment) {
        this.viewModel = groupsViewModel;
        this.binding = baseGroupsBinding;
    }

    @Override
    public void onChanged(Object value) {
        Number num = (Integer) value;
        // A null value shows nothing.
        if (num != null) {
            // The value is used as a message id, for example R.string.error_conection from
            // GroupsListFragment.onActivityResult.
            int intValue = num.intValue();
            BaseViewModel baseViewModel = this.viewModel;
            View view = this.binding.getRoot();
            Intrinsics.checkNotNullExpressionValue(view, "root");
            GroupsViewModel groupsViewModel = this.viewModel;
            Objects.requireNonNull(groupsViewModel);
            baseViewModel.showSnackbar(view, intValue, new ForwardingClickListener(groupsViewModel));
        }
    }
}
