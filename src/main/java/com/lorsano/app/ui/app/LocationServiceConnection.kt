package com.lorsano.app.ui.app

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import com.lorsano.app.services.location.LocationBinder
import com.lorsano.app.services.location.LocationUpdatesService

/** Connection to the bound location service; [service] is set while it is connected. */
class LocationServiceConnection : ServiceConnection {
    var service: LocationUpdatesService? = null

    override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
        service = (binder as? LocationBinder)?.service
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        service = null
    }
}
