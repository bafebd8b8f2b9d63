/*
 * Wraps an ArrayList of StatusOperations; toString prints each element through that element's own
 * toString.
 */
package es.syteza.appbizum.bizumservices.models.status_operations

data class StatusOperationsResponse(
    val results: ArrayList<StatusOperations>
){
    override fun toString(): String {
        return "StatusOperationsResponse(results=$results)"
    }
}
