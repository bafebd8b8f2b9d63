/*
 * Immutable data holding a Float amount, sytezaId, userFrom, userTo and signature.
 */
package es.syteza.appbizum.api.dto

data class LinkGroupAndSytezaPaymentInputDto(
    val amount: Float,
    val sytezaId: String,
    val userFrom: String,
    val userTo: String,
    val signature: String
)
