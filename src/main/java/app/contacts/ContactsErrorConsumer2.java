/*
 * Routes any error from an RxJava stream to the contact selection view model, which deals with it
 * through the handleError it has as a BaseViewModel.
 */
package app.contacts;

import app.base.BaseViewModel;

import io.reactivex.functions.Consumer;

public final class ContactsErrorConsumer2<T> implements Consumer<Throwable> {

    public final ContactSelectionViewModel viewModel;

    public ContactsErrorConsumer2(ContactSelectionViewModel contactSelectionViewModel) {
        this.viewModel = contactSelectionViewModel;
    }

    @Override
    public void accept(Throwable th) {
        Throwable th2 = th;
        BaseViewModel presenter = this.viewModel;
        presenter.handleError(th2);
    }
}
