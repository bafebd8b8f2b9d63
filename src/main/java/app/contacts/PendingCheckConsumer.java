/*
 * Forwards a pending-check response to the view model's pendingCheckLive with postValue, which
 * delivers it to observers on the main thread. A null response fails the parameter check and
 * throws.
 */
package app.contacts;

import es.syteza.appbizum.bizumservices.models.pending_check.PendingCheckResponse;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class PendingCheckConsumer<T> implements Consumer {
    public final ContactSelectionViewModel viewModel;

    public PendingCheckConsumer(ContactSelectionViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object t) {
        PendingCheckResponse response = (PendingCheckResponse) t;
        Intrinsics.checkNotNullParameter(response, "response");
        viewModel.pendingCheckLive.postValue(response);
    }
}
