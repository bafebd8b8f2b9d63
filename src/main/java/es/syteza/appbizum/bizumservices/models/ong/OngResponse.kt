/*
 * Wraps a mutable list of Ong values, printed through its toString.
 */
package es.syteza.appbizum.bizumservices.models.ong

data class OngResponse(
    var ongs: List<Ong>
) {
    override fun toString() = "${javaClass.simpleName}(ongs=$ongs)"
}
