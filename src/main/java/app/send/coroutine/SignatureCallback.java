/*
 * Rx success consumer for a signature request that carries the operation id, the validation
 * response and the signed text alongside the view model. accept casts the value to
 * SignatureResponse. It then passes both the response and this instance to notifyOperation, which
 * gives that coroutine access to these fields. launch returns at once, so accept does not wait for
 * the notification to finish.
 */
package app.send.coroutine;

import androidx.lifecycle.ViewModelKt;

import es.syteza.appbizum.bizumservices.models.signature.SignatureResponse;
import es.syteza.appbizum.bizumservices.models.validationOperation.ValidationOperationResponse;

import io.reactivex.functions.Consumer;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * For a signature response, launches notifyOperation in the view model's scope.
 */
public final class SignatureCallback<T> implements Consumer {
    public final ValidationViewModel viewModel;
    public final String operationId;
    public final ValidationOperationResponse validationResponse;
    public final String signedText;

    @Override
    public void accept(Object o) {
        SignatureResponse response = (SignatureResponse) o;
        Intrinsics.checkNotNullParameter(response, "response");
        // The lambda ignores the scope and hands the continuation on, so notifyOperation can
        // suspend.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this.viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> NotifyOperationCoroutineKt.notifyOperation(this, response, continuation));
    }

    public SignatureCallback(ValidationViewModel viewModel, String operationId, ValidationOperationResponse validationResponse, String signedText) {
        this.viewModel = viewModel;
        this.operationId = operationId;
        this.validationResponse = validationResponse;
        this.signedText = signedText;
    }
}
