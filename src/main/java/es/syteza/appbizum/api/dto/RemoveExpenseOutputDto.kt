/*
 * Immutable pair of groupId and expenseId strings; data class gives equality.
 */
package es.syteza.appbizum.api.dto

data class RemoveExpenseOutputDto(
    val groupId: String,
    val expenseId: String
)
