/*
 * Sends the confirm-operation request on the io scheduler and publishes the response through
 * operationResult on the main thread. Progress is shown when the subscription starts and hidden in
 * doFinally. Failures go to the inherited handleError. Each subscription is kept in
 * compositeDisposable.
 */
package app.confirmation;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import app.base.BaseViewModel;
import app.confirmation.forms.ConceptConfirmationViewModel;
import app.confirmation.forms.ConfirmationBaseViewModel;
import app.confirmation.forms.ErrorFormViewModel;
import app.confirmation.forms.OngConfirmationViewModel;
import app.confirmation.forms.OngTitleViewModel;
import app.confirmation.forms.OtpInstructionViewModel;
import app.confirmation.forms.OtpTitleViewModel;
import app.confirmation.forms.PinFormViewModel;

import l.outline.shared.helpers.SharedHelpers;

import es.syteza.appbizum.bizumservices.models.confirmationOperation.ConfirmationOperationRequest;
import es.syteza.appbizum.bizumservices.models.confirmationOperation.ConfirmationOperationResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/***
 * Implements confirmation service calls
 */
public final class ConfirmationViewModel extends BaseViewModel {

	/**
	 * Typed as MutableLiveData but backed by a MediatorLiveData; setValue is called only from the
	 * subscriber below, which runs on the main thread as setValue requires.
	 */
	public final MutableLiveData<ConfirmationOperationResponse> operationResult=
			new MediatorLiveData<ConfirmationOperationResponse>();

	/**
	 * Each form view model is built eagerly together with this instance and exposed as a public,
	 * reassignable field.
	 */
	public ConceptConfirmationViewModel signatureService =
		new ConceptConfirmationViewModel();
	public OtpTitleViewModel operationService =
		new OtpTitleViewModel();
	public OngTitleViewModel otpService =
		new OngTitleViewModel();
	public OngConfirmationViewModel requestService =
		new OngConfirmationViewModel();
	public ErrorFormViewModel validationService =
		new ErrorFormViewModel();
	public PinFormViewModel retryService =
		new PinFormViewModel();
	public OtpInstructionViewModel tokenService =
		new OtpInstructionViewModel();
	public ConfirmationBaseViewModel logService =
		new ConfirmationBaseViewModel();

	/**
	 * Starts with progress hidden, so the indicator stays off until confirmOperation subscribes.
	 */
	public ConfirmationViewModel() {
		hideProgress();
	}


	public final void confirmOperation(ConfirmationOperationRequest confirmationOperationRequest,
																		 String operationId) {
		// subscribeOn moves the network call onto the io scheduler; observeOn delivers the
		// response and any error on the Android main thread.
		Disposable disposable=this.getApiService().confirmOperation(confirmationOperationRequest,operationId)
			.subscribeOn(io.reactivex.schedulers.Schedulers.io())
			.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
			.doOnSubscribe(new Consumer() {
				@Override
				public void accept(Object value) {
					Disposable disposable= (Disposable) value;
					ConfirmationViewModel.this.showProgress();
				}
			})
			.doFinally(new Action() {
				@Override
				public final void run() {
					// doFinally runs after success, error or disposal, so progress is hidden on
					// each of these paths.
					ConfirmationViewModel.this.hideProgress();
				}
			})
			.subscribe(new Consumer() {
				@Override
				public void accept(Object value) {
					ConfirmationOperationResponse response= (ConfirmationOperationResponse) value;
					ConfirmationViewModel.this.operationResult.setValue((response));
				}
			}, new Consumer() {
				@Override
				public void accept (Object value){
					Throwable error= (Throwable) value;
					SharedHelpers.buildErrorMessage("Error en la llamada confirmar operacion: ", error);
					handleError(error);
				}
			});
		// Keeping the subscription in the composite means disposing the composite cancels an
		// in-flight call and drops its callbacks.
		this.compositeDisposable.add(disposable);
	}
}
