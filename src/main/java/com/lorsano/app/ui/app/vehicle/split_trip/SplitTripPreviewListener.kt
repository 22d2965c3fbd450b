/*
 * Shows a preview of a trip split into two parts. The info panel is hidden, the split-data panel
 * and save button are shown, and the text fields are filled for whichever part is present. Then
 * both parts' locations are redrawn on the map. The pair or either half may be null, and a missing
 * half leaves its fields unchanged. Old split overlays are removed with SPLIT_TRIP_OVERLAY_FILTER
 * before loadSplitTripOverlays runs in a lifecycle coroutine stored in addTripJob.
 */
package com.lorsano.app.ui.app.vehicle.split_trip

import androidx.lifecycle.lifecycleScope
import app.trip.SplittedVehicleTripDetail
import com.lorsano.app.standalone.R
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.show
import kotlinx.coroutines.async

internal class SplitTripPreviewListener : Function1<Pair<SplittedVehicleTripDetail?, SplittedVehicleTripDetail?>?, Unit> {
    private val receiver: SplitTripBottomFragment

    constructor(receiver: SplitTripBottomFragment) {
        this.receiver = receiver
    }

    override fun invoke(it: Pair<SplittedVehicleTripDetail?, SplittedVehicleTripDetail?>?) = applySplitTripPreview(it)
    fun applySplitTripPreview(it: Pair<SplittedVehicleTripDetail?, SplittedVehicleTripDetail?>?) {
        with(receiver) {
            // Unlike the trip detail listener, which returns on a null binding, this one throws.
            val binding = binding!!
            binding.infoLayout.hide()
            binding.splitttedDataContent.show()
            binding.saveButton.show()

            val firstSplit = it?.first
            firstSplit?.let { splitTripDetail ->
                binding.datetimeStartView.text = splitTripDetail.datetimeStart
                binding.datetimeEndView.text = splitTripDetail.datetimeEnd
                binding.userDistanceView.text = splitTripDetail.userDistance
                binding.odometerStartView.text = splitTripDetail.odometerStart
                binding.odometerEndView.text = splitTripDetail.odometerEnd
            }

            val secondSplit = it?.second
            secondSplit?.let { second ->
                binding.secondDatetimeStartView.text = second.datetimeStart
                binding.secondDatetimeEndView.text = second.datetimeEnd
                binding.secondUserDistanceView.text = second.userDistance
                binding.secondOdometerStartView.text = second.odometerStart
                binding.secondOdometerEndView.text = second.odometerEnd
            }

            // The first part is drawn in md_blue_800 and the second in green_map_perimeter. A null
            // half still adds an entry, with null locations.
            val splitDetails = listOf(
                it?.first?.locations to R.color.md_blue_800,
                it?.second?.locations to R.color.green_map_perimeter
            )

            val overlayManager = binding.mapView.overlays
            overlayManager.removeAll(SPLIT_TRIP_OVERLAY_FILTER)
            showLoading()
            addTripJob =
                lifecycleScope.async {
                    loadSplitTripOverlays(receiver, splitDetails)
                }
        }
    }
}
