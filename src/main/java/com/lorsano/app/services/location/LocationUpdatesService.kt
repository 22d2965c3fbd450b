/*
 * Collects location updates and iBeacon sightings and sends them to the server together. onCreate
 * injects the dependencies, then starts location updates and a BLE scan. Scan results are turned
 * into tags, checked against the stored checkpoints and queued in seenIBeacons. Each new location
 * drains that queue under its lock and sends the location with those sightings on an IO coroutine,
 * so a sighting goes out with at most one location. lastScannedTag and blacklistedTags live in the
 * companion and are shared by every instance.
 */
package com.lorsano.app.services.location

import android.annotation.SuppressLint
import android.app.Service
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.IBinder
import android.os.Looper
import app.listeners.IBeacon
import app.secure.storage.GartaTixStore
import com.lorsano.app.LorsaNoApplication
import com.lorsano.app.managers.location.LocationApiManager
import com.lorsano.app.utils.hasLocationPermissions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import logging.ErrorLog
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import java.util.Locale
import javax.inject.Inject

/**
 * The bound service that the app shell starts for location updates and iBeacon scans. It sends
 * each new position, with the allowed iBeacons seen since the last one, through
 * [LocationApiManager], and holds the scan state that the tours and the store share.
 */
class LocationUpdatesService : Service(), LocationListener {

    @Inject
    lateinit var locationApiManager: LocationApiManager

    @Inject
    lateinit var secureDataSource: GartaTixStore

    /** Told of every allowed iBeacon seen nearby (the delivery screen sets it while shown). */
    var detectionListener: IBeaconCallback? = null

    /** Told of every allowed iBeacon tag seen, for the security tour checkpoints. */
    var scanCallback: IBeaconScanCallback? = null

    var lastLocation: Location? = null
        private set

    /**
     * SupervisorJob keeps one failed send from cancelling the others.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * The scan path fills this list and the location path drains it, always under this list's own
     * lock.
     */
    private val seenIBeacons = ArrayList<IBeacon>()
    /**
     * Stays null without location permission, so onDestroy skips removeUpdates.
     */
    private var locationManager: LocationManager? = null
    /**
     * Set only after startScan returns, so stopping without a start does nothing.
     */
    private var scanning = false

    override fun onCreate() {
        super.onCreate()
        LorsaNoApplication.graph.inject(this)
        startLocationUpdates()
        // Both are started only here, so nothing retries if permission or Bluetooth is missing at
        // this moment.
        startIBeaconScan()
    }

    override fun onBind(intent: Intent?): IBinder = LocationBinder(this)

    override fun onDestroy() {
        locationManager?.removeUpdates(this)
        stopIBeaconScan()
        scope.cancel()
        super.onDestroy()
    }

    @SuppressLint("MissingPermission")
    private fun startLocationUpdates() {
        if (!hasLocationPermissions(this)) return
        val manager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        locationManager = manager
        // GPS and network each report locations if the device has them, and every location drains
        // the queue. Callbacks come on the main looper, at least 30 s apart, with no minimum
        // distance.
        listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
            .filter { manager.allProviders.contains(it) }
            .forEach {
                manager.requestLocationUpdates(it, UPDATE_INTERVAL_MS, UPDATE_DISTANCE_M, this, Looper.getMainLooper())
            }
    }

    override fun onLocationChanged(location: Location) {
        lastLocation = location
        // Copy, then clear, under one lock, so a sighting added meanwhile lands in the next batch
        // and is neither lost nor sent twice.
        val iBeacons = synchronized(seenIBeacons) {
            ArrayList(seenIBeacons).also { seenIBeacons.clear() }
        }
        scope.launch {
            // A failed send is only logged, and its drained sightings are not queued again.
            try {
                locationApiManager.sendLocation(
                    TRACKING_TYPE,
                    location.latitude,
                    location.longitude,
                    if (location.hasAccuracy()) location.accuracy else null,
                    null,
                    null,
                    iBeacons
                )
            } catch (e: Exception) {
                ErrorLog.log(e)
            }
        }
    }

    override fun onProviderEnabled(provider: String) {}

    override fun onProviderDisabled(provider: String) {}

    @Deprecated("Deprecated in Java")
    override fun onStatusChanged(provider: String?, status: Int, extras: android.os.Bundle?) {}

    private val bleScanCallback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult) {
            val data = result.scanRecord?.getManufacturerSpecificData(APPLE_ID) ?: return
            // data[22] is read only after parseIBeaconTag has accepted at least 23 bytes. It is
            // read as a signed byte, so 0xC5 gives a tx power of -59.
            parseIBeaconTag(data)?.let { onIBeaconSeen(it, result.rssi, data[22].toInt()) }
        }
    }

    @SuppressLint("MissingPermission")
    private fun startIBeaconScan() {
        try {
            val adapter = (getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager)?.adapter
            // With no adapter, or with Bluetooth off, this returns and scanning stays false.
            val scanner = adapter?.takeIf { it.isEnabled }?.bluetoothLeScanner ?: return
            scanner.startScan(bleScanCallback)
            scanning = true
        } catch (e: Exception) {
            ErrorLog.log(e)
        }
    }

    @SuppressLint("MissingPermission")
    private fun stopIBeaconScan() {
        if (!scanning) return
        try {
            (getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager)?.adapter
                ?.bluetoothLeScanner?.stopScan(bleScanCallback)
        } catch (e: Exception) {
            ErrorLog.log(e)
        }
        scanning = false
    }

    /**
     * Handles an iBeacon seen nearby: only tags in the stored allowed list count, a blacklisted
     * tag is skipped, and the same tag twice in a row is reported once.
     */
    fun onIBeaconSeen(tag: String, rssi: Int? = null, txPower: Int? = null) {
        // Checkpoint tags are matched case-insensitively because parseIBeaconTag emits lowercase
        // hex. A dropped tag never reaches the queue or either listener.
        if (blacklistedTags.contains(tag)) return
        if (secureDataSource.getCheckpoints().none { it.tag.equals(tag, ignoreCase = true) }) return
        val location = lastLocation
        val iBeacon = IBeacon(
            tag,
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).format(ZonedDateTime.now(ZoneId.of("UTC"))),
            location?.latitude,
            location?.longitude,
            location?.takeIf { it.hasAccuracy() }?.accuracy,
            null,
            if (rssi != null && txPower != null) distance(rssi, txPower) else -1.0
        )
        // The sighting is queued before the listeners run, so it goes out with the next location
        // whatever they do.
        synchronized(seenIBeacons) { seenIBeacons.add(iBeacon) }
        // This listener hears every allowed sighting, repeats included. scanCallback hears a tag
        // only when it differs from lastScannedTag, which all instances share.
        detectionListener?.onIBeaconDetected(iBeacon)
        if (tag != lastScannedTag) {
            lastScannedTag = tag
            scanCallback?.onIBeaconScanned(tag, location?.latitude, location?.longitude)
        }
    }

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

        const val TRACKING_TYPE = "background"
        private const val UPDATE_INTERVAL_MS = 30_000L
        private const val UPDATE_DISTANCE_M = 0f
        private const val APPLE_ID = 0x004C

        /**
         * Reads an iBeacon advertisement (0x02 0x15, 16-byte UUID, major, minor, tx power) into
         * its tag "uuid:major:minor"; null for any other payload.
         */
        @JvmStatic
        fun parseIBeaconTag(data: ByteArray): String? {
            if (data.size < 23 || data[0].toInt() != 0x02 || data[1].toInt() != 0x15) return null
            // Each byte becomes two lowercase hex digits, negative bytes included (0xAB gives ab).
            // The 32 digits are then cut into groups of 8-4-4-4-12.
            val hex = data.copyOfRange(2, 18).joinToString("") { "%02x".format(it) }
            val uuid = "${hex.substring(0, 8)}-${hex.substring(8, 12)}-${hex.substring(12, 16)}-" +
                "${hex.substring(16, 20)}-${hex.substring(20)}"
            // Major and minor are unsigned big-endian: bytes 0x01 0x02 give 258, and the 0xff mask
            // keeps a 0xFF byte as 255 instead of -1.
            val major = ((data[18].toInt() and 0xff) shl 8) or (data[19].toInt() and 0xff)
            val minor = ((data[20].toInt() and 0xff) shl 8) or (data[21].toInt() and 0xff)
            return "$uuid:$major:$minor"
        }

        /**
         * Tx -59 and RSSI -79 give 10^((-59+79)/20) = 10.0. Equal values give 1.0, and each 20 dB
         * weaker signal multiplies the result by ten.
         */
        private fun distance(rssi: Int, txPower: Int): Double =
            Math.pow(10.0, (txPower - rssi) / 20.0)
    }
}
