/*
 * Holds one page of MultipleOperation results with previous and next page references and a total
 * count, and builds a multi-line text dump of them in toString.
 */
package es.syteza.appbizum.bizumservices.models.operations

import java.util.ArrayList

data class OperationsResponse(
    val results: ArrayList<MultipleOperation>,
    val previous: String?,
    var next: String?,
    val count: Int
){
    override fun toString(): String {
        var resultsResponse = "\n        ---------------------------------\n        Results:\n        Numero de resultados = " +
                "\\(results?.count)\\n\n        "
        // Appends each operation's toString with no separator between them.
        results.forEach { operation ->
            resultsResponse += operation.toString()
        }
        resultsResponse += "\n        previous = $previous\n        next = $next\n        count = $count\n        ---------------------------------\n        "
        return resultsResponse
    }
}
