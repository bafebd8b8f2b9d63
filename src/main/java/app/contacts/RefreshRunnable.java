/*
 * RxJava Action that calls hideProgress on the view model it was built with, and does nothing
 * else.
 */
package app.contacts;

import io.reactivex.functions.Action;

public final class RefreshRunnable implements Action {
    public final ContactSelectionViewModel viewModel;

    public RefreshRunnable(ContactSelectionViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void run() {
        viewModel.hideProgress();
    }
}
