/*
 * RxJava error handler for the operations request. It builds an error message from the throwable
 * with a fixed prefix, then passes the throwable to the view model's handleError, which decides
 * how the failure is reported.
 */
package app.scroll.loadmore;

import l.outline.shared.helpers.SharedHelpers;

import kotlin.jvm.internal.Intrinsics;

public final class OperationsErrorConsumer<T> implements io.reactivex.functions.Consumer {
    public final OperationsViewModel viewModel;

    public OperationsErrorConsumer(OperationsViewModel operationsViewModel) {
        this.viewModel = operationsViewModel;
    }

    @Override // io.reactivex.functions.Consumer
    public void accept(Object obj) {
        Throwable th = (Throwable) obj;
        SharedHelpers.buildErrorMessage("Error en la llamada listar operaciones: ", th);
        OperationsViewModel operationsViewModel = this.viewModel;
        Intrinsics.checkNotNullExpressionValue(th, "error");
        operationsViewModel.handleError(th);
    }
}
