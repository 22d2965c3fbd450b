/*
 * Reacts to a failed trip creation. It shows the vehicle-required label with the first vehicle
 * message, or hides the label and clears its text when there is none, then passes any non-field
 * messages to h1 with 5000.
 */
package com.lorsano.app.ui.app.workplace_detail.delivery

import androidx.activity.h1
import app.api.dto2.TripDataErrorResponse
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.show

internal class TripNotCreatedHandler(private val fragment: WorkplaceDeliveryFragment) :
    Function1<TripDataErrorResponse?, Unit> {

    override fun invoke(response: TripDataErrorResponse?) {
        // True only when the response and its vehicle list exist and the list is non-empty, so
        // get(0) below always has an element.
        var showError = response?.vehicle?.isNotEmpty() == true
        if (showError) {
            val binding = fragment.binding!!
            binding.selectedVehicleRequiredLabel.root.show()
            val binding2 = fragment.binding!!
            binding2.selectedVehicleRequiredLabel.labelText.setText(response?.vehicle?.get(0))
        } else {
            val binding = fragment.binding!!
            binding.selectedVehicleRequiredLabel.root.hide()
            val binding2 = fragment.binding!!
            binding2.selectedVehicleRequiredLabel.labelText.setText("")
        }

        if (response?.nonFieldErrors?.isNotEmpty() == true) {
            val sb = StringBuffer()
            // The messages are concatenated with no separator, so ["A","B"] becomes "AB".
            response.nonFieldErrors.forEach { sb.append(it) }
            h1(fragment.requireActivity(), sb.toString(), 5000)
        }
    }
}
