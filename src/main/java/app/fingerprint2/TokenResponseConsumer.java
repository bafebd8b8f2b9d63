/*
 * Publishes a received TokenResponse to the view model's tokenLiveData; setValue requires the main
 * thread, so the stream must be observed there.
 */
package app.fingerprint2;

import es.syteza.appbizum.bizumservices.models.token.TokenResponse;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.functions.Consumer;

public final class TokenResponseConsumer<T> implements Consumer<Object> {
    public final FingerprintViewModel viewModel;

    public TokenResponseConsumer(FingerprintViewModel fingerprintViewModel) {
        this.viewModel = fingerprintViewModel;
    }

    @Override // n.a.l.b
    public final void accept(Object obj) {
        TokenResponse tokenResponse = (TokenResponse) obj;
        // Throws if the response is null, so tokenLiveData never receives null from this consumer.
        Intrinsics.checkNotNullParameter(tokenResponse, "response");
        this.viewModel.tokenLiveData.setValue(tokenResponse);
    }
}
