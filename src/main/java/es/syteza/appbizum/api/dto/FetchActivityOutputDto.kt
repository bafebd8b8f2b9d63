/*
 * Turns a group's activity response into a feed: each expense and payment movement is rebuilt as
 * an Expense or GroupPayment model, and every user id is resolved to a Contact. toGroupActivity
 * then merges both kinds of movement into one list, adds one Date marker per distinct toDayStart
 * value, and sorts everything newest first. Each conversion looks up ContactRepository once per
 * user id, so the contacts must be resolvable when the feed is built.
 */
package es.syteza.appbizum.api.dto

import app.syteza.core.ContactRepository
import app.syteza.core.utils.toDayStart
import es.syteza.appbizum.models.Contact
import es.syteza.appbizum.models.Expense
import es.syteza.appbizum.models.GroupFeed
import es.syteza.appbizum.models.GroupPayment
import java.util.Date

data class FetchActivityOutputDto(
    val groupId: String,
    val expenseMovements: List<ExpenseMovementDto>,
    val paymentMovements: List<PaymentMovementDto>
) {
    data class ExpenseMovementDto(
        val expenseId: String,
        val balance: Float,
        val amount: Float,
        val concept: String,
        val createdBy: String,
        val createdAt: Date
    ) {
        fun toExpense(): Expense {
            return Expense(
                id = this.expenseId,
                amount = this.amount,
                concept = this.concept,
                balanceTowardsYou = this.balance,
                createdAt = this.createdAt,
                createdBy = when (this.createdBy) {
                    // An id equal to ContactRepository.getCertificateValue() means the current
                    // user and becomes a placeholder. Any other id is looked up, and the first
                    // result is taken, so an empty lookup throws IndexOutOfBoundsException.
                    ContactRepository.getCertificateValue() -> Contact.placeholderForCurrentUser()
                    else -> ContactRepository.getContacts(listOf(this.createdBy))[0]
                }
            )
        }
    }

    data class PaymentMovementDto(
        val paymentId: String,
        val amount: Float,
        val userFrom: String,
        val userTo: String,
        val createdAt: Date
    ) {
        fun toGroupPayment(): GroupPayment {
            return GroupPayment(
                id = this.paymentId,
                amount = this.amount,
                userFrom = when (this.userFrom) {
                    // Sender and receiver are resolved separately, so a payment can lead to up to
                    // two repository lookups.
                    ContactRepository.getCertificateValue() -> Contact.placeholderForCurrentUser()
                    else -> ContactRepository.getContacts(listOf(this.userFrom))[0]
                },
                userTo = when (this.userTo) {
                    ContactRepository.getCertificateValue() -> Contact.placeholderForCurrentUser()
                    else -> ContactRepository.getContacts(listOf(this.userTo))[0]
                },
                createdAt = this.createdAt
            )
        }
    }

    fun toGroupActivity(): GroupFeed {
        val movements =
            listOf(expenseMovements.map(ExpenseMovementDto::toExpense),
                paymentMovements.map(PaymentMovementDto::toGroupPayment))

        // Flattening puts Expense and GroupPayment values into one list, so later steps have to
        // check each element's type.
        val flattenedArray = movements.flatten()

        // One day marker per distinct day that has movements
        val flattenedDateArray = flattenedArray.map {
            // Anything that is not a GroupPayment is cast to Expense, so only these two types may
            // reach this list.
            val date = (when (it) {
                is GroupPayment -> it.createdAt
                else -> (it as Expense).createdAt
            })

            date.toDayStart()
        }

        // distinct() compares Dates by value, so two movements with the same toDayStart result
        // share one marker. After the sort, each Date marker is placed by its own value among the
        // movements, and the else branch casts it to Date.
        return GroupFeed(listOf(flattenedArray, flattenedDateArray.distinct()).flatten().sortedByDescending {
            when (it) {
                is Expense -> it.createdAt
                is GroupPayment -> it.createdAt
                else -> it as Date
            }
        })
    }
}
