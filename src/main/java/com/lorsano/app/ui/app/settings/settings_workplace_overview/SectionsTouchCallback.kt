/*
 * Reorders sections by vertical drag, with swiping turned off. Each move rebuilds the adapter's
 * list, submits it to the differ, and then refreshes the fragment's selected sections and reset
 * button. The dragged row is dimmed while it is held and restored when it is released.
 */
package com.lorsano.app.ui.app.settings.settings_workplace_overview

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import ui.settings.workplace.SettingsOverviewHolder

class SectionsTouchCallback(private val fragment: SettingsWorkplaceOverviewFragment) :
        ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        viewHolder.itemView.alpha = 1.0f
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        val adapter = recyclerView.adapter as SettingsOverviewHolder
        val fromPosition = viewHolder.adapterPosition
        val toPosition = target.adapterPosition
        val differ = adapter.differ
        val list = differ.currentList
        // A fresh mutable copy is needed because the differ's current list cannot be edited, and
        // submitting a new list instance lets the differ compute the change.
        adapter.items = ArrayList(list)
        val sectionType = adapter.items[fromPosition]
        // The item is removed and then inserted at the target. For example, moving [A, B, C] from
        // 0 to 2 gives [B, C] and then [B, C, A].
        adapter.items.removeAt(fromPosition)

        if (toPosition < fromPosition) {
            adapter.items.add(toPosition, sectionType)
        } else {
            adapter.items.add(toPosition, sectionType)
        }
        differ.submitList(adapter.items)

        fragment.updateSelectedSections(fragment.sectionsAdapter?.items)
        // This must come after updateSelectedSections, which rebuilds selectedSections from the
        // moved list that this check reads.
        fragment.setResetButtonEnabled(fragment.sharedViewModel.isDefaultSectionOrder(fragment.selectedSections))

        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // not implementing action on swipe
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) viewHolder?.itemView?.alpha = 0.5f
    }
}
