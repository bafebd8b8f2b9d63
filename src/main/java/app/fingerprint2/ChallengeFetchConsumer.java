package app.fingerprint2;

import n.a.j.Disposable;

/**
 * Shows the view model's progress when handed a Disposable. It behaves like ChallengeLoadConsumer.
 */
public final class ChallengeFetchConsumer<T> implements n.a.l.b {
    public final FingerprintViewModel viewModel;

    public ChallengeFetchConsumer(FingerprintViewModel fingerprintViewModel) {
        this.viewModel = fingerprintViewModel;
    }

    @Override // n.a.l.b
    public final void a(Object obj) {
        Disposable disposable = (Disposable) obj;
        this.viewModel.showProgress();
    }
}
