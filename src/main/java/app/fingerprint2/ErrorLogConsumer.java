/*
 * Handles an RxJava error signal by casting the value to a Throwable and building an error message
 * with a fixed prefix through SharedHelpers. It then hands the throwable to the view model's
 * handleError, as ActivationErrorConsumer does.
 */
package app.fingerprint2;

import app.base.BaseViewModel;

import kotlin.jvm.internal.Intrinsics;

import l.outline.shared.helpers.SharedHelpers;
import io.reactivex.functions.Consumer;

public final class ErrorLogConsumer<T> implements Consumer<Object> {
    public final FingerprintViewModel viewModel;

    public ErrorLogConsumer(FingerprintViewModel fingerprintViewModel) {
        this.viewModel = fingerprintViewModel;
    }

    @Override // n.a.l.b
    public final void accept(Object obj) {
        Throwable th = (Throwable) obj;
        SharedHelpers.buildErrorMessage("Error en la llamada activation: ", th);
        BaseViewModel baseViewModel = this.viewModel;
        Intrinsics.checkNotNullExpressionValue(th, "error");
        baseViewModel.handleError(th);
    }
}
