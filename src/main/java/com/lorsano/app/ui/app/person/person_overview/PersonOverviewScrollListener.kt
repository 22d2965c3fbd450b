/*
 * Links the overview list's scrolling to paging by answering EndlessScrollListener's queries from
 * fragment state.
 */
package com.lorsano.app.ui.app.person.person_overview

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import eventlist.EndlessScrollListener

internal class PersonOverviewScrollListener(
    private val fragment: PersonOverviewFragment,
    layoutManager: RecyclerView.LayoutManager?) :
    EndlessScrollListener(layoutManager as LinearLayoutManager) {

    /**
     * True whenever no next cursor exists, even if no request is running.
     */
    private val isLoadingValue: Boolean
        get() = fragment.viewModel.nextCursor.isNullOrBlank()

    private val isLastPageValue: Boolean
        get() = fragment.isLoadingNextPage

    override fun isLoading(): Boolean = isLoadingValue

    override fun isLastPage(): Boolean = isLastPageValue

    override fun loadMore() {
        // Set before the request, so isLastPage stays true until the next page arrives.
        fragment.isLoadingNextPage = true
        fragment.viewModel.loadNextJallaTro()
    }

}
