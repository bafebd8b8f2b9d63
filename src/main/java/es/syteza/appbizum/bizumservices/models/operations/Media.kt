/*
 * Holds three nullable strings, type, text and data; toString prints each, null included.
 */
package es.syteza.appbizum.bizumservices.models.operations

data class Media(val type: String?,
                 val text: String?,
                 val data: String?) {

    override fun toString(): String {
        return "${javaClass.simpleName}(type=$type, text=$text, data=$data)"
    }
}
