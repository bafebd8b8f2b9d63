/*
 * Converts an Expense into input data. It copies the amount and concept, maps the distribution
 * type through DistributionTypeMapper, and reduces each debt to its contact's id, quantity and
 * amount.
 */
package es.syteza.appbizum.api.dto

import es.syteza.appbizum.models.Expense

data class AddExpenseInputDto(
    val amount: Float,
    val concept: String,
    val distributionType: Int,
    val debts: List<DebtDto>
) {
    data class DebtDto(
        val userId: String,
        val quantity: Float,
        val amount: Float
    )

    companion object {
        fun fromExpense(expense: Expense): AddExpenseInputDto {
            return AddExpenseInputDto(
                amount = expense.amount,
                concept = expense.concept,
                distributionType = DistributionTypeMapper.INSTANCE.toApi(expense.distributionType),
                debts = expense.debts.map {
                    DebtDto(
                        it.contact.id,
                        it.quantity,
                        it.amount
                    )
                }
            )
        }
    }
}
