package es.syteza.appbizum.bizumservices.models.token

/**
 * Expiry is kept as raw text, and every field is mutable and non-null.
 */
data class TokenResponse(
    // Token JWT
    var jwtToken: String,
    // Instante de expiración
    var expires: String,
    // Código de resultado
    var statusCode: String,
    // Descripción de resultado
    var description: String
)
