/*
 * Fills the trip-type spinner from the loaded options, or shows the empty layout when there are
 * none. The spinner list starts with a hint entry followed by the non-null labels. If the current
 * vehicle's type matches an option id, that option is preselected, and then a
 * TripWorkplaceSelectionListener holding the options list is attached.
 */
package com.lorsano.app.ui.app.vehicle.edit_trip_detail

import app.trip.TripTypeOptions
import com.lorsano.app.standalone.R
import com.lorsano.app.utils.createSpinnerAdapter
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.show

internal class TripTypeOptionsCallback(private val fragment: EditVehicleTripDetailBottomFragment) : Function1<List<TripTypeOptions.TripTypeOption>?, Unit> {
    override fun invoke(it: List<TripTypeOptions.TripTypeOption>?) {
        val types = mutableListOf<String>()
        types.add(fragment.getString(R.string.vehicles_trip_detail_search_choose_option_hint))
        types.addAll(it?.map {
            it.label
        }?.filterNotNull() ?: emptyList())
        // A null list and an empty list are treated alike: the empty layout shows and no adapter
        // is set.
        if (it.isNullOrEmpty()) {
            fragment.binding.emptyTripTypesLayout.show()
            fragment.binding.tripTypesLayout.hide()
        } else {
            fragment.binding.emptyTripTypesLayout.hide()
            fragment.binding.tripTypesLayout.show()
            val adapter = createSpinnerAdapter(
                fragment.binding.tripTypesSpinner,
                types,
                TripTypeOptionsListener(fragment)
            )
            fragment.binding.tripTypesSpinner.adapter = adapter
            val companyOption = it.firstOrNull {
                it.id == fragment.viewModel.vehicleLive.value?.type
            }
            val indexOf = it.indexOf(companyOption)
            // pick correct value
            if (indexOf != -1) {
                // The +1 skips the hint at position 0; with options [A id 1, B id 2] and vehicle
                // type 2, indexOf is 1 and the spinner selects position 2, row B.
                fragment.binding.tripTypesSpinner.setSelection(indexOf + 1)
            }
            fragment.binding.tripTypesSpinner.onItemSelectedListener =
                TripWorkplaceSelectionListener(fragment, it)
        }
    }
}
