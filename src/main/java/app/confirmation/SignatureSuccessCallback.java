/*
 * Consumes a signature response and launches a coroutine in the confirmation view model's scope.
 * The coroutine runs updateOperationGroup with this callback, which carries the session token and
 * the operation id, and with the response.
 */
package app.confirmation;

import androidx.lifecycle.ViewModelKt;

import es.syteza.appbizum.bizumservices.models.signature.SignatureResponse;

import io.reactivex.functions.Consumer;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * [SignatureSuccessCallback] starts [updateOperationGroup] in the
 * view model's scope with the received [SignatureResponse].
 */
public final class SignatureSuccessCallback<T> implements Consumer {
	public final ConfirmationViewModel viewModel;
	public final String sessionToken;
	public final String operationId;

	public SignatureSuccessCallback(ConfirmationViewModel viewModel, String sessionToken, String id) {
		this.viewModel=viewModel;
		this.sessionToken=sessionToken;
		this.operationId=id;
	}

	@Override
	public void accept(Object input) {
		SignatureResponse response=(SignatureResponse) input;
		// Launching in viewModelScope ties the coroutine to the view model, so it is cancelled
		// when the view model is cleared; CoroutineStart.DEFAULT schedules it immediately on the
		// scope's dispatcher.
		BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
				(scope, continuation) -> UpdateOperationGroupCoroutineKt.updateOperationGroup(this, response, continuation));
	}

}
