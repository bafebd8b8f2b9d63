/*
 * Holds one mutable data string, which toString prints.
 */
package es.syteza.appbizum.bizumservices.models.signature

data class SignatureRequest(
    var data: String
) {
    override fun toString(): String {
        return "SignatureRequest(data=$data)"
    }
}
