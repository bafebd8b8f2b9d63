/*
 * Immutable data class carrying one groupId string, with generated equality and copy.
 */
package es.syteza.appbizum.api.dto

data class RemoveContactOutputDto(
    val groupId: String
)
