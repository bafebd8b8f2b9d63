package app.fingerprint2;

/**
 * Hides the view model's progress. It behaves like ViewModelInitAction.
 */
public final class ChallengeFetchAction implements n.a.l.a {
    public final FingerprintViewModel viewModel;

    public ChallengeFetchAction(FingerprintViewModel fingerprintViewModel) {
        this.viewModel = fingerprintViewModel;
    }

    @Override // n.a.l.a
    public final void run() {
        this.viewModel.hideProgress();
    }
}
