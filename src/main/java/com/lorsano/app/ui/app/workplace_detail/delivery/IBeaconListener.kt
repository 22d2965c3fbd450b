/*
 * Handles each iBeacon detection from the location service. It matches the beacon to a view-model
 * vehicle by tag, skips unknown, inactive or ignored vehicles, stamps the vehicle's first
 * detection time, records the beacon and then refreshes the detected vehicles.
 */
package com.lorsano.app.ui.app.workplace_detail.delivery

import app.listeners.IBeacon
import com.lorsano.app.services.location.LocationUpdatesService
import org.threeten.bp.ZonedDateTime

class IBeaconListener(private val fragment: WorkplaceDeliveryFragment) : LocationUpdatesService.IBeaconCallback {

    override fun onIBeaconDetected(iBeacon: IBeacon) {
        val vm = fragment.viewModel
        val vehicle = vm.vehicles?.firstOrNull { it.iBeaconTag == iBeacon.tag }
        if (vehicle == null || !vehicle.iBeaconIsActive) {return}
        if (vm.ignoredVehicles.any { it.vehicleId == vehicle.id }) {return}
        val firstDetection = vehicle.firstIBeaconDetection
        if (firstDetection != null) {
            // A first detection older than 30 minutes starts a new window: if the vehicle was
            // first seen at 10:00 and is seen again at 10:31, the time resets to 10:31, while at
            // 10:29 it stays.
            if (firstDetection.plusMinutes(30L).isBefore(ZonedDateTime.now())) {
                vehicle.firstIBeaconDetection = ZonedDateTime.now()
            }
        } else {
            vehicle.firstIBeaconDetection = ZonedDateTime.now()
        }
        vm.iBeaconDetections.add(iBeacon)
        vm.updateDetectedVehicles()
    }

}
