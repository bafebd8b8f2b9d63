/*
 * Describes the device hardware, its identifiers, and app and system versions.
 */
package es.syteza.appbizum.models.activation

data class DeviceInfo(
    val manufacturer: String,
    val model: String,
    val nativeId: String,
    val wifiMAC: String?,
    val imei: String?,
    val appVersion: String,
    val bundle: String,
    val soVersion: String,
    val os: String = "Android"
)
