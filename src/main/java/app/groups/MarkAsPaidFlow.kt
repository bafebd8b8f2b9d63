/*
 * Records a payment for one account in a group and emits the payment id returned by the API.
 */
package app.groups

import app.syteza.core.ContactRepository
import es.syteza.appbizum.api.dto.AddPaymentToGroupInputDto
import es.syteza.appbizum.models.GroupAccount
import kotlin.math.abs
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun markAsPaid(account: GroupAccount, groupId: String): Flow<String> = flow {
    // The amount is the balance's magnitude, so a balance of -12.5 and one of 12.5 both send 12.5.
    val dto = AddPaymentToGroupInputDto(
        abs(account.balance),
        2,
        account.contact.id,
        ContactRepository.getCertificateValue()
    )
    emit(GroupsRepository.api.addPaymentToGroup(groupId, dto).paymentId)
}
