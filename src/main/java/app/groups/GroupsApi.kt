package app.groups

import es.syteza.appbizum.api.dto.AddContactsInputDto
import es.syteza.appbizum.api.dto.AddContactsOutputDto
import es.syteza.appbizum.api.dto.AddExpenseInputDto
import es.syteza.appbizum.api.dto.AddExpenseOutputDto
import es.syteza.appbizum.api.dto.AddPaymentToGroupInputDto
import es.syteza.appbizum.api.dto.AddPaymentToGroupOutputDto
import es.syteza.appbizum.api.dto.CreateGroupInputDto
import es.syteza.appbizum.api.dto.CreateGroupOutputDto
import es.syteza.appbizum.api.dto.EditExpenseInputDto
import es.syteza.appbizum.api.dto.EditExpenseOutputDto
import es.syteza.appbizum.api.dto.FetchAccountsOutputDto
import es.syteza.appbizum.api.dto.FetchActivityOutputDto
import es.syteza.appbizum.api.dto.FetchExpenseOutputDto
import es.syteza.appbizum.api.dto.FetchGroupOutputDto
import es.syteza.appbizum.api.dto.FetchGroupsOutputDto
import es.syteza.appbizum.api.dto.GetPendingPaymentsOutputDto
import es.syteza.appbizum.api.dto.LinkGroupAndSytezaPaymentInputDto
import es.syteza.appbizum.api.dto.LinkGroupAndSytezaPaymentOutputDto
import es.syteza.appbizum.api.dto.RemoveContactOutputDto
import es.syteza.appbizum.api.dto.RemoveExpenseOutputDto
import es.syteza.appbizum.api.dto.UpdateGroupInputDto
import es.syteza.appbizum.api.dto.UpdateGroupOutputDto
import es.syteza.appbizum.api.dto.UpdatePaymentsInputDto
import es.syteza.appbizum.api.dto.UpdatePaymentsOutputDto
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * The groups API as GroupsRepository builds it: the endpoints of GroupApi.java, declared as
 * suspend functions so the flows can call them.
 */
interface GroupsApi {
    @GET("groups")
    suspend fun fetchGroups(): FetchGroupsOutputDto

    /**
     * Path names are local to each method. Here {id} is the group, but in the expense routes {id}
     * is the expense and the group is {groupId}.
     */
    @GET("groups/{id}")
    suspend fun fetchGroup(@Path("id") groupId: String): FetchGroupOutputDto

    /**
     * No body is sent; both ids travel in the path.
     */
    @DELETE("groups/{groupId}/expenses/{id}")
    suspend fun removeExpense(@Path("groupId") groupId: String, @Path("id") id: String): RemoveExpenseOutputDto

    @GET("groups/{id}/activity")
    suspend fun fetchActivity(@Path("id") groupId: String): FetchActivityOutputDto

    @POST("groups/{id}/payments")
    suspend fun addPaymentToGroup(
        @Path("id") id: String,
        @Body addPaymentToGroupInputDto: AddPaymentToGroupInputDto
    ): AddPaymentToGroupOutputDto

    @POST("groups/{id}/expenses")
    suspend fun addExpense(@Path("id") id: String, @Body addExpenseInputDto: AddExpenseInputDto): AddExpenseOutputDto

    /**
     * Not scoped to one group, unlike groups/{id}/payments used by addPaymentToGroup.
     */
    @GET("groups/payments")
    suspend fun getPendingPayments(): GetPendingPaymentsOutputDto

    /**
     * Contacts are addressed as the group's users: adding and removing both go through
     * groups/{id}/users.
     */
    @DELETE("groups/{id}/users/{userId}")
    suspend fun removeContact(@Path("id") id: String, @Path("userId") userId: String): RemoveContactOutputDto

    @POST("groups/{id}/users")
    suspend fun addContacts(@Path("id") id: String, @Body addContactsInputDto: AddContactsInputDto): AddContactsOutputDto

    @GET("groups/{groupId}/expenses/{id}")
    suspend fun fetchExpense(@Path("groupId") groupId: String, @Path("id") id: String): FetchExpenseOutputDto

    @PUT("groups/{groupId}/expenses/{id}")
    suspend fun editExpense(
        @Path("groupId") groupId: String,
        @Path("id") id: String,
        @Body editExpenseInputDto: EditExpenseInputDto
    ): EditExpenseOutputDto

    @GET("groups/{id}/accounts")
    suspend fun fetchAccounts(@Path("id") id: String): FetchAccountsOutputDto

    /**
     * Only the payment id is in the path; no group id is sent here.
     */
    @PUT("groups/payments/{paymentId}")
    suspend fun linkGroupAndSytezaPayment(
        @Path("paymentId") paymentId: String,
        @Body linkGroupAndSytezaPaymentInputDto: LinkGroupAndSytezaPaymentInputDto
    ): LinkGroupAndSytezaPaymentOutputDto

    /**
     * No id in the path, so which payments change is carried only in the body.
     */
    @PUT("groups/payments")
    suspend fun updatePayments(@Body updatePaymentsInputDto: UpdatePaymentsInputDto): UpdatePaymentsOutputDto

    /**
     * Creation posts to the collection; updates go to groups/{id} with PUT.
     */
    @POST("groups")
    suspend fun createGroup(@Body createGroupInputDto: CreateGroupInputDto): CreateGroupOutputDto

    @PUT("groups/{id}")
    suspend fun updateGroup(
        @Path("id") groupId: String,
        @Body updateGroupInputDto: UpdateGroupInputDto
    ): UpdateGroupOutputDto
}
