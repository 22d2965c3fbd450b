/*
 * Writes an "Ignored:" header, one IgnoredVehicleFormatter line per vehicle and a trailing newline
 * into the fragment's text view; an empty list gives "Ignored:\n\n".
 */
package com.lorsano.app.ui.app.workplace_detail.delivery

import com.lorsano.app.services.delivery.model.Vehicle

internal class IgnoredVehiclesUpdate(private val vehicles: List<Vehicle>, private val fragment: WorkplaceDeliveryFragment) :
    Function0<Unit> {

    override fun invoke() {
        val binding = fragment.binding!!
        binding.ignoredVehiclesText.setText(
            "Ignored:\n" + vehicles.joinToString(
                separator = "\n",
                transform = IgnoredVehicleFormatter
            ) + "\n"
        )
    }
}
