/*
 * Holds a single expense id as the result of an expense edit.
 */
package es.syteza.appbizum.api.dto

data class EditExpenseOutputDto(
    val expenseId: String
)
