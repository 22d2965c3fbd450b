/*
 * Launches an IgnoredVehiclesTask in the fragment's view lifecycle scope for a non-empty list of
 * ignored vehicles. A null or empty list only clears the footer text.
 */
package com.lorsano.app.ui.app.workplace_detail.delivery

import androidx.lifecycle.lifecycleScope
import com.lorsano.app.services.delivery.model.Vehicle
import kotlinx.coroutines.launch

class IgnoredVehiclesListener(private val receiver: WorkplaceDeliveryFragment) : (Any?) -> Unit {
    fun onIgnoredVehicles(p1: List<Vehicle>?) {
        if (p1 != null && p1.isNotEmpty()) {
            receiver.viewLifecycleOwner.lifecycleScope.launch(
                block = IgnoredVehiclesTask(p1, receiver)
            )
        } else {
            // footerText is also cleared by the beacon statistics listener, so whichever listener
            // runs last decides what it shows.
            receiver.binding!!.footerText.text = ""
        }
    }

    override fun invoke(p1: Any?) {
        onIgnoredVehicles(p1 as List<Vehicle>?)
    }
}
