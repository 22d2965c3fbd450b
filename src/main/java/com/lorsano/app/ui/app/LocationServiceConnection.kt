/*
 * Tracks the bound location service: on connect it takes the service from a LocationBinder and
 * gives it a scan callback for the activity, and on disconnect it drops the reference.
 */
package com.lorsano.app.ui.app

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import com.lorsano.app.services.location.LocationBinder
import com.lorsano.app.services.location.LocationUpdatesService

/**
 * Connection to the bound location service; [service] is set while it is connected. The main
 * screen's [LocationServiceCallback] is told of the checkpoint tags that the service scans.
 */
class LocationServiceConnection(private val activity: AppActivity) : ServiceConnection {
    var service: LocationUpdatesService? = null

    override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
        // A binder of another type gives null, so service stays null and no callback is set.
        service = (binder as? LocationBinder)?.service
        service?.scanCallback = LocationServiceCallback(activity)
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        service = null
    }
}
