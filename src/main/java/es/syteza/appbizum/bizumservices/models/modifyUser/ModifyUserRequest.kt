/*
 * Carries a single type string and prints it through toString.
 */
package es.syteza.appbizum.bizumservices.models.modifyUser

data class ModifyUserRequest (
        val type: String
){
    override fun toString(): String {
        return "${javaClass.simpleName}(type=$type)"
    }
}
