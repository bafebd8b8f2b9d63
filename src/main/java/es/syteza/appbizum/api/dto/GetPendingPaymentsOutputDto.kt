/*
 * Wraps the pending-payments response and turns each payment into a GroupPayment whose payer and
 * payee are Contact objects. The id and amount pass through unchanged. Each of userFrom and userTo
 * is compared with ContactRepository.getCertificateValue() separately, so a payment can have the
 * placeholder on either side.
 */
package es.syteza.appbizum.api.dto

import app.syteza.core.ContactRepository
import es.syteza.appbizum.models.Contact
import es.syteza.appbizum.models.GroupPayment
import java.util.Date

data class GetPendingPaymentsOutputDto(
    val payments: List<PaymentDto>
) {
    data class PaymentDto(
        val amount: Float,
        val sytezaId: String,
        val createdAt: Date,
        val paymentId: String,
        val userFrom: String,
        val userTo: String
    ) {
        fun toGroupPayment(): GroupPayment {
            // The current user gets a placeholder contact; others are looked up by id.
            return GroupPayment(
                id = this.paymentId,
                amount = this.amount,
                userFrom = if  (this.userFrom == ContactRepository.getCertificateValue()) {
                    Contact.placeholderForCurrentUser()
                } else {
                    // Only the first contact returned is used, so the lookup must yield at least
                    // one entry for this id.
                    ContactRepository.getContacts(listOf(this.userFrom))[0]
                },
                userTo = if  (this.userTo == ContactRepository.getCertificateValue()) {
                    Contact.placeholderForCurrentUser()
                } else {
                    ContactRepository.getContacts(listOf(this.userTo))[0]
                },
                createdAt = this.createdAt
            )
        }
    }
}
