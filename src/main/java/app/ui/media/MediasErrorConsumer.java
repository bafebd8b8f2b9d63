/*
 * RxJava error handler for the media request. It builds an error message from the throwable, then
 * passes the throwable to MediasViewModel.handleError. It matches OperationsErrorConsumer except
 * for the message prefix.
 */
package app.ui.media;

import l.outline.shared.helpers.SharedHelpers;

import kotlin.jvm.internal.Intrinsics;

public final class MediasErrorConsumer<T> implements io.reactivex.functions.Consumer {
    public final MediasViewModel viewModel;

    public MediasErrorConsumer(MediasViewModel mediasViewModel) {
        this.viewModel = mediasViewModel;
    }

    @Override // io.reactivex.functions.Consumer
    public void accept(Object obj) {
        Throwable th = (Throwable) obj;
        SharedHelpers.buildErrorMessage("Error en la llamada medias operacion: ", th);
        MediasViewModel mediasViewModel = this.viewModel;
        Intrinsics.checkNotNullExpressionValue(th, "error");
        mediasViewModel.handleError(th);
    }
}
