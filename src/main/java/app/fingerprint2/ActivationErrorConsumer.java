package app.fingerprint2;

import app.base.BaseViewModel;

import p.p.c.Intrinsics;

import support.OutlineSupport;

/**
 * Error callback for deactivateBiometric. It passes the throwable to the view model's handleError,
 * which decides what the user sees.
 */
public final class ActivationErrorConsumer<T> implements n.a.l.b {
    public final FingerprintViewModel viewModel;

    public ActivationErrorConsumer(FingerprintViewModel fingerprintViewModel) {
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
