/*
 * Describes the group, expense, member and payment REST calls as Retrofit suspend-style methods:
 * each takes a trailing Continuation, so Kotlin callers see a suspend function that returns the
 * parsed output DTO. Group-scoped calls nest under groups/{id}. The payment calls
 * getPendingPayments, updatePayments and the payment link sit under groups/payments and take no
 * group id. Paths have no leading slash, so Retrofit resolves them relative to the base URL's
 * path.
 */
package app.groups;

import es.syteza.appbizum.api.dto.AddContactsInputDto;
import es.syteza.appbizum.api.dto.AddContactsOutputDto;
import es.syteza.appbizum.api.dto.AddExpenseInputDto;
import es.syteza.appbizum.api.dto.AddExpenseOutputDto;
import es.syteza.appbizum.api.dto.AddPaymentToGroupInputDto;
import es.syteza.appbizum.api.dto.AddPaymentToGroupOutputDto;
import es.syteza.appbizum.api.dto.CreateGroupInputDto;
import es.syteza.appbizum.api.dto.CreateGroupOutputDto;
import es.syteza.appbizum.api.dto.EditExpenseInputDto;
import es.syteza.appbizum.api.dto.EditExpenseOutputDto;
import es.syteza.appbizum.api.dto.FetchAccountsOutputDto;
import es.syteza.appbizum.api.dto.FetchActivityOutputDto;
import es.syteza.appbizum.api.dto.FetchExpenseOutputDto;
import es.syteza.appbizum.api.dto.FetchGroupOutputDto;
import es.syteza.appbizum.api.dto.FetchGroupsOutputDto;
import es.syteza.appbizum.api.dto.GetPendingPaymentsOutputDto;
import es.syteza.appbizum.api.dto.LinkGroupAndSytezaPaymentInputDto;
import es.syteza.appbizum.api.dto.LinkGroupAndSytezaPaymentOutputDto;
import es.syteza.appbizum.api.dto.RemoveContactOutputDto;
import es.syteza.appbizum.api.dto.RemoveExpenseOutputDto;
import es.syteza.appbizum.api.dto.UpdateGroupInputDto;
import es.syteza.appbizum.api.dto.UpdateGroupOutputDto;
import es.syteza.appbizum.api.dto.UpdatePaymentsInputDto;
import es.syteza.appbizum.api.dto.UpdatePaymentsOutputDto;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/**
 * The declared Object return follows Retrofit's suspend convention: the method yields either the
 * suspension marker or the DTO. A non-2xx reply is thrown as an HttpException instead of producing
 * a DTO.
 */
public interface GroupApi {
    @GET("groups")
    Object fetchGroups(Continuation<? super FetchGroupsOutputDto> continuation);

    /**
     * Path values are URL-encoded, so an id such as a/b is sent as groups/a%2Fb rather than adding
     * an extra path segment.
     */
    @GET("groups/{id}")
    Object fetchGroup(@Path("id") String groupId, Continuation<? super FetchGroupOutputDto> continuation);

    /**
     * The expense is addressed only within its group, so both ids are required. fetchExpense and
     * editExpense reuse this same path shape with GET and PUT.
     */
    @DELETE("groups/{groupId}/expenses/{id}")
    Object removeExpense(
        @Path("groupId") String groupId,
        @Path("id") String id,
        Continuation<? super RemoveExpenseOutputDto> continuation
    );

    @GET("groups/{id}/activity")
    Object fetchActivity(@Path("id") String groupId, Continuation<? super FetchActivityOutputDto> continuation);

    @POST("groups/{id}/payments")
    Object addPaymentToGroup(
        @Path("id") String id,
        @Body AddPaymentToGroupInputDto addPaymentToGroupInputDto,
        Continuation<? super AddPaymentToGroupOutputDto> continuation
    );

    @POST("groups/{id}/expenses")
    Object addExpense(
        @Path("id") String id,
        @Body AddExpenseInputDto addExpenseInputDto,
        Continuation<? super AddExpenseOutputDto> continuation
    );

    @GET("groups/payments")
    Object getPendingPayments(Continuation<? super GetPendingPaymentsOutputDto> continuation);

    /**
     * Removes one member per call by userId, so removing several members means one request each,
     * unlike addContacts, which posts a body DTO.
     */
    @DELETE("groups/{id}/users/{userId}")
    Object removeContact(
        @Path("id") String id,
        @Path("userId") String userId,
        Continuation<? super RemoveContactOutputDto> continuation
    );

    @POST("groups/{id}/users")
    Object addContacts(
        @Path("id") String id,
        @Body AddContactsInputDto addContactsInputDto,
        Continuation<? super AddContactsOutputDto> continuation
    );

    @GET("groups/{groupId}/expenses/{id}")
    Object fetchExpense(
        @Path("groupId") String groupId,
        @Path("id") String id,
        Continuation<? super FetchExpenseOutputDto> continuation
    );

    @PUT("groups/{groupId}/expenses/{id}")
    Object editExpense(
        @Path("groupId") String groupId,
        @Path("id") String id,
        @Body EditExpenseInputDto editExpenseInputDto,
        Continuation<? super EditExpenseOutputDto> continuation
    );

    @GET("groups/{id}/accounts")
    Object fetchAccounts(@Path("id") String id, Continuation<? super FetchAccountsOutputDto> continuation);

    /**
     * Only the payment id appears in the path, so any group reference has to travel in the body
     * DTO.
     */
    @PUT("groups/payments/{paymentId}")
    Object linkGroupAndSytezaPayment(
        @Path("paymentId") String paymentId,
        @Body LinkGroupAndSytezaPaymentInputDto linkGroupAndSytezaPaymentInputDto,
        Continuation<? super LinkGroupAndSytezaPaymentOutputDto> continuation
    );

    /**
     * Uses the same groups/payments path as getPendingPayments but with PUT and a body, so the
     * HTTP method alone selects the operation.
     */
    @PUT("groups/payments")
    Object updatePayments(@Body UpdatePaymentsInputDto updatePaymentsInputDto, Continuation<? super UpdatePaymentsOutputDto> continuation);

    /**
     * A POST to the collection path creates a group; updateGroup later targets that group with PUT
     * on groups/{id}.
     */
    @POST("groups")
    Object createGroup(@Body CreateGroupInputDto createGroupInputDto, Continuation<? super CreateGroupOutputDto> continuation);

    @PUT("groups/{id}")
    Object updateGroup(
        @Path("id") String groupId,
        @Body UpdateGroupInputDto updateGroupInputDto,
        Continuation<? super UpdateGroupOutputDto> continuation
    );
}
