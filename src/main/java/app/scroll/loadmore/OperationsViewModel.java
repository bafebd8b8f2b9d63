/*
 * View model that fetches operations between two dates from the API service and publishes each
 * response through operationsLiveData. loadOperations runs the call on the IO scheduler and
 * delivers results on the main thread. It shows progress on subscribe, hides it in doFinally, and
 * forwards failures to handleError. Each subscription joins compositeDisposable, so it can be
 * disposed together with the others.
 */
package app.scroll.loadmore;

import app.base.BaseViewModel;

import es.syteza.appbizum.bizumservices.models.operations.OperationsResponse;

import l.outline.shared.helpers.SharedHelpers;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;

public final class OperationsViewModel extends BaseViewModel {
    public MutableLiveData<OperationsResponse> operationsLiveData = new MutableLiveData<>();
    public MutableLiveData<OperationsResponse> operationsResultLiveData = new MutableLiveData<>();

    public OperationsViewModel() {
        // Construction alone starts a request, with empty strings for both dates.
        loadOperations("", "");
    }

    public final void loadOperations(String dateFrom, String dateTo) {
        Intrinsics.checkNotNullParameter(dateFrom, "dateFrom");
        Intrinsics.checkNotNullParameter(dateTo, "dateTo");
        // Observing on the main thread is required because the success callback calls
        // LiveData.setValue.
        io.reactivex.disposables.Disposable disposable = getApiService().fetchOperations(dateFrom, dateTo).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).doOnSubscribe(new io.reactivex.functions.Consumer() {
            @Override
            public void accept(Object obj) {
                io.reactivex.disposables.Disposable subscription = (io.reactivex.disposables.Disposable) obj;
                OperationsViewModel.this.showProgress();
            }
        }).doFinally(new io.reactivex.functions.Action() {
            @Override
            public final void run() {
                OperationsViewModel.this.hideProgress();
            }
        }).subscribe(new io.reactivex.functions.Consumer() {
            @Override
            public void accept(Object obj) {
                OperationsResponse operationsResponse = (OperationsResponse) obj;
                Intrinsics.checkNotNullParameter(operationsResponse, "response");
                OperationsViewModel.this.operationsLiveData.setValue(operationsResponse);
            }
        }, new io.reactivex.functions.Consumer() {
            @Override
            public void accept(Object obj) {
                Throwable th = (Throwable) obj;
                SharedHelpers.buildErrorMessage("Error en la llamada listar operaciones: ", th);
                BaseViewModel viewModel = OperationsViewModel.this;
                Intrinsics.checkNotNullExpressionValue(th, "error");
                viewModel.handleError(th);
            }
        });
        // Calling loadOperations again adds another subscription and does not cancel the earlier
        // ones.
        compositeDisposable.add(disposable);
    }
}
