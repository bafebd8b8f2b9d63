/*
 * Holds the list of user strings given when adding contacts.
 */
package es.syteza.appbizum.api.dto

data class AddContactsInputDto(
    val users: List<String>
)
