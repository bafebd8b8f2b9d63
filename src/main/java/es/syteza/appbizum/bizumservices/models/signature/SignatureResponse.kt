/*
 * Holds one mutable signature string, which toString prints.
 */
package es.syteza.appbizum.bizumservices.models.signature

data class SignatureResponse(
    var signature: String
) {
    override fun toString(): String {
        return "SignatureResponse(signature=$signature)"
    }
}
