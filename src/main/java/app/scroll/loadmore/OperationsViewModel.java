package app.scroll.loadmore;

import app.base.BaseViewModel;

import es.syteza.appbizum.bizumservices.models.operations.OperationsResponse;

import helpers.StringHelpers;

import k.q.c0;

import p.p.c.h;

public final class OperationsViewModel extends BaseViewModel {
    public c0<OperationsResponse> operationsLiveData = new c0<>();
    public c0<OperationsResponse> operationsResultLiveData = new c0<>();

    /**
     * Starts a load with empty date strings as soon as the view model is created.
     */
    public OperationsViewModel() {
        loadOperations("", "");
    }

    public final void loadOperations(String dateFrom, String dateTo) {
        h.e(dateFrom, "dateFrom");
        h.e(dateTo, "dateTo");
        // The first callback shows progress and the action hides it. A success stores the response
        // in operationsLiveData, and an error goes to handleError.
        n.a.j.b disposable = getApiService().listOperations(dateFrom, dateTo).g(n.a.n.a.a_4).c(n.a.i.a.a.a()).a(new n.a.l.b() {
            @Override
            public void a(Object obj) {
                n.a.j.b subscription = (n.a.j.b) obj;
                OperationsViewModel.this.showProgress();
            }
        }).b(new n.a.l.a() {
            @Override
            public final void run() {
                OperationsViewModel.this.hideProgress();
            }
        }).d(new n.a.l.b() {
            @Override
            public void a(Object obj) {
                OperationsResponse operationsResponse = (OperationsResponse) obj;
                h.e(operationsResponse, "response");
                OperationsViewModel.this.operationsLiveData.j(operationsResponse);
            }
        }, new n.a.l.b() {
            @Override
            public void a(Object obj) {
                Throwable th = (Throwable) obj;
                StringHelpers.buildErrorMessage("Error en la llamada listar operaciones: ", th);
                BaseViewModel viewModel = OperationsViewModel.this;
                h.d(th, "error");
                viewModel.handleError(th);
            }
        });
        // The request's disposable is kept in the view model's compositeDisposable.
        compositeDisposable.c(disposable);
    }
}
