/*
 * RxJava success handler that stores an OperationsResponse in operationsResultLiveData. That field
 * is separate from operationsLiveData, which OperationsViewModel's own subscription fills.
 */
package app.scroll.loadmore;

import es.syteza.appbizum.bizumservices.models.operations.OperationsResponse;

import kotlin.jvm.internal.Intrinsics;

public final class OperationsResponseConsumer<T> implements io.reactivex.functions.Consumer {
    public final OperationsViewModel viewModel;

    public OperationsResponseConsumer(OperationsViewModel operationsViewModel) {
        this.viewModel = operationsViewModel;
    }

    @Override // io.reactivex.functions.Consumer
    public void accept(Object obj) {
        OperationsResponse operationsResponse = (OperationsResponse) obj;
        Intrinsics.checkNotNullParameter(operationsResponse, "response");
        // LiveData.setValue must run on the main thread, so the stream has to be observed there.
        this.viewModel.operationsResultLiveData.setValue(operationsResponse);
    }
}
