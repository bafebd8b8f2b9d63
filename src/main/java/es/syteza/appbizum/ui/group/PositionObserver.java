/*
 * Shows a snackbar attached to the screen's root view whenever the observed value is a non-null
 * integer. The snackbar's action asks the view model to dismiss it.
 */
package es.syteza.appbizum.ui.group;

import android.view.View;

import androidx.lifecycle.Observer;

import app.databinding.GroupMembersBinding;
import app.base.BaseViewModel;
import app.ui.group.activity.GroupMembersViewModel;

public final class PositionObserver<T> implements Observer {
    public final GroupMembersViewModel viewModel;
    public final GroupMembersBinding binding;

    @Override
    public void onChanged(Object o) {
        Integer position = (Integer) o;
        // Null values are ignored, so clearing the value shows nothing.
        if (position != null) {
            int value = position.intValue();
            BaseViewModel baseViewModel = viewModel;
            View root = binding.getRoot();
            baseViewModel.showSnackbar(root, value, v -> viewModel.dismissSnackbar());

        }
    }

    public PositionObserver(GroupMembersViewModel viewModel, GroupMembersActivity activity,
            GroupMembersBinding binding) {
        this.viewModel = viewModel;
        this.binding = binding;
    }
}
