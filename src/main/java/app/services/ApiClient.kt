package app.services

import app.auth.AuthApi
import app.auth.RequestIdInterceptor
import es.syteza.appbizum.bizumservices.models.authorize.AuthorizeResponse
import es.syteza.appbizum.bizumservices.models.token.TokenResponse
import io.reactivex.Observable
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The REST clients. [service] (operations) goes through the client that BaseViewModel fills with its
 * SigningInterceptor; [apiService] (authorize, token, changepass) is called before the device has a key,
 * so it only tags and checks the request id.
 */
object ApiClient {
    /** The REST base: the setting syteza.restBaseUrl, by default the code's own value (as LoginWebViewClient reads it). */
    val BASE_URL: String
        get() = System.getProperty("syteza.restBaseUrl", "https://api.payments.example/api-gw-app/services/rest/")

    var okHttpClient: OkHttpClient? = null

    fun clientBuilder(): OkHttpClient.Builder = OkHttpClient.Builder()

    val service: OperationsApi by lazy {
        retrofit(okHttpClient ?: clientBuilder().build()).create(OperationsApi::class.java)
    }

    @JvmStatic
    val apiService: AuthApi by lazy {
        retrofit(clientBuilder().addInterceptor(RequestIdInterceptor()).build()).create(AuthApi::class.java)
    }

    fun requestAuthorize(): Observable<AuthorizeResponse> = apiService.authorize()

    fun requestToken(code: String?): Observable<TokenResponse> = apiService.fetchToken(code)

    private fun retrofit(client: OkHttpClient): Retrofit = Retrofit.Builder()
            .baseUrl(BASE_URL)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
}
