/*
 * Publishes the string result of a request to messageLiveData; deactivateBiometric uses it for its
 * success path.
 */
package app.fingerprint2;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.functions.Consumer;

public final class TokenStringConsumer<T> implements Consumer<Object> {
    public final FingerprintViewModel viewModel;

    public TokenStringConsumer(FingerprintViewModel fingerprintViewModel) {
        this.viewModel = fingerprintViewModel;
    }

    @Override // n.a.l.b
    public final void accept(Object obj) {
        String str = (String) obj;
        // A null response throws here instead of being posted.
        Intrinsics.checkNotNullParameter(str, "response");
        this.viewModel.messageLiveData.setValue(str);
    }
}
