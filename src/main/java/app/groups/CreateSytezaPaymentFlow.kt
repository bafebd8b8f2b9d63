/*
 * Cold flow that, when collected, adds a payment to the group from ContactRepository's certificate
 * value to the account's contact and emits the payment id.
 */
package app.groups

import app.syteza.core.ContactRepository
import es.syteza.appbizum.api.dto.AddPaymentToGroupInputDto
import es.syteza.appbizum.models.GroupAccount
import kotlin.math.abs
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun createSytezaPaymentFlow(account: GroupAccount, groupId: String): Flow<String> {
    return flow {
        // The balance's sign is dropped, so a balance of -25.0 is sent as an amount of 25.0.
        emit(
            GroupsRepository.api.addPaymentToGroup(
                groupId,
                AddPaymentToGroupInputDto(
                    amount = abs(account.balance),
                    transactionType = 1,
                    userFrom = ContactRepository.getCertificateValue(),
                    userTo = account.contact.id
                )
            ).paymentId
        )
    }
}
