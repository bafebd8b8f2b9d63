/*
 * Holds the login flow's state. loadAuthorizeUrl fetches the authorization URL on an IO thread and
 * publishes it through authorizeUrl. saveUserToken stores a new token together with the issuer it
 * belongs to. TokenSuccessConsumer calls saveUserToken and sets tokenExpires after the web view
 * client trades the redirect code for a token.
 */
package app.activation;

import es.syteza.appbizum.bizumservices.models.authorize.AuthorizeResponse;

import app.data.entity.ParametersEntity;
import l.outline.shared.helpers.SharedHelpers;
import app.services.ApiClient;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import androidx.lifecycle.MutableLiveData;

public final class LoginViewModel extends LoginActivationViewModel {
    public final MutableLiveData<String> authorizeUrl = new MutableLiveData<>();
    public final MutableLiveData<String> tokenExpires = new MutableLiveData<>();

    /**
     * Static so the consumers that hold this view model can call it. It stores the JWT and records
     * the issuer as the "userToken" parameter. User info is loaded only when a non-empty "cer"
     * secure value already exists; when that value is null or empty, the method stops there.
     */
    public static final void saveUserToken(LoginViewModel loginViewModel, String iss, String jwtToken) {
        loginViewModel.storeToken(jwtToken);
        loginViewModel.insertParameter(new ParametersEntity("userToken", iss));
        String value = loginViewModel.getSecureValue("cer");
        if (value != null && value.length() != 0) {
            loginViewModel.loadUserInfo();
        }
    }

    public final void loadAuthorizeUrl() {
        // Progress is shown on subscribe, and the resulting subscription is kept in
        // compositeDisposable with this view model's other subscriptions.
        Disposable l = ApiClient.INSTANCE.requestAuthorize().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new OnLoadingConsumer(this)).doFinally(EmptyAuthorizeAction.INSTANCE).subscribe(new Consumer<Object>() {
            @Override // n.a.l.b
            public void accept(Object o) {
                AuthorizeResponse response = (AuthorizeResponse) o;
                response.getUrl();
                LoginViewModel.this.authorizeUrl.setValue(response.getUrl());
            }
        }, new Consumer<Object>() {
            @Override // n.a.l.b
            public void accept(Object o) {
                // The error is logged with a tag that names the call, then passed to the shared
                // handleError.
                Throwable error = (Throwable) o;
                SharedHelpers.buildErrorMessage("Error en la llamada callGetUrlAuthorize: ", error);
                LoginViewModel.this.handleError(error);
            }
        });
        compositeDisposable.add(l);
    }
}
