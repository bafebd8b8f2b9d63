/*
 * Holds a single integer count, which toString prints.
 */
package es.syteza.appbizum.bizumservices.models.pending_check

data class PendingCheckResponse(
    val count: Int
) {
    override fun toString(): String {
        return "PendingCheckResponse(count=$count)"
    }
}
