package app.contacts;

import app.syteza.helpers.SytezaHelpers;
import io.reactivex.functions.Consumer;

/**
 * Failures only build an error message and change no view model state.
 */
public final class PendingErrorConsumer<T> implements Consumer {
    public static final PendingErrorConsumer INSTANCE = new PendingErrorConsumer();

    @Override
    public void accept(Object t) {
        SytezaHelpers.buildErrorMessage("Error en obtener operaciones pendientes: ", (Throwable) t);
    }
}
