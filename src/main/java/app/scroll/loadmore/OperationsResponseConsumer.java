package app.scroll.loadmore;

import es.syteza.appbizum.bizumservices.models.operations.OperationsResponse;

import p.p.c.h;

/**
 * Stores a response in operationsResultLiveData, which is separate from the operationsLiveData
 * filled by the constructor's load.
 */
public final class OperationsResponseConsumer<T> implements n.a.l.b {
    public final OperationsViewModel viewModel;

    public OperationsResponseConsumer(OperationsViewModel operationsViewModel) {
        this.viewModel = operationsViewModel;
    }

    @Override // n.a.l.b
    public void a(Object obj) {
        OperationsResponse operationsResponse = (OperationsResponse) obj;
        h.e(operationsResponse, "response");
        this.viewModel.operationsResultLiveData.j(operationsResponse);
    }
}
