package app.send.coroutine;

import app.base.BaseViewModel;

import p.p.c.h;

/**
 * Passes any error from the stream, unchanged, to the view model's handleError.
 */
public final class ErrorCallback<T> implements n.a.l.b {
    public final ValidationViewModel viewModel;

    @Override
    public void a(Object o) {
        Throwable error = (Throwable) o;
        BaseViewModel baseViewModel = this.viewModel;
        h.d(error, "error");
        baseViewModel.handleError(error);
    }

    public ErrorCallback(ValidationViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
