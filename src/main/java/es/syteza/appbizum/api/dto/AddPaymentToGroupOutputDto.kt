/*
 * Holds the payment id string that results from adding a payment.
 */
package es.syteza.appbizum.api.dto

data class AddPaymentToGroupOutputDto(
    val paymentId: String
)
