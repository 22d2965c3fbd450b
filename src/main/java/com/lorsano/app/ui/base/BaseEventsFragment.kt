/*
 * Events screen variant driven by an activity-scoped EventsState instead of its own toolbar. Its
 * observers copy sort order, date range and the top-events flag into the view model and reload,
 * while detail navigation carries the current filters and range forward. Every override except
 * onCreate is final, so subclasses cannot alter this wiring.
 */
package com.lorsano.app.ui.base

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.events.WorkplaceEventsFragment
import app.events.counts.EventCounts
import app.events2.ActionMainEventsFragmentToEventsDetailBottomFragment
import app.events2.EventsState

abstract class BaseEventsFragment : WorkplaceEventsFragment() {


    lateinit var eventsState: EventsState

    val mainEventsId = R.id.MainEventsFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so fragments of the same activity that use EventsState share one
        // instance.
        eventsState = ViewModelProvider(requireActivity())[EventsState::class.java]
    }

    final override fun initObservers() {
        super.initObservers()

        eventsState.dataState.observe(viewLifecycleOwner) {
            viewModel.secureDataSource.setSortOrder(it)
            reloadEvents()
        }

        eventsState.detailState.observe(viewLifecycleOwner) {
            it?.let {
                // Reloads only when the selected range differs from the current one, so
                // redelivering the same range does not trigger another load.
                if (!(viewModel.dateFrom == it.selectedFrom && viewModel.dateTo == it.selectedTo)) {
                    viewModel.dateFrom = it.selectedFrom
                    viewModel.dateTo = it.selectedTo
                    viewModel.userSelection = it.datePickerUserSelection
                    reloadEvents()
                }
            }
        }

        eventsState.flagState.observe(viewLifecycleOwner) {
            viewModel.topEventsOnly = it
            reloadEvents()
        }

    }

    final override fun resetFilters() {
        // Clears filters by emitting null on the shared booleanEvent rather than changing the view
        // model directly.
        eventsState.booleanEvent.value = null
    }

    final override fun setupToolbar() {
        // The app bar is removed from the layout rather than configured.
        binding.root.removeView(binding.appBarLayout)
    }

    final override fun openEventDetail(eventId: String) {
        val activeEventCount = getActiveEventCount()
        // An unset selection is passed as an empty array.
        val appliedFilters =
            viewModel.selectedEventIds.value?.toTypedArray() ?: emptyArray()

        navigateFromCurrent(

            ActionMainEventsFragmentToEventsDetailBottomFragment(
                eventId,
                appliedFilters,
                activeEventCount,
                viewModel.workplaceId,
                viewModel.dateFrom,
                viewModel.dateTo,
            )
        )
    }

    final override fun hideProgress() {
        binding.eventsContent.swipeRefreshLayout.isRefreshing = false
    }

    final override fun onResume() {
        super.onResume()
    }

    final override fun getNavigationId() = mainEventsId

    final override fun onUnauthorized() {
        binding.eventsContent.swipeRefreshLayout.isRefreshing = true
    }

    final override fun onViewUnfilteredEvents() {
        resetFilters()
    }


    final override fun updateEventCounts(eventCounts: EventCounts?) {
        updateNoResultsText(eventCounts?.topEventsCount)
    }
}
