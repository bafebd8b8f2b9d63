/*
 * RxJava Action that hides the MediasViewModel progress indicator when run, for use as a doFinally
 * step.
 */
package app.ui.media;

public final class HideLoadingAction implements io.reactivex.functions.Action {
    public final MediasViewModel viewModel;

    public HideLoadingAction(MediasViewModel mediasViewModel) {
        this.viewModel = mediasViewModel;
    }

    @Override // io.reactivex.functions.Action
    public final void run() {
        this.viewModel.hideProgress();
    }
}
