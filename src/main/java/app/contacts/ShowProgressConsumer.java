/*
 * Receives a Disposable, ignores it and calls showProgress on its view model. Any argument that is
 * not a Disposable fails the cast with ClassCastException.
 */
package app.contacts;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class ShowProgressConsumer<T> implements Consumer {
    public final ContactSelectionViewModel viewModel;

    public ShowProgressConsumer(ContactSelectionViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object t) {
        Disposable it = (Disposable) t;
        viewModel.showProgress();
    }
}
