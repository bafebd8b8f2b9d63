/*
 * Wraps a list of Media results with a one-line toString.
 */
package es.syteza.appbizum.bizumservices.models.operations

import java.util.ArrayList

data class MediasResponse(
    val results: ArrayList<Media>
) {
    override fun toString() = "${javaClass.simpleName}(results=$results)"
}
