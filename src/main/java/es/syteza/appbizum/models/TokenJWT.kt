/*
 * Holds four JWT claims as strings, including the exp and iat times.
 */
package es.syteza.appbizum.models

data class TokenJWT(
        var iss: String,
        var aud: String,
        var exp: String,
        var iat: String
)
