package app.fingerprint2;

import es.syteza.appbizum.bizumservices.models.token.TokenResponse;

import p.p.c.Intrinsics;

/**
 * Publishes a received TokenResponse through tokenLiveData so that observers of the view model
 * receive it.
 */
public final class TokenResponseConsumer<T> implements n.a.l.b {
    public final FingerprintViewModel viewModel;

    public TokenResponseConsumer(FingerprintViewModel fingerprintViewModel) {
        this.viewModel = fingerprintViewModel;
    }

    @Override // n.a.l.b
    public final void a(Object obj) {
        TokenResponse tokenResponse = (TokenResponse) obj;
        Intrinsics.e(tokenResponse, "response");
        this.viewModel.tokenLiveData.j(tokenResponse);
    }
}
