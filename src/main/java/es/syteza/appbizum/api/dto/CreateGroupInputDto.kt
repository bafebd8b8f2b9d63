/*
 * Holds the title, nullable image, category code and optional user list.
 */
package es.syteza.appbizum.api.dto

data class CreateGroupInputDto(
    val title: String,
    val image: String?,
    val categoryId: Int,
    val users: List<String> = emptyList()
)
