/*
 * Wraps one groupId; its default value lets callers construct it without arguments.
 */
package es.syteza.appbizum.api.dto

data class UpdateGroupOutputDto (
    val groupId: String = ""
)
