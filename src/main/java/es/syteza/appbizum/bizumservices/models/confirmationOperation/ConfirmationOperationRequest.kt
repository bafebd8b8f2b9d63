/*
 * Bundles a list of Action entries with an amount string and an optional otp string.
 */
package es.syteza.appbizum.bizumservices.models.confirmationOperation

data class ConfirmationOperationRequest(
    val actions: ArrayList<Action>,
    val otp: String?,
    val amount: String
){
    override fun toString(): String {
        // A null otp is printed as the text null.
        return "ConfirmationOperationRequest(actions=$actions, otp=$otp, amount=$amount)"
    }
}
