/*
 * Bundles the csr string with a DeviceInfo describing the device.
 */
package es.syteza.appbizum.models.activation

data class ActivationData(
    val csr: String,
    val deviceInfo: DeviceInfo
)
