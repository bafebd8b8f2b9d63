/*
 * Holds the created group's id string, which has a default value.
 */
package es.syteza.appbizum.api.dto

data class CreateGroupOutputDto(
    val groupId: String = ""
)
