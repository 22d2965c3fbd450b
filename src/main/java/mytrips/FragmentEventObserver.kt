/*
 * Turns a change notification into a reload on one of three fragment types, ignoring the value
 * that changed. The type constant picks the branch: 0 refreshes the trips view model, 1 reloads
 * vehicle expenses, and any other number reloads the workplace fragment.
 */
package mytrips

import androidx.lifecycle.Observer
import app.ui.common.BaseDateSelectFragment
import com.lorsano.app.ui.app.profile.my_trips.ProfileMyTripsFragment
import com.lorsano.app.ui.app.vehicle.vehicles_expenses.VehiclesExpensesFragment
import com.lorsano.app.ui.app.workplace_detail.records_duties.WorkplaceJallaTroFragment

// Reloads the fragment's data on each change; type tells which fragment it is.
class FragmentEventObserver(val fragment: BaseDateSelectFragment, val type: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (type) {
            // The fragment must be the class that its type names, or this cast throws
            // ClassCastException.
            DEFAULT_ACTION -> (fragment as ProfileMyTripsFragment).apply {
                viewModel.refresh()
            }
            VEHICLE_EXPENSE_ACTION -> (fragment as VehiclesExpensesFragment).apply {
                loadData()
            }
            else -> {
                (fragment as WorkplaceJallaTroFragment).apply {
                    loadData()
                }
            }
        }
    }

    companion object {
        const val DEFAULT_ACTION = 0
        const val VEHICLE_EXPENSE_ACTION = 1
    }
}
