package app.scroll.loadmore;

import helpers.StringHelpers;

import p.p.c.h;

/**
 * Builds an error message for a failed operations list call and passes the error to the view
 * model's handleError.
 */
public final class OperationsErrorConsumer<T> implements n.a.l.b {
    public final OperationsViewModel viewModel;

    public OperationsErrorConsumer(OperationsViewModel operationsViewModel) {
        this.viewModel = operationsViewModel;
    }

    @Override // n.a.l.b
    public void a(Object obj) {
        Throwable th = (Throwable) obj;
        StringHelpers.buildErrorMessage("Error en la llamada listar operaciones: ", th);
        OperationsViewModel operationsViewModel = this.viewModel;
        h.d(th, "error");
        operationsViewModel.handleError(th);
    }
}
