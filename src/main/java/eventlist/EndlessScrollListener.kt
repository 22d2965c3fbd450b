/*
 * Asks a subclass to load the next page once a list laid out by a linear layout manager has
 * scrolled to its last item, unless the subclass reports a load already running or no pages left.
 */
package eventlist

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

internal abstract class EndlessScrollListener(
    private val layoutManager: LinearLayoutManager
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val visibleItemCount = layoutManager.childCount
        val totalItemCount = layoutManager.itemCount
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()

        val isLoading = isLoading()
        val isLastPage = isLastPage()

        // For example, 10 rows visible from position 40 of 50 gives 40 + 10 >= 50, so loadMore
        // runs. A first position of -1 means no row is visible, and that case is skipped.
        if (!isLastPage && !isLoading && visibleItemCount + firstVisibleItemPosition >= totalItemCount && firstVisibleItemPosition >= 0) {
            loadMore()
        }
    }

    abstract fun isLoading(): Boolean
    abstract fun isLastPage(): Boolean
    abstract fun loadMore()

}
