package app.send.coroutine;

import app.groups.BindingAdapters;

import es.syteza.appbizum.bizumservices.models.signature.SignatureResponse;
import es.syteza.appbizum.bizumservices.models.validationOperation.ValidationOperationResponse;

import p.p.c.h;

/**
 * For a signature response, launches NotifyOperationCoroutine in the view model's scope.
 */
public final class SignatureCallback<T> implements n.a.l.b {
    public final ValidationViewModel viewModel;
    public final String operationId;
    public final ValidationOperationResponse validationResponse;
    public final String signedText;

    @Override
    public void a(Object o) {
        SignatureResponse response = (SignatureResponse) o;
        h.e(response, "response");
        // The coroutine receives this callback, so operationId, validationResponse and signedText
        // reach it unchanged.
        BindingAdapters.launch(k.i.b.e.C(this.viewModel), null, null, new NotifyOperationCoroutine(this, response, null), 3, null);
    }

    public SignatureCallback(ValidationViewModel viewModel, String operationId, ValidationOperationResponse validationResponse, String signedText) {
        this.viewModel = viewModel;
        this.operationId = operationId;
        this.validationResponse = validationResponse;
        this.signedText = signedText;
    }
}
