/*
 * Shows the view model's progress indicator when handed a Disposable. deactivateBiometric uses it
 * as its doOnSubscribe hook, so the indicator appears as the request starts.
 */
package app.fingerprint2;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class ChallengeLoadConsumer<T> implements Consumer<Object> {
    public final FingerprintViewModel viewModel;

    public ChallengeLoadConsumer(FingerprintViewModel fingerprintViewModel) {
        this.viewModel = fingerprintViewModel;
    }

    @Override // n.a.l.b
    public final void accept(Object obj) {
        Disposable disposable = (Disposable) obj;
        this.viewModel.showProgress();
    }
}
