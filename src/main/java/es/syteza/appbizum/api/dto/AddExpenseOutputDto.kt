/*
 * Holds the expense id string that results from adding an expense.
 */
package es.syteza.appbizum.api.dto

data class AddExpenseOutputDto(
    val expenseId: String
)
