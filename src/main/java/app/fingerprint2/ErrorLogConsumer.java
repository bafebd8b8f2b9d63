package app.fingerprint2;

import app.base.BaseViewModel;

import p.p.c.Intrinsics;

import support.OutlineSupport;

/**
 * Passes errors to handleError. It behaves exactly like ActivationErrorConsumer, including the
 * activation message prefix.
 */
public final class ErrorLogConsumer<T> implements n.a.l.b {
    public final FingerprintViewModel viewModel;

    public ErrorLogConsumer(FingerprintViewModel fingerprintViewModel) {
        this.viewModel = fingerprintViewModel;
    }

    @Override // n.a.l.b
    public final void a(Object obj) {
        Throwable th = (Throwable) obj;
        OutlineSupport.buildErrorMessage("Error en la llamada activation: ", th);
        BaseViewModel baseViewModel = this.viewModel;
        Intrinsics.d(th, "error");
        baseViewModel.handleError(th);
    }
}
