/*
 * Holds a single non-null url string; copy() can produce an instance with a different url.
 */
package es.syteza.appbizum.bizumservices.models.changePass

data class ChangePassResponse(var url: String)
