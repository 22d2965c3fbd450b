/*
 * Drives a trip type spinner whose first row is a placeholder. A real choice turns the shown text
 * black, stores the matching option on the fragment's view model and then either clears the
 * workplace or starts loading one. Choosing the placeholder greys the text instead.
 */
package com.lorsano.app.ui.app.vehicle.edit_trip_detail

import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.lorsano.app.standalone.R
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.show
import app.trip.TripTypeOptions

class TripWorkplaceSelectionListener(
    private val fragment: EditVehicleTripDetailBottomFragment,
    private val items: List<TripTypeOptions.TripTypeOption>
) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        if (position > 0) {
            // The first child of parent is cast to TextView, so the rows must be TextViews; if
            // there is no child, the colour step is skipped.
            parent?.getChildAt(0)?.let {
                (it as TextView).setTextColor(ContextCompat.getColor(fragment.context!!, R.color.black))
            }

            // position 0 is the placeholder entry, so items are shifted by one
            fragment.viewModel.selectedTripType = items[position - 1]

            // For example, position 3 selects items[2]; if its withoutWorkplace is true, the
            // footer is hidden and emptied and workplaceId becomes null, otherwise a workplace
            // load starts.
            if (fragment.viewModel.selectedTripType?.withoutWorkplace == true) {
                fragment.binding.listFooterLabel.hide()
                fragment.binding.listFooterLabel.text = ""
                fragment.viewModel.workplaceId = null
            } else {
                fragment.binding.listFooterLabel.show()
                fragment.viewModel.loadVehicleInitWorkplace()
            }
        } else {
            parent?.getChildAt(0)?.let {
                (it as TextView).setTextColor(ContextCompat.getColor(fragment.context!!, R.color.light_gray7))
            }
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
