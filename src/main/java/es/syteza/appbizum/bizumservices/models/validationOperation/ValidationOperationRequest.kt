/*
 * Holds the data for validating one operation against a list of receiver identifiers.
 */
package es.syteza.appbizum.bizumservices.models.validationOperation

data class ValidationOperationRequest(
    val receiversIds: ArrayList<String>,
    val operationType: String,
    val amount: String,
    val reason: String?
)
