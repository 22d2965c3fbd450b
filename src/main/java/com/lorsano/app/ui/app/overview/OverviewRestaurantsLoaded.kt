/*
 * Callback that refills the restaurants list. A non-empty result hides the empty-state view,
 * clears the adapter and adds each restaurant whose id is not yet present, notifying each insert.
 * A null or empty result only shows the empty-state view and leaves the old rows in place.
 */
package com.lorsano.app.ui.app.overview

import app.overview.items.OverviewTitleItem
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.show

class OverviewRestaurantsLoaded(private val receiver: Any) : Function1<Any?, Unit> {
    override fun invoke(p0: Any?) {
        val fragment = (receiver as OverviewFragment)
        val restaurants = p0 as List<*>?
        if (!restaurants.isNullOrEmpty()) {
            // binding!! throws when the binding is null, so this callback needs the fragment's
            // view to exist.
            with(fragment.binding!!) {
                noRestaurantsFoundView.hide()
                fragment.restaurantsAdapter?.let {
                    // Clearing first means the duplicate check below only skips ids repeated
                    // within this same result.
                    it.items.clear()
                    it.notifyDataSetChanged()
                }
                fragment.restaurantsAdapter?.let { adapter ->
                    for (restaurant in restaurants as List<OverviewTitleItem>) {
                        val items = adapter.items
                        // Add only restaurants that are not shown yet
                        if (items.find { it.id == restaurant.id } == null) {
                            items.add(restaurant)
                            val index = items.indexOf(restaurant)
                            if (index >= 0) {
                                adapter.notifyItemInserted(index)
                            }
                        }
                    }
                }
            }
        } else {
            with(fragment.binding!!) {
                noRestaurantsFoundView.show()
            }
        }
    }
}
