/*
 * Carries a result string and nullable fees; toString prints missing fees as null.
 */
package es.syteza.appbizum.bizumservices.models.confirmationOperation

data class ConfirmationOperationResponse(
    val result: String,
    val fees: String?
){
    override fun toString(): String {
        return "ConfirmationOperationResponse(result=$result, fees=$fees)"
    }
}
