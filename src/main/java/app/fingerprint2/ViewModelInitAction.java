/*
 * Hides the view model's progress indicator when run; deactivateBiometric uses it as its doFinally
 * hook.
 */
package app.fingerprint2;

import io.reactivex.functions.Action;

public final class ViewModelInitAction implements Action {
    public final FingerprintViewModel viewModel;

    public ViewModelInitAction(FingerprintViewModel fingerprintViewModel) {
        this.viewModel = fingerprintViewModel;
    }

    @Override // n.a.l.a
    public final void run() {
        this.viewModel.hideProgress();
    }
}
