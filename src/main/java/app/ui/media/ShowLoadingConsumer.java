/*
 * RxJava consumer for doOnSubscribe that shows the MediasViewModel progress indicator each time a
 * subscription starts.
 */
package app.ui.media;

public final class ShowLoadingConsumer<T> implements io.reactivex.functions.Consumer {
    public final MediasViewModel viewModel;

    public ShowLoadingConsumer(MediasViewModel mediasViewModel) {
        this.viewModel = mediasViewModel;
    }

    @Override // io.reactivex.functions.Consumer
    public void accept(Object obj) {
        io.reactivex.disposables.Disposable disposable = (io.reactivex.disposables.Disposable) obj;
        this.viewModel.showProgress();
    }
}
