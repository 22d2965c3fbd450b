/*
 * Runnable that fills a vehicle selector fragment's empty-list text, choosing the message by
 * whether the filter text is blank.
 */
package app.vehicle.selector

import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.vehicle.vehicle_selector.VehicleSelectorBottomFragment

class EmptyRecordsTextUpdater(private val fragment: VehicleSelectorBottomFragment, private val filterText: CharSequence) : Runnable {
    override fun run() = with(fragment) {
        // Whitespace-only text counts as blank, and the fragment's binding must be non-null when
        // this runs.
        if (filterText.isBlank()) {
            binding!!.emptyText.text = getString(R.string.vehicles_no_records_found)
        } else {
            binding!!.emptyText.text = getString(R.string.vehicles_no_records_found_filter)
        }
    }
}
