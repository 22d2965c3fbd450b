/*
 * Passes a non-empty list of beacon statistics to a DetectedIBeaconsStatisticsTask in the
 * fragment's view lifecycle scope. A null or empty list clears both the footer and title texts.
 */
package com.lorsano.app.ui.app.workplace_detail.delivery

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class DetectedIBeaconsStatisticsListener(private val receiver: WorkplaceDeliveryFragment) :
    (Any?) -> Unit {
    fun onDetectedIBeaconsStatistics(p1: List<WorkplaceDeliveryViewModel.IBeaconStatistic>?) {
        if (p1 != null && p1.isNotEmpty()) {
            receiver.viewLifecycleOwner.lifecycleScope.launch(
                block = DetectedIBeaconsStatisticsTask(p1, receiver)
            )
        } else {
            receiver.binding!!.run {
                footerText.text = ""
                titleText.text = ""
            }
        }
    }

    override fun invoke(p1: Any?) {
        // Only the list itself is checked at runtime, not the type of its elements.
        onDetectedIBeaconsStatistics(p1 as List<WorkplaceDeliveryViewModel.IBeaconStatistic>?)
    }
}
