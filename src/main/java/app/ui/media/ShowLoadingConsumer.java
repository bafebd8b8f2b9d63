package app.ui.media;

/**
 * Consumer that shows the view model's progress indicator for whatever value it receives.
 */
public final class ShowLoadingConsumer<T> implements n.a.l.b {
    public final MediasViewModel viewModel;

    public ShowLoadingConsumer(MediasViewModel mediasViewModel) {
        this.viewModel = mediasViewModel;
    }

    @Override // n.a.l.b
    public void a(Object obj) {
        n.a.j.b disposable = (n.a.j.b) obj;
        this.viewModel.showProgress();
    }
}
