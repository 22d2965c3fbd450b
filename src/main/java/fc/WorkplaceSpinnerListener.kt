/*
 * Reacts to picks in a spinner of trip types. Position 0 is a hint. Any later position selects
 * workplaces[position - 1] in the view model and shows or hides the workplace field for that type.
 * The text of the displayed entry turns black for a real pick and gray for the hint.
 */
package fc

import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.lorsano.app.standalone.R
import app.trip.TripTypeOptions
import com.lorsano.app.ui.app.vehicle.multiple_edit_trip_detail.MultipleEditVehicleTripDetailBottomFragment
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.show

class WorkplaceSpinnerListener(private val fragment: MultipleEditVehicleTripDetailBottomFragment, private val workplaces: List<TripTypeOptions.TripTypeOption>) :
  AdapterView.OnItemSelectedListener {
  override fun onItemSelected(adapter: AdapterView<*>?, p1: View?, position: Int, p3: Long) {
    // Position 0 is the hint entry; real options start at position 1
    if (position > 0) {
      // The child at index 0 is the view the spinner is showing; it is only recolored when one
      // exists.
      if (adapter?.getChildAt(0) != null)
        (adapter.getChildAt(0) as TextView).setTextColor(
          ContextCompat.getColor(
            fragment.context!!,
            R.color.black
          )
        )

      // For example, position 3 selects workplaces[2].
      val selected = workplaces[position - 1]
      fragment.viewModel.selectedTripType = selected
      // A type without a workplace hides the field and also clears selectedVehicleId, so no
      // vehicle is sent for it.
      if (selected.withoutWorkplace) {
        hide(fragment.binding!!.workplaceSpinnerLayout)
        fragment.viewModel.selectedVehicleId = null
      } else {
        show(fragment.binding!!.workplaceSpinnerLayout)
      }

    } else {
      if (adapter?.getChildAt(0) != null)
        (adapter.getChildAt(0) as TextView).setTextColor(
          ContextCompat.getColor(
            fragment.context!!,
            R.color.light_gray7
          )
        )
    }
  }

  /**
   * Nothing is done here, so the previous picks stay in the view model.
   */
  override fun onNothingSelected(p0: AdapterView<*>?) {
  }
}
