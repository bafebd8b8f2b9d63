package app.ui.media;

/**
 * Action that hides the view model's progress indicator when run.
 */
public final class HideLoadingAction implements n.a.l.a {
    public final MediasViewModel viewModel;

    public HideLoadingAction(MediasViewModel mediasViewModel) {
        this.viewModel = mediasViewModel;
    }

    @Override // n.a.l.a
    public final void run() {
        this.viewModel.hideProgress();
    }
}
