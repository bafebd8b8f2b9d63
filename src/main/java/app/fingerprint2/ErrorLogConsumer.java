package app.fingerprint2;

import app.base.BaseViewModel;

import kotlin.jvm.internal.Intrinsics;

import support.OutlineSupport;
import io.reactivex.functions.Consumer;

/**
 * Passes errors to handleError. It behaves exactly like ActivationErrorConsumer, including the
 * activation message prefix.
 */
public final class ErrorLogConsumer<T> implements Consumer<Object> {
    public final FingerprintViewModel viewModel;

    public ErrorLogConsumer(FingerprintViewModel fingerprintViewModel) {
        this.viewModel = fingerprintViewModel;
    }

    @Override
    public final void accept(Object obj) {
        Throwable th = (Throwable) obj;
        OutlineSupport.buildErrorMessage("Error en la llamada activation: ", th);
        BaseViewModel baseViewModel = this.viewModel;
        Intrinsics.d(th, "error");
        baseViewModel.handleError(th);
    }
}
