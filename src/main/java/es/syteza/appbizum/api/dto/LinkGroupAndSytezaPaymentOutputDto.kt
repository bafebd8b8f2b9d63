/*
 * Immutable data class wrapping one paymentId string, with generated equality and copy.
 */
package es.syteza.appbizum.api.dto

data class LinkGroupAndSytezaPaymentOutputDto(
    val paymentId: String
)
