/*
 * Groups the certificate, deviceId and errorCode strings; all three are non-null and reassignable.
 */
package es.syteza.appbizum.bizumservices.models.activation

data class ActivationResponse(
    var certificate: String,
    var deviceId: String,
    var errorCode: String)
