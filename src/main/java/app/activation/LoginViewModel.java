package app.activation;

import es.syteza.appbizum.bizumservices.models.authorize.AuthorizeResponse;

import app.data.entity.ParametersEntity;
import app.helpers.AppHelpers;
import app.network.ApiClient;

public final class LoginViewModel extends LoginActivationViewModel {
    public final k.q.c0<String> authorizeUrl = new k.q.c0<>();
    public final k.q.c0<String> tokenExpires = new k.q.c0<>();

    /**
     * Saves the token and stores the issuer under "userToken". Login continues only if a session
     * value already exists; a null or empty value stops here.
     */
    public static final void saveUserToken(LoginViewModel loginViewModel, String iss, String jwtToken) {
        loginViewModel.saveJwtToken(jwtToken);
        loginViewModel.saveParameter(new ParametersEntity("userToken", iss));
        String value = loginViewModel.getSessionValue();
        if (value != null && value.length() != 0) {
            loginViewModel.continueLogin();
        }
    }

    public final void loadAuthorizeUrl() {
        // Progress is shown through OnLoadingConsumer. The URL is posted to authorizeUrl for
        // observers, and a failure goes to handleError.
        n.a.j.b l = ApiClient.Companion.getInstance().requestAuthorize().g(n.a.n.a.a_4).c(n.a.i.a.a.a()).a(new OnLoadingConsumer(this)).b(EmptyAuthorizeAction.INSTANCE).d(new n.a.l.b() {
            @Override // n.a.l.b
            public void a(Object o) {
                AuthorizeResponse response = (AuthorizeResponse) o;
                response.getUrl();
                LoginViewModel.this.authorizeUrl.j(response.getUrl());
            }
        }, new n.a.l.b() {
            @Override // n.a.l.b
            public void a(Object o) {
                Throwable error = (Throwable) o;
                AppHelpers.buildErrorMessage("Error en la llamada callGetUrlAuthorize: ", error);
                LoginViewModel.this.handleError(error);
            }
        });
        disposables.c(l);
    }
}
