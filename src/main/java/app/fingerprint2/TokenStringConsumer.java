package app.fingerprint2;

import p.p.c.Intrinsics;

/**
 * Publishes the deactivation response string through the view model's messageLiveData.
 */
public final class TokenStringConsumer<T> implements n.a.l.b {
    public final FingerprintViewModel viewModel;

    public TokenStringConsumer(FingerprintViewModel fingerprintViewModel) {
        this.viewModel = fingerprintViewModel;
    }

    @Override // n.a.l.b
    public final void a(Object obj) {
        String str = (String) obj;
        Intrinsics.e(str, "response");
        this.viewModel.messageLiveData.j(str);
    }
}
