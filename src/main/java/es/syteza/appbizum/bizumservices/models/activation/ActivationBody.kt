/*
 * Holds two reassignable, non-null strings, envelope and certType, as one data value.
 */
package es.syteza.appbizum.bizumservices.models.activation

data class ActivationBody(
    var envelope: String,
    var certType: String)
