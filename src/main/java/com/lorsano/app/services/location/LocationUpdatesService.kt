package com.lorsano.app.services.location

import android.app.Service
import android.content.Intent
import android.os.IBinder
import app.listeners.IBeacon

/**
 * The bound service that the app shell starts for location updates and iBeacon scans. It holds
 * the scan state that the tours and the store share.
 */
class LocationUpdatesService : Service() {

    override fun onBind(intent: Intent?): IBinder = LocationBinder(this)

    /** Told of every iBeacon seen nearby. */
    interface IBeaconCallback {
        fun onIBeaconDetected(iBeacon: IBeacon)
    }

    /** Told of scanned tags and of changes to the blacklist. */
    interface IBeaconScanCallback {
        fun onIBeaconScanned(tag: String, lat: Double?, lng: Double?)
        fun onBlacklistChanged()
    }

    companion object {
        /** The tag scanned last, blank when none. */
        @JvmStatic
        var lastScannedTag: String = ""

        /** Tags that are not reported again. */
        @JvmStatic
        val blacklistedTags: MutableList<String> = mutableListOf()
    }
}
