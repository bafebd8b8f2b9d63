/*
 * Holds one key/value pair as strings; toString prints both fields unchanged.
 */
package es.syteza.appbizum.bizumservices.models.configuration

data class Configuration (
    val key: String,
    val value: String
){
    override fun toString(): String {
        return "Configuration(key=$key, value=$value)"
    }
}
