/*
 * Holds a payment's amount, type code, sender, receiver and optional concept.
 */
package es.syteza.appbizum.api.dto

data class AddPaymentToGroupInputDto(
    val amount: Float,
    val transactionType: Int,
    val userFrom: String,
    val userTo: String,
    val concept: String = ""
)
