/*
 * Scroll listener that asks for more items when a downward scroll shows the last adapter position,
 * and it raises isLoading so the request is not repeated.
 */
package app.scroll.loadmore

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class EndlessScrollListener(layoutManager: LinearLayoutManager) : RecyclerView.OnScrollListener() {

    var layoutManager: RecyclerView.LayoutManager
    /**
     * Must be assigned before the first downward scroll, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mOnLoadMoreListener: Callback
    var isLoading = false
    var totalItemCount = 0

    init {
        this.layoutManager = layoutManager
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Upward scrolls and purely horizontal moves are ignored.
        if (dy <= 0) return

        totalItemCount = layoutManager.itemCount

        val pastVisibleItem = (layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
        // With 20 items, last visible position 19 triggers the call, and because nothing in this
        // class sets isLoading back to false, later calls wait until the owner resets it.
        if (!isLoading && pastVisibleItem == totalItemCount - 1) {
            mOnLoadMoreListener.onComplete()
            isLoading = true
        }
    }
}
