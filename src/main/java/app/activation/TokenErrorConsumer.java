/*
 * Error handler for the token exchange: it casts the emitted item to a Throwable, logs it with a
 * tag naming the token call and passes it to the view model's shared error handling.
 */
package app.activation;

import l.outline.shared.helpers.SharedHelpers;
import io.reactivex.functions.Consumer;

public final class TokenErrorConsumer<T> implements Consumer<Object> {
    public final LoginViewModel viewModel;

    public TokenErrorConsumer(LoginViewModel loginViewModel) {
        this.viewModel = loginViewModel;
    }

    @Override // n.a.l.b
    public void accept(Object o) {
        Throwable th2 = (Throwable) o;
        SharedHelpers.buildErrorMessage("Error en la llamada token: ", th2);
        this.viewModel.handleError(th2);
    }
}
