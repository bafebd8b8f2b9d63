/*
 * Pairs a signature string with a certificate string; both fields are non-null and mutable.
 */
package es.syteza.appbizum.bizumservices.models.biometric

data class BiometricValidateRequest(
    var signature: String,
    var certificate: String)
