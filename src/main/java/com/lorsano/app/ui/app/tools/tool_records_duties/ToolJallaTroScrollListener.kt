/*
 * Pages through records as the list scrolls. Each call to loadMore hands the view model's stored
 * cursor to loadJallaTroAsync on the network dispatcher, with the fragment's nextPageLoading flag
 * blocking further requests meanwhile.
 */
package com.lorsano.app.ui.app.tools.tool_records_duties

import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import eventlist.EndlessScrollListener

internal class ToolJallaTroScrollListener(
    private val fragment: ToolJallaTroFragment,
    layoutManager: RecyclerView.LayoutManager
) : EndlessScrollListener(layoutManager as LinearLayoutManager) {

    /**
     * Paging ends once the stored cursor is null or blank, which includes its initial empty value
     * before any load succeeds.
     */
    override fun isLastPage(): Boolean = fragment.viewModel.searchQuery.isNullOrBlank()

    override fun isLoading(): Boolean = fragment.nextPageLoading

    override fun loadMore() {
        fragment.nextPageLoading = true
        with(fragment.viewModel) {
            viewModelScope.launch(dispatchers.network) {
                // Captured before the load so it can be compared afterwards: a successful load
                // overwrites searchQuery with the next cursor.
                val cursor = searchQuery
                viewModelScope.async(dispatchers.network) {
                    loadJallaTroAsync(cursor)
                }.await()
                // A failed page posts no list and keeps the cursor, so the flag is cleared here
                // and scrolling can ask for that page again.
                if (searchQuery == cursor) {
                    // On success this flag is left set here.
                    withContext(dispatchers.main) { fragment.nextPageLoading = false }
                }
            }
        }
    }
}
