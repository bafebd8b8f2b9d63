/*
 * Holds one action's operationId, recieverId and type as plain strings; toString prints them
 * unchanged.
 */
package es.syteza.appbizum.bizumservices.models.confirmationOperation

data class Action(
    val operationId: String,
    val recieverId: String,
    val type: String
){
    override fun toString(): String {
        return "Action(operationId=$operationId, recieverId=$recieverId, type=$type)"
    }
}
