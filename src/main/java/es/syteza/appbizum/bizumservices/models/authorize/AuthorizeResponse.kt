/*
 * Wraps a single non-null url string in a data class with a mutable property.
 */
package es.syteza.appbizum.bizumservices.models.authorize

data class AuthorizeResponse(
    var url: String)
