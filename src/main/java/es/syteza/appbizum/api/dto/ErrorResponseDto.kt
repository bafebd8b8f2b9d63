/*
 * Describes an error as a status text, a timestamp, a numeric code and a message.
 */
package es.syteza.appbizum.api.dto

import java.util.Date

data class ErrorResponseDto(
    val status: String,
    val timestamp: Date,
    val code: Int,
    val message: String
)
