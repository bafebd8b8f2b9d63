/*
 * Holds the group id string that results from adding contacts.
 */
package es.syteza.appbizum.api.dto

data class AddContactsOutputDto(
    val groupId: String = ""
)
