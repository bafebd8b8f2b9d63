/*
 * Declares the Retrofit calls for operations, biometrics, users, contacts, signatures, activation
 * and configuration, on paths relative to the base URL. Request DTOs are serialized as the body
 * and response DTOs are parsed from it by whatever converter is configured where the interface is
 * built.
 */
package app.services;

import es.syteza.appbizum.bizumservices.models.activation.ActivationBody;
import es.syteza.appbizum.bizumservices.models.activation.ActivationResponse;
import es.syteza.appbizum.bizumservices.models.biometric.BiometricValidateRequest;
import es.syteza.appbizum.bizumservices.models.biometric.desactivate.BiometricDesactivateRequest;
import es.syteza.appbizum.bizumservices.models.challenge.ChallengeResponse;
import es.syteza.appbizum.bizumservices.models.configuration.ConfigurationResponse;
import es.syteza.appbizum.bizumservices.models.confirmationOperation.ConfirmationOperationRequest;
import es.syteza.appbizum.bizumservices.models.confirmationOperation.ConfirmationOperationResponse;
import es.syteza.appbizum.bizumservices.models.contacts.ContactsBody;
import es.syteza.appbizum.bizumservices.models.contacts.ContactsResponse;
import es.syteza.appbizum.bizumservices.models.contacts.translate.ContactsTranslateDTO;
import es.syteza.appbizum.bizumservices.models.modifyUser.ModifyUserRequest;
import es.syteza.appbizum.bizumservices.models.ong.OngResponse;
import es.syteza.appbizum.bizumservices.models.operations.MediasResponse;
import es.syteza.appbizum.bizumservices.models.operations.OperationsResponse;
import es.syteza.appbizum.bizumservices.models.pending_check.PendingCheckResponse;
import es.syteza.appbizum.bizumservices.models.signature.SignatureRequest;
import es.syteza.appbizum.bizumservices.models.signature.SignatureResponse;
import es.syteza.appbizum.bizumservices.models.status_operations.StatusOperationsRequest;
import es.syteza.appbizum.bizumservices.models.status_operations.StatusOperationsResponse;
import es.syteza.appbizum.bizumservices.models.token.TokenResponse;
import es.syteza.appbizum.bizumservices.models.userInfo.UserInfo;
import es.syteza.appbizum.bizumservices.models.validationOperation.ValidationOperationRequest;
import es.syteza.appbizum.bizumservices.models.validationOperation.ValidationOperationResponse;

import kotlin.coroutines.Continuation;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Two call styles are mixed: most methods return an Observable of the parsed body, while
 * fetchOperationsStatus is suspend-style with a trailing Continuation.
 */
public interface OperationsApi {

    /**
     * Retrofit omits a query parameter whose value is null, so passing null for dateTo sends only
     * the dateFrom parameter. The date format is whatever string the caller builds.
     */
    @GET("operations")
    Observable<OperationsResponse> fetchOperations(@Query("dateFrom") String dateFrom, @Query("dateTo") String dateTo);

    @POST("bio/validate")
    Observable<TokenResponse> validateBiometric(@Body BiometricValidateRequest request);

    @GET("bio/challenge")
    Observable<ChallengeResponse> fetchBiometricChallenge();

    @GET("users")
    Observable<UserInfo> fetchUser();

    @POST("operations")
    Observable<ValidationOperationResponse> createValidationOperation(@Body ValidationOperationRequest request);

    /**
     * Parameter order does not matter to Retrofit: the path id fills {multipleOperationId} even
     * though it is declared after the body.
     */
    @PUT("operations/{multipleOperationId}")
    Observable<ConfirmationOperationResponse> confirmOperation(@Body ConfirmationOperationRequest request, @Path("multipleOperationId") String multipleOperationId);

    @GET("operations/pending")
    Observable<PendingCheckResponse> fetchPendingChecks();

    /**
     * A non-2xx status is thrown as an HttpException into the calling coroutine, rather than
     * delivered as an Observable error event.
     */
    @POST("operations/status")
    Object fetchOperationsStatus(@Body StatusOperationsRequest request, Continuation<? super StatusOperationsResponse> continuation);

    @GET("configuration")
    Observable<ConfigurationResponse> fetchConfiguration();

    @HTTP(path="bio/deactivate", method="DELETE", hasBody=true)
    Observable<String> deactivateBiometric(@Body BiometricDesactivateRequest request);

    @GET("ongs")
    Observable<OngResponse> fetchOngs();

    @GET
    Observable<OperationsResponse> fetchOperationsAt(@Url String url);

    /**
     * Wrapping the result in Response<Void> delivers the status code even for non-2xx replies
     * instead of failing, and the empty body is discarded.
     */
    @PUT("users")
    Observable<Response<Void>> modifyUser(@Body ModifyUserRequest request);

    /**
     * The same DTO type is both sent and returned, so callers read the translated result in the
     * same shape as the request.
     */
    @POST("users/translate")
    Observable<ContactsTranslateDTO> translateContacts(@Body ContactsTranslateDTO request);

    @POST("signature")
    Observable<SignatureResponse> requestSignature(@Body SignatureRequest request);

    @POST("contacts")
    Observable<ContactsResponse> uploadContacts(@Body ContactsBody request);

    @POST("activation")
    Observable<ActivationResponse> activate(@Body ActivationBody request);

    /**
     * The operation id is URL-encoded into the path, so a value that contains a slash stays one
     * path segment.
     */
    @GET("operations/{operationId}/media")
    Observable<MediasResponse> fetchOperationMedia(@Path("operationId") String operationId);
}
