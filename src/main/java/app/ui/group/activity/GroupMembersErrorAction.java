package app.ui.group.activity;

import android.view.View;

/**
 * Snackbar action of the members screen: a tap only dismisses the snackbar.
 */
public final class GroupMembersErrorAction implements View.OnClickListener {
    public final GroupMembersViewModel viewModel;

    public GroupMembersErrorAction(GroupMembersViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onClick(View view) {
        this.viewModel.dismissSnackbar();
    }
}
