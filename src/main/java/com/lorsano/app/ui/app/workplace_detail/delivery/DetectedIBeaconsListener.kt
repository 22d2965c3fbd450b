/*
 * Passes a non-empty list of detected beacons to a DetectedIBeaconsTask launched in the fragment's
 * view lifecycle scope, so the work is cancelled when the view is destroyed. A null or empty list
 * clears the beacon text.
 */
package com.lorsano.app.ui.app.workplace_detail.delivery

import androidx.lifecycle.lifecycleScope
import app.listeners.IBeacon
import kotlinx.coroutines.launch

class DetectedIBeaconsListener(private val receiver: WorkplaceDeliveryFragment) :
    (Any?) -> Unit {
    fun onDetectedIBeacons(p1: List<IBeacon>?) {
        if (p1 != null && p1.isNotEmpty()) {
            receiver.viewLifecycleOwner.lifecycleScope.launch(
                block = DetectedIBeaconsTask(p1, receiver)
            )
        } else {
            receiver.binding!!.detectedBeaconsText.text = ""
        }
    }

    override fun invoke(p1: Any?) {
        onDetectedIBeacons(p1 as List<IBeacon>?)
    }
}
