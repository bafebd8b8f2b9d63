/*
 * Holds an edited expense's concept, amount, distribution type and per-contact debts. fromExpense
 * builds one from an Expense model by copying its fields and turning the distribution type into
 * its API integer through DistributionTypeMapper.
 */
package es.syteza.appbizum.api.dto

import es.syteza.appbizum.models.Expense

data class EditExpenseInputDto(
    val concept: String,
    val amount: Float,
    val distributionType: Int,
    val debts: List<DebtDto>
) {
    data class DebtDto(
        val userId: String,
        val quantity: Float,
        val amount: Float
    )

    companion object {
        fun fromExpense(expense: Expense): EditExpenseInputDto {
            return EditExpenseInputDto(
                concept = expense.concept,
                amount = expense.amount,
                distributionType = DistributionTypeMapper.INSTANCE.toApi(expense.distributionType),
                debts = expense.debts.map {
                    // Each debt keeps its quantity and amount as they are and is keyed by its
                    // contact's id.
                    DebtDto(
                        userId = it.contact.id,
                        quantity = it.quantity,
                        amount = it.amount
                    )
                }
            )
        }
    }
}
