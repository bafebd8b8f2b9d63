/*
 * RxJava error callback for the contacts request. It passes the throwable with a fixed prefix to
 * SharedHelpers.buildErrorMessage, then hands it to the view model's handleError.
 */
package app.contacts;

import app.base.BaseViewModel;
import l.outline.shared.helpers.SharedHelpers;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class ContactsErrorConsumer<T> implements Consumer {
    public final ContactSelectionViewModel viewModel;

    public ContactsErrorConsumer(ContactSelectionViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object t) {
        // The cast means any argument that is not a Throwable throws ClassCastException.
        Throwable error = (Throwable) t;
        SharedHelpers.buildErrorMessage("Error en la llamada contactos: ", error);
        // handleError is reached through the BaseViewModel supertype of the view model.
        BaseViewModel baseViewModel = viewModel;
        Intrinsics.checkNotNullExpressionValue(error, "error");
        baseViewModel.handleError(error);
    }
}
