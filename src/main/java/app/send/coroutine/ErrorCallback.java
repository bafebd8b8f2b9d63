/*
 * Rx error consumer that forwards a failure to the validation view model's handleError; unlike the
 * inline error handlers, it builds no message first.
 */
package app.send.coroutine;

import app.base.BaseViewModel;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorCallback<T> implements Consumer {
    public final ValidationViewModel viewModel;

    @Override
    public void accept(Object o) {
        Throwable error = (Throwable) o;
        BaseViewModel baseViewModel = this.viewModel;
        Intrinsics.checkNotNullExpressionValue(error, "error");
        baseViewModel.handleError(error);
    }

    public ErrorCallback(ValidationViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
