package app.activation;

import es.syteza.appbizum.bizumservices.models.activation.ActivationResponse;

public final class ActivationSuccessConsumer<T> implements n.a.l.b {
    public final LoginActivationViewModel viewModel;

    public ActivationSuccessConsumer(LoginActivationViewModel loginActivationViewModel) {
        this.viewModel = loginActivationViewModel;
    }

    @Override // n.a.l.b
    public void a(Object o) {
        ActivationResponse activationResponse2 = (ActivationResponse) o;
        // Posts the response so that observers of activationResponse receive it.
        this.viewModel.activationResponse.j(activationResponse2);
    }
}
