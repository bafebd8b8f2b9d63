/*
 * Subscribe hook that shows the view model's progress indicator; the authorize and token request
 * chains both pass it to doOnSubscribe.
 */
package app.activation;

import io.reactivex.functions.Consumer;

public final class OnLoadingConsumer<T> implements Consumer<Object> {
    public final LoginViewModel viewModel;

    public OnLoadingConsumer(LoginViewModel loginViewModel) {
        this.viewModel = loginViewModel;
    }

    @Override // n.a.l.b
    public void accept(Object o) {
        this.viewModel.showProgress();
    }
}
