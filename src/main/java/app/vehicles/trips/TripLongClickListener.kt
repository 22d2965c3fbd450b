package app.vehicles.trips

import android.view.View
import app.trip.VehicleTrip

// Enters selection mode: selects this trip and puts every trip into editable mode.
class TripLongClickListener(private val trip: VehicleTrip, private val adapter: TripsAdapter) :
    View.OnLongClickListener {
    override fun onLongClick(view: View?): Boolean {
        // Selects only the pressed trip; the others keep their selection state.
        trip.isSelected = true
        adapter.items.forEach {
            if (it is VehicleTrip) {
                it.isInEditableMode = true
            }
        }
        // A full refresh is needed because every trip row changes its editable state.
        adapter.notifyDataSetChanged()
        adapter.onSelectionChanged(true)
        // Returning true consumes the event so no normal click follows the long press.
        return true
    }
}
