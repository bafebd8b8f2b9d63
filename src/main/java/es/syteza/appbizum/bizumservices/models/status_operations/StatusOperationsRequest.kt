/*
 * Carries a list of operation ID strings; toString prints the whole list.
 */
package es.syteza.appbizum.bizumservices.models.status_operations

data class StatusOperationsRequest(val operationsIds: List<String>){
    override fun toString(): String {
        return "StatusOperationsRequest(operationsIds=$operationsIds)"
    }
}
