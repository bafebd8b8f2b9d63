package app.ui.group.activity;

import android.view.View;

/**
 * Snackbar action of the group settings screen: a tap only dismisses the snackbar.
 */
public final class GroupSettingsClickListener implements View.OnClickListener {
    public final GroupSettingsViewModel viewModel;

    public GroupSettingsClickListener(GroupSettingsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onClick(View view) {
        this.viewModel.dismissSnackbar();
    }
}
