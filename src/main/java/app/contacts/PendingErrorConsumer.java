/*
 * Error callback for the pending-operations request. It only passes the throwable with a fixed
 * prefix to SharedHelpers.buildErrorMessage; nothing reaches the view model.
 */
package app.contacts;

import l.outline.shared.helpers.SharedHelpers;
import io.reactivex.functions.Consumer;

public final class PendingErrorConsumer<T> implements Consumer {
    public static final PendingErrorConsumer INSTANCE = new PendingErrorConsumer();

    @Override
    public void accept(Object t) {
        SharedHelpers.buildErrorMessage("Error en obtener operaciones pendientes: ", (Throwable) t);
    }
}
