/*
 * Drives endless scrolling from the fragment's view model: loading follows the view model's
 * cursor, and the fragment's pending flag marks a requested page.
 */
package com.lorsano.app.ui.app.security_tours

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import eventlist.EndlessScrollListener

internal class FensaTixPaginationListener constructor(
    private val fragment: FensaTixFragment,
    layoutManager: RecyclerView.LayoutManager?,
) : EndlessScrollListener(layoutManager as LinearLayoutManager) {

    override fun isLoading(): Boolean {
        // True while the cursor is null or blank, including its initial value.
        return fragment.viewModel.nextCursor.isNullOrBlank()
    }

    override fun loadMore() {
        fragment.nextPagePending = true
        fragment.viewModel.loadNextFensaTix()
    }

    override fun isLastPage(): Boolean {
        return fragment.nextPagePending
    }
}
