/*
 * Writes the iBeacon statistics into the fragment's statistics text view, one formatted entry per
 * line, and needs the fragment's binding to be non-null when invoked.
 */
package com.lorsano.app.ui.app.workplace_detail.delivery

internal class DetectedIBeaconsStatisticsUpdate(
    private val stats: List<WorkplaceDeliveryViewModel.IBeaconStatistic>,
    private val fragment: WorkplaceDeliveryFragment
) : Function0<Unit> {

    override fun invoke() {
        val binding = fragment.binding!!
        binding.iBeaconsStatisticsText.setText(
            stats.joinToString(separator = "\n", transform = IBeaconStatisticFormatter)
        )
    }
}
