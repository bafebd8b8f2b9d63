/*
 * Wraps a list of Configuration pairs, printed through each entry's toString.
 */
package es.syteza.appbizum.bizumservices.models.configuration

data class ConfigurationResponse(
    val services: ArrayList<Configuration>
) {
    override fun toString(): String {
        return "ConfigurationResponse(services=$services)"
    }
}
