/*
 * Click listener that forwards every click to the groups view model's onActionClick; it ignores
 * the clicked view, so one instance can serve several views.
 */
package app.login.base;

import android.view.View;

public final class ForwardingClickListener implements View.OnClickListener {
    public final GroupsViewModel viewModel;

    public ForwardingClickListener(GroupsViewModel groupsViewModel) {
        this.viewModel = groupsViewModel;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.viewModel.onActionClick();
    }
}
