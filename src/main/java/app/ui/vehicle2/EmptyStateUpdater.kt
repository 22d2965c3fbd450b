/*
 * Runnable that sets the fragment's no-results message: the plain message for blank search text
 * and the filter-specific message otherwise.
 */
package app.ui.vehicle2

import android.widget.TextView
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.vehicle.vehicle_workplace_selector.VehicleGalriTixBottomFragment

class EmptyStateUpdater(
    private val fragment: VehicleGalriTixBottomFragment,
    private val searchText: CharSequence
) : Runnable {

    override fun run() {
        // The !! throws if the fragment's binding is null, so this must run while the fragment's
        // view exists.
        fragment.binding!!.let {
            if (searchText.isBlank()) {
                it.noResultsTextView.text =
                    fragment.getString(R.string.vehicles_workplaces_no_records_found)
            } else {
                it.noResultsTextView.text =
                    fragment.getString(R.string.vehicles_workplaces_no_records_found_filter)
            }
        }
    }
}
