/*
 * Handles item selection in a spinner on the main events screen. The mode fixed at construction
 * decides whether the top-only checkbox receives the selected type's count.
 */
package app.events2

import com.lorsano.app.ui.app.events_without_workplace.MainEventsFragment
import com.jaredrummler.materialspinner.MaterialSpinner

class EventsSpinnerSelectionListener(
    private val fragment: MainEventsFragment,
    private val position: Int
): MaterialSpinner.OnItemSelectedListener<Any?> {
    override fun onItemSelected(view: MaterialSpinner, index: Int, id: Long, item: Any?) {
        when (position) {
            // Mode 0 passes no count; any other mode passes the selected item's count
            0 -> {
                // index looks up fragment.eventTypes, so it must be within that list. In both
                // modes the screen opens before the checkbox is updated.
                fragment.openEventTypeScreen(index, fragment.eventTypes)
                fragment.updateOnlyTopCheckbox(null)
            }
            else -> {
                fragment.openEventTypeScreen(index, fragment.eventTypes)
                // If the selected type's count is null, the safe call keeps it null, so the
                // checkbox receives null just as in mode 0.
                fragment.updateOnlyTopCheckbox(fragment.eventTypes[index].count?.toLong())
            }
        }
    }
}
