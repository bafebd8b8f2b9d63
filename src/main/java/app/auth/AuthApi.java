package app.auth;

import es.syteza.appbizum.bizumservices.models.authorize.AuthorizeResponse;
import es.syteza.appbizum.bizumservices.models.changePass.ChangePassResponse;
import es.syteza.appbizum.bizumservices.models.token.TokenResponse;

import n.a.d_2;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface AuthApi {
    @GET("authorize")
    d_2<AuthorizeResponse> authorize();

    @GET("token")
    d_2<TokenResponse> fetchToken(@Query("code") String code);

    /**
     * The token is passed per call as the Authorization header. Retrofit omits the header when the
     * value is null.
     */
    @GET("changepass")
    d_2<ChangePassResponse> changePassword(
        @Header("Authorization") String token
    );
}
