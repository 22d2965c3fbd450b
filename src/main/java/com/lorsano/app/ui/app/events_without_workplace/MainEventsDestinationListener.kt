/*
 * Reacts to each navigation destination change inside MainEventsFragment by toggling the
 * add-subscription button, rebuilding the spinner from the fragment's loaded event types, and
 * reloading event types when the destination differs from the one last recorded. It reads and
 * writes the fragment's selectedSpinnerPosition, so that field carries state from one call to the
 * next.
 */
package com.lorsano.app.ui.app.events_without_workplace

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.lorsano.app.standalone.R
import com.google.android.material.floatingactionbutton.FloatingActionButton

internal class MainEventsDestinationListener(
    private val fragment: MainEventsFragment
) : NavController.OnDestinationChangedListener {

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        val currentTabItem = MainEventsFragment.EVENTS_TAB_ITEM
        // The add button is shown only on the subscriptions destination and hidden on every other
        // one; the ?. call does nothing when the view lacks that button.
        if (destination.id == R.id.SubscriptionsWithoutWorkplaceFragment) {
            fragment.requireView().findViewById<FloatingActionButton>(R.id.addNewSubscriptionFab)?.show()
        } else {
            fragment.requireView().findViewById<FloatingActionButton>(R.id.addNewSubscriptionFab)?.hide()
        }
        if (!fragment.hasOptionsMenu) {
            controller.popBackStack(destination.id, true)
        }
        val items = fragment.eventTypes
        if (items.isNotEmpty()) {
            // select default page index
            val defaultPageIndex = fragment.resolveStartTabIndex(destination.id)
            fragment.setSpinnerAdapter(
                defaultPageIndex,
                items.map { it.label }.toMutableList()
            )
        }
        val newSelectedPosition = destination.id
        val oldSelectedPosition = fragment.selectedSpinnerPosition
        // A stored value of zero or less, as before the first change, skips the reload, which runs
        // only when a positive stored id differs from the new destination id.
        if (oldSelectedPosition > 0) {
            // update data
            if (oldSelectedPosition != newSelectedPosition) {
                fragment.viewModel.loadEventsTypes()
                fragment.updateWorkplaceFiltersVisibility()
            }
        }
        fragment.selectedSpinnerPosition = newSelectedPosition
    }
}
