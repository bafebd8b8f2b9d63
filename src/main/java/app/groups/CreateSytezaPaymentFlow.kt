package app.groups

import app.helpers.TimeUtils
import es.syteza.appbizum.api.dto.AddPaymentToGroupInputDto
import es.syteza.appbizum.models.GroupAccount
import kotlin.math.abs
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Records a payment that settles the account. The amount is the balance's absolute value, so -15.5
 * and 15.5 both send 15.5.
 */
fun createSytezaPaymentFlow(account: GroupAccount, groupId: String): Flow<String> {
    return flow {
        emit(
            GroupsRepository.api.addPaymentToGroup(
                groupId,
                AddPaymentToGroupInputDto(
                    amount = abs(account.balance),
                    type = 1,
                    timestamp = TimeUtils.getTimestamp(),
                    contactId = account.contact.id
                )
            ).paymentId
        )
    }
}
