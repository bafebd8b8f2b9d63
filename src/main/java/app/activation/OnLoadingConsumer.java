package app.activation;

/**
 * Ignores the value it receives and only shows the view model's progress.
 */
public final class OnLoadingConsumer<T> implements n.a.l.b {
    public final LoginViewModel viewModel;

    public OnLoadingConsumer(LoginViewModel loginViewModel) {
        this.viewModel = loginViewModel;
    }

    @Override // n.a.l.b
    public void a(Object o) {
        this.viewModel.showProgress();
    }
}
