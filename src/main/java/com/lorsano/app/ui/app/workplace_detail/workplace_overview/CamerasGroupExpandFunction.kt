/*
 * Expands or collapses a camera group in the overview adapter's list, inserting the group's
 * cameras right after it or removing them, and notifies the adapter of the changed range.
 */
package com.lorsano.app.ui.app.workplace_detail.workplace_overview

import com.lorsano.app.services.cameras.model.CamerasGroup

internal class CamerasGroupExpandFunction(
    private val receiver: WorkplaceOverviewFragment
) : (CamerasGroup) -> Unit {
    override fun invoke(group: CamerasGroup) {
        // With no adapter yet there is no list to update.
        val adapter = receiver.overviewAdapter ?: return

        if (group.expanded && group.cameras.isNotEmpty()) {
            val index = adapter.items.indexOf(group)
            val cameras = group.cameras.toMutableList()

            // Example: a group at index 3 with 2 cameras inserts them at positions 4 and 5.
            adapter.items.addAll(index + 1, cameras)
            adapter.notifyItemRangeInserted(index + 1, cameras.size)
        } else {
            var index = adapter.items.indexOf(group)
            val cameras = group.cameras.map { it.id }
            // Removal matches list items by id against the group's camera ids, so the removed
            // count is however many matches the list holds.
            val camerasToRemove = adapter.items.filter { cameras.contains(it.id) }
            adapter.items.removeAll(camerasToRemove)
            adapter.notifyItemRangeRemoved(++index, camerasToRemove.size)
        }
    }
}
