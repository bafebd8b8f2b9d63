package app.confirmation;

import app.groups.BindingAdapters;
import es.syteza.appbizum.bizumservices.models.signature.SignatureResponse;

import io.reactivex.functions.Consumer;

import k.i.b.e;

/**
 * [SignatureSuccessCallback] starts an [UpdateOperationGroupCoroutine] in the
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
		// Passing this callback lets the coroutine read sessionToken and operationId together with
		// the response.
		BindingAdapters.launch(e.C(viewModel), null, null, new UpdateOperationGroupCoroutine(this, response, null), 3, null);
	}

}
