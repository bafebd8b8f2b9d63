/*
 * Turns a single-expense response into an Expense model. The expense creator and each debtor id
 * are resolved to a Contact, with the current user replaced by a placeholder. The API integer is
 * mapped to a distribution type, and the expense is redistributed before it is returned.
 */
package es.syteza.appbizum.api.dto

import app.syteza.core.ContactRepository
import es.syteza.appbizum.models.Contact
import es.syteza.appbizum.models.Expense
import es.syteza.appbizum.models.GroupDebt
import java.util.Date

data class FetchExpenseOutputDto(
    val groupId: String,
    val expenseId: String,
    val amount: Float,
    val concept: String,
    val createdAt: Date,
    val createdBy: String,
    val distributionType: Int,
    val debts: List<GroupDebtDto>
) {
    /**
     * Holds one user's share of the expense. The user is resolved the same way as the creator, so
     * an id with no contacts makes the [0] access throw.
     */
    data class GroupDebtDto(val quantity: Float, val userId: String) {
        fun toGroupDebt(): GroupDebt {
            return GroupDebt(
                when (this.userId) {
                    ContactRepository.getCertificateValue() -> Contact.placeholderForCurrentUser()
                    else -> ContactRepository.getContacts(listOf(this.userId))[0]
                },
                this.quantity
            )
        }
    }

    /**
     * redistribute is applied to the fully built Expense, so it sees the mapped distribution type
     * and the converted debts before the caller receives it.
     */
    fun toExpense(): Expense {
        return Expense(
            id = expenseId,
            amount = amount,
            concept = concept,
            distributionType = DistributionTypeMapper.INSTANCE.fromApi(distributionType),
            createdAt = createdAt,
            createdBy = when (createdBy) {
                ContactRepository.getCertificateValue() -> Contact.placeholderForCurrentUser()
                else -> ContactRepository.getContacts(listOf(createdBy))[0]
            },
            debts = debts.map(GroupDebtDto::toGroupDebt),
        ).apply(Expense::redistribute)
    }
}
