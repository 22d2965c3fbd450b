/*
 * For an authenticated user, rechecks the device services. When location permissions are also
 * granted, it refreshes the tracker icon and binds the activity to the location updates service
 * once.
 */
package com.lorsano.app.ui.app

import android.content.Context
import android.content.Intent
import com.lorsano.app.services.location.LocationUpdatesService
import com.lorsano.app.utils.hasLocationPermissions

class StartLocationUpdateService(private val receiver: AppActivity) : () -> Unit {
    override fun invoke() {
        // The force-GPS / force-Bluetooth flags stored at login: the location disclosure or the
        // mandatory-services screen while they are not met.
        if (receiver.isAuthenticated()) receiver.checkDeviceServices()
        if (receiver.isAuthenticated() && hasLocationPermissions(receiver)) {
            receiver.updateLocationTrackerIcon(state = receiver.gartaTixViewModel.getLocationTrackerState())
            // locationBound guards against a second bind. It is set right after bindService is
            // called, not when the connection reports back.
            if (receiver.locationBound.not()) {
                receiver.locationConnection = com.lorsano.app.ui.app.LocationServiceConnection(receiver)
                val intent = Intent(receiver, LocationUpdatesService::class.java)
                // BIND_AUTO_CREATE creates the service if it is not already running.
                receiver.bindService(intent, receiver.locationConnection!!, Context.BIND_AUTO_CREATE)
                receiver.locationBound = true
            }
        }
    }

}
