package com.lorsano.app.ui.base

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.events.WorkplaceEventsFragment
import counts.EventCounts
import app.events2.ActionMainEventsFragmentToEventsDetailBottomFragment
import app.events2.EventsState

/**
 * Events list embedded in the main events screen; filters and date range come from a view model
 * shared with the activity.
 */
abstract class BaseEventsFragment : WorkplaceEventsFragment() {


    lateinit var sharedViewModel: EventsState

    val mainEventsId = R.id.MainEventsFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoping to the activity shares this state with sibling fragments that set the filters.
        sharedViewModel = ViewModelProvider(requireActivity())[EventsState::class.java]
    }

    final override fun initObservers() {
        super.initObservers()

        sharedViewModel.dataState.observe(viewLifecycleOwner) {
            getViewModel().eventFilter.setFilterItem(it)
            reloadEvents()
        }

        sharedViewModel.detailState.observe(viewLifecycleOwner) {
            it?.let {
                // Reloads only when the range really changed, so a redelivered value after
                // recreation does not trigger a second load.
                if (!(getViewModel().dateFrom == it.selectedFrom && getViewModel().dateTo == it.selectedTo)) {
                    getViewModel().dateFrom = it.selectedFrom
                    getViewModel().dateTo = it.selectedTo
                    getViewModel().userSelection = it.datePickerUserSelection
                    reloadEvents()
                }
            }
        }

        sharedViewModel.flagState.observe(viewLifecycleOwner) {
            getViewModel().eventFilter.setFlag(it)
            reloadEvents()
        }

    }

    final override fun resetFilters() {
        sharedViewModel.booleanEvent.value = null
    }

    final override fun setupToolbar() {
        // The toolbar is removed because the host screen supplies its own.
        binding!!.root.removeView(binding!!.appBarLayout)
    }

    final override fun openEventDetail(eventId: String) {
        val activeEventCount = getActiveEventCount()
        val appliedFilters =
            getViewModel().appliedFilters.value?.toTypedArray() ?: emptyArray()

        navigateFromCurrent(

            ActionMainEventsFragmentToEventsDetailBottomFragment(
                eventId = eventId,
                eventTag = appliedFilters,
                activeEventCount = activeEventCount,
                withVisibility = getViewModel().visibility,
                dateFrom = getViewModel().dateFrom,
                dateTo = getViewModel().dateTo,
            )
        )
    }

    final override fun hideProgress() {
        binding!!.content.swipeRefreshLayout.isRefreshing = false
    }

    final override fun onResume() {
        // Cleared before super.onResume so the parent does not run a pending refresh on resume.
        refreshPending = false
        super.onResume()
    }

    final override fun getNavigationId() = mainEventsId

    final override fun showLoading() {
        binding!!.content.swipeRefreshLayout.isRefreshing = true
    }

    final override fun viewUnfilteredEvents() {
        resetFilters()
    }


    final override fun onEventCountsChanged(eventCounts: EventCounts?) {
        updateEventCount(eventCounts?.count)
    }
}
