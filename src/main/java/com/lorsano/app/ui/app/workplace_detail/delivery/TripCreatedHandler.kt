/*
 * Reacts to a created trip. It builds the message, clears the delivery note and the selected
 * vehicle, hides the keyboard, then shows the success text with any extra messages through a1 with
 * 5000.
 */
package com.lorsano.app.ui.app.workplace_detail.delivery

import androidx.activity.a1
import app.api.dto2.ApiTripCreateBody
import com.lorsano.app.standalone.R
import com.lorsano.app.utils.hideKeyboardFromContent

internal class TripCreatedHandler(private val fragment: WorkplaceDeliveryFragment) : Function1<ApiTripCreateBody?, Unit> {

    override fun invoke(response: ApiTripCreateBody?) {
        var error = ""
        val errors = response?.getNonFieldErrors()
        if (errors != null) {
            val sb = StringBuffer()
            errors.forEach { item -> sb.append(item) }
            // The messages are joined with no separator behind ". ", so ["A","B"] gives ". AB"; a
            // null response or a null list leaves error empty.
            error = ". $sb"
        }
        val binding = fragment.binding!!
        binding.DeliveryNote.setText("")
        fragment.clearSelectedVehicle()
        fragment.requireActivity().hideKeyboardFromContent()
        a1(
            fragment.requireActivity(),
            fragment.getString(R.string.delivery_new_trip_created_successfully) + error,
            5000,
            if (error.isEmpty()) R.color.md_blue_400 else R.color.md_yellow_A700
        )
    }
}
