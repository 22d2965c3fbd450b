package fc

import android.view.View
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.vehicle.multiple_edit_trip_detail.MultipleEditVehicleTripDetailBottomFragment

// Action 0 resets the shared state and returns to my trips; any other action opens the workplace selector.
class TripDetailClickListener(private val fragment: MultipleEditVehicleTripDetailBottomFragment, private val action: Int) :
  View.OnClickListener {
  override fun onClick(view: View?) {
    when(action){
      0 -> {

        fragment.apply {
          // Reset first so the next edit starts from empty shared state.
          sharedViewModel.clearData()
          // Pops back to my trips but keeps that screen on the stack, so the list shows again; the
          // sheet is dismissed afterwards.
          navController.popBackStack(R.id.ProfileMyTripsFragment, false)

          dismiss()
        }
      }
      else->{
        fragment.apply {
            navigateSafely(ActionToGalriTixBottomFragment(null, null))

        }
      }
    }
  }
}
