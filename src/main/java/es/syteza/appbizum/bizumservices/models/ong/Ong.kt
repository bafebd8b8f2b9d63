/*
 * Holds an id, name and alias, all mutable, with a readable toString.
 */
package es.syteza.appbizum.bizumservices.models.ong

data class Ong(
        var id: String,
        var name: String,
        var alias: String
) {
    override fun toString() = "${javaClass.simpleName}(id=$id, name=$name, alias=$alias)"

}
