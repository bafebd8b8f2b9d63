/*
 * Immutable data class wrapping a list of paymentId strings, one per entry.
 */
package es.syteza.appbizum.api.dto

data class UpdatePaymentsOutputDto(
    val paymentIds: List<String>
)
