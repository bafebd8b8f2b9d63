/*
 * Holds one validation result per receiver, plus optional fees and a multipleOperationId.
 */
package es.syteza.appbizum.bizumservices.models.validationOperation

data class ValidationOperationResponse(
    val results: ArrayList<Validation>,
    val fees: String?,
    val multipleOperationId: String?
)
