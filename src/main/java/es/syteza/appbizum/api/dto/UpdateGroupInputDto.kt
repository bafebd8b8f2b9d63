/*
 * Group fields: title, nullable image, integer categoryId and an imageUpdated flag.
 */
package es.syteza.appbizum.api.dto

data class UpdateGroupInputDto (
    val title: String,
    val image: String?,
    val categoryId: Int,
    val imageUpdated: Boolean,
)
