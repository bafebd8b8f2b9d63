package app.fingerprint2;

import n.a.j.Disposable;

/**
 * Shows the view model's progress when it is handed the request's Disposable.
 */
public final class ChallengeLoadConsumer<T> implements n.a.l.b {
    public final FingerprintViewModel viewModel;

    public ChallengeLoadConsumer(FingerprintViewModel fingerprintViewModel) {
        this.viewModel = fingerprintViewModel;
    }

    @Override // n.a.l.b
    public final void a(Object obj) {
        Disposable disposable = (Disposable) obj;
        this.viewModel.showProgress();
    }
}
