package app.activation;

import app.helpers.AppHelpers;

/**
 * Handles a failed token request by building an error message and handing the error to the view
 * model.
 */
public final class TokenErrorConsumer<T> implements n.a.l.b {
    public final LoginViewModel viewModel;

    public TokenErrorConsumer(LoginViewModel loginViewModel) {
        this.viewModel = loginViewModel;
    }

    @Override // n.a.l.b
    public void a(Object o) {
        Throwable th2 = (Throwable) o;
        AppHelpers.buildErrorMessage("Error en la llamada token: ", th2);
        this.viewModel.handleError(th2);
    }
}
