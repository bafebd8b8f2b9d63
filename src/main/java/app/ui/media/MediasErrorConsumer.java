package app.ui.media;

import helpers.StringHelpers;

import p.p.c.h;

/**
 * Builds an error message for a failed medias call and passes the error to the view model's
 * handleError.
 */
public final class MediasErrorConsumer<T> implements n.a.l.b {
    public final MediasViewModel viewModel;

    public MediasErrorConsumer(MediasViewModel mediasViewModel) {
        this.viewModel = mediasViewModel;
    }

    @Override // n.a.l.b
    public void a(Object obj) {
        Throwable th = (Throwable) obj;
        StringHelpers.buildErrorMessage("Error en la llamada medias operacion: ", th);
        MediasViewModel mediasViewModel = this.viewModel;
        h.d(th, "error");
        mediasViewModel.handleError(th);
    }
}
