/*
 * RxJava Action that calls hideProgress on its view model when run, just as RefreshRunnable does.
 */
package app.contacts;

import io.reactivex.functions.Action;

public final class ReloadRunnable implements Action {
    public final ContactSelectionViewModel viewModel;

    public ReloadRunnable(ContactSelectionViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void run() {
        viewModel.hideProgress();
    }
}
