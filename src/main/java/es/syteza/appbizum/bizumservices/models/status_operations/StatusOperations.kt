/*
 * Pairs an operation ID with its status and signature as immutable strings; toString prints all
 * three.
 */
package es.syteza.appbizum.bizumservices.models.status_operations

data class StatusOperations(
    val operationId: String,
    val status: String,
    val signature: String
) {
    override fun toString(): String {
        return "StatusOperations(operationId=$operationId, status=$status, signature=$signature)"
    }
}
