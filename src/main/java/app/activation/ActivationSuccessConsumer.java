/*
 * Success handler for the activation call: it casts the emitted item to an ActivationResponse and
 * publishes it through the view model's activationResponse live data for observers.
 */
package app.activation;

import es.syteza.appbizum.bizumservices.models.activation.ActivationResponse;
import io.reactivex.functions.Consumer;

public final class ActivationSuccessConsumer implements Consumer<Object> {
    public final LoginActivationViewModel viewModel;

    public ActivationSuccessConsumer(LoginActivationViewModel loginActivationViewModel) {
        this.viewModel = loginActivationViewModel;
    }

    @Override // n.a.l.b
    public void accept(Object o) {
        ActivationResponse activationResponse2 = (ActivationResponse) o;
        this.viewModel.activationResponse.setValue(activationResponse2);
    }
}
