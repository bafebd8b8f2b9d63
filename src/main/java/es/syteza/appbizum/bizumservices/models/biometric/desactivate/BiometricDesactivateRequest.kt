/*
 * Carries one non-null, reassignable type string; data-class equality compares only that value.
 */
package es.syteza.appbizum.bizumservices.models.biometric.desactivate

data class BiometricDesactivateRequest(
    var type: String)
