/*
 * Declares Retrofit GET calls for authorization, code-for-token exchange and password change, each
 * emitting its parsed body through an RxJava Observable.
 */
package app.auth;

import es.syteza.appbizum.bizumservices.models.authorize.AuthorizeResponse;
import es.syteza.appbizum.bizumservices.models.changePass.ChangePassResponse;
import es.syteza.appbizum.bizumservices.models.token.TokenResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface AuthApi {
    @GET("authorize")
    Observable<AuthorizeResponse> authorize();

    @GET("token")
    Observable<TokenResponse> fetchToken(@Query("code") String code);

    /**
     * The header value is sent exactly as given, so any scheme prefix must already be part of the
     * token string.
     */
    @GET("changepass")
    Observable<ChangePassResponse> changePassword(
        @Header("Authorization") String token
    );
}
