package app.fingerprint2;

/**
 * Hides the view model's progress after the deactivation request.
 */
public final class ViewModelInitAction implements n.a.l.a {
    public final FingerprintViewModel viewModel;

    public ViewModelInitAction(FingerprintViewModel fingerprintViewModel) {
        this.viewModel = fingerprintViewModel;
    }

    @Override // n.a.l.a
    public final void run() {
        this.viewModel.hideProgress();
    }
}
