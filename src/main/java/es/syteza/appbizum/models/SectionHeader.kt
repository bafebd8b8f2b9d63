/*
 * Named list header row, drawn with the header_recycler layout.
 */
package es.syteza.appbizum.models

import es.syteza.appbizum.R
import header.model.HeaderItem

data class SectionHeader(var name: String) : HeaderItem {

    override fun getHeaderType() = HEADER

    override fun getHeaderLayout() = R.layout.header_recycler

    companion object {
        /**
         * A var, so getHeaderType returns whatever value it holds when called.
         */
        var HEADER = 1
    }
}
