/*
 * Connects endless scrolling of the persons list to its fragment and view model. When more rows
 * are needed, it sets the fragment's isNextPageLoading flag and asks the view model for the next
 * persons.
 */
package com.lorsano.app.ui.app.person.persons

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import eventlist.EndlessScrollListener

/**
 * The layout manager must be a non-null LinearLayoutManager, because the cast throws for any other
 * value.
 */
internal class PersonsPaginationListener(
  private val fragment: PersonsFragment,
  layoutManager: RecyclerView.LayoutManager?,
) : EndlessScrollListener(layoutManager = layoutManager as LinearLayoutManager) {
  override fun isLoading(): Boolean {
    return fragment.viewModel.nextCursor.isNullOrBlank()
  }

  override fun isLastPage(): Boolean {
    return fragment.isNextPageLoading
  }

  override fun loadMore() {
    fragment.isNextPageLoading = true
    fragment.viewModel.loadNextPersons()
  }
}
