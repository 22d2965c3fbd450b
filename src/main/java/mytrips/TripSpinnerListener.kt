/*
 * Applies a spinner choice as the trips sort order and reloads the data.
 */
package mytrips

import android.view.View
import android.widget.AdapterView
import app.trip.VehicleOptionsTripType
import com.lorsano.app.ui.app.profile.my_trips.ProfileMyTripsFragment

class TripSpinnerListener(val fragment: ProfileMyTripsFragment,
                          val items: List<VehicleOptionsTripType>) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // position indexes items directly, so items must be in the same order as the spinner's
        // entries; the new order is stored before loadData runs.
        fragment.viewModel.tripSortOrder = items[position].id
        fragment.viewModel.loadData()
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        // no action
    }
}
