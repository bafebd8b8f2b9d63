/*
 * Hides the view model's progress indicator when run; an Action like this fits doFinally, which
 * runs after success, error or disposal.
 */
package app.fingerprint2;

import io.reactivex.functions.Action;

public final class ChallengeFetchAction implements Action {
    public final FingerprintViewModel viewModel;

    public ChallengeFetchAction(FingerprintViewModel fingerprintViewModel) {
        this.viewModel = fingerprintViewModel;
    }

    @Override // n.a.l.a
    public final void run() {
        this.viewModel.hideProgress();
    }
}
