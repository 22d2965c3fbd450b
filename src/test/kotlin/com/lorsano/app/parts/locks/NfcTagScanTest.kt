/*
 * Checks that checkpoint visits reach the backend from two sources: an NFC tag delivered to the
 * main screen as a new intent, and an iBeacon heard by the location service's Bluetooth scan. The
 * NFC test builds the activity from the intent the launcher login started and creates the Tag
 * through a reflected factory. The iBeacon test binds a Robolectric-built LocationUpdatesService
 * to the activity, loads the tours screen so their beacon tags are stored, and has the service
 * send one position. Only then does it feed a scan result into the single registered scan
 * callback, so the visit depends on all three earlier steps.
 */
package com.lorsano.app.parts.locks

import android.Manifest
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.Location
import android.location.LocationManager
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.os.Bundle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.lorsano.app.AppTest
import com.lorsano.app.services.location.LocationUpdatesService
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.AppActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** N3 NFC tag reading: a tag that the main screen's foreground dispatch receives is sent as a checkpoint visit; N5: so
 * is a checkpoint's iBeacon that the location service scans. */
@RunWith(RobolectricTestRunner::class)
class NfcTagScanTest : AppTest() {

    @Test
    fun scannedTagIsSentAsCheckpointVisit() {
        // nextStarted(logInFromLauncher(...)) gives the intent the login flow started, so the
        // activity is created as it would be after logging in.
        val main = Robolectric.buildActivity(AppActivity::class.java, nextStarted(logInFromLauncher("demo", "demo123"))).setup()
        val id = byteArrayOf(0x12, 0x34, 0x56, 0x78)
        // createMockTag is not public API, so it is called by reflection with the ID, no
        // technologies, no extras and a handle of 0.
        val tag = Tag::class.java.getMethod("createMockTag", ByteArray::class.java, IntArray::class.java, Array<Bundle>::class.java, Long::class.java)
            .invoke(null, id, intArrayOf(), arrayOf<Bundle>(), 0L) as Tag
        // as Android delivers a tag to the resumed activity that asked for foreground dispatch
        main.newIntent(Intent(NfcAdapter.ACTION_TAG_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag))
        // Re-reads the recorded POST bodies on each call.
        val sent = { backend.received("POST", "security-tours/checkpoint-visit/") }
        assertTrue(waitFor { sent().isNotEmpty() })
        // the ID's first three bytes reversed, 0x563412
        assertTrue(sent().single(), sent().single().contains("\"rfid\":\"5649426\""))
    }

    /** N5: a tour checkpoint's iBeacon that the location service scans, after a position it sent, is sent as a checkpoint visit. */
    @Test
    fun scannedCheckpointIBeaconIsSentAsCheckpointVisit() {
        // Location permissions are granted first, before anything asks for location updates or a
        // scan.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val bluetooth = (app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        // Bluetooth is enabled so the service has a scanner to start.
        shadowOf(bluetooth).setEnabled(true)
        // create() runs onCreate; this instance is the one the activity must end up bound to.
        val service = Robolectric.buildService(LocationUpdatesService::class.java).create().get()
        val intent = Intent(app, LocationUpdatesService::class.java)
        // Makes bindService for this intent hand back this service's own binder, so the activity
        // connects to this instance.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.component, service.onBind(intent))
        val main = startMainScreen()
        // Identity, not equality: the activity must hold exactly the service built above.
        assertTrue(waitFor { main.locationService === service })
        // the tours screen stores the tours' iBeacon tags
        main.findNavController(R.id.app_nav_host_fragment).navigate(R.id.FensaTixFragment)
        // One tour is listed, and its beacon list must have been fetched.
        assertTrue(waitFor { shown(main)?.view?.findViewById<RecyclerView>(R.id.fensaTixRecyclerView)?.adapter?.itemCount == 1 })
        assertTrue(backend.received("GET", "security-tours/i-beacons-list/").isNotEmpty())
        // a position that the service sends before the checkpoint is heard keeps the tours' tags allowed (its answer,
        // handled, ends in the tracking broadcast)
        var handled = false
        // Registered before the location is simulated, so the broadcast cannot be missed.
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { handled = true }
        }, IntentFilter("com.lorsano.broadcast.LOCATION_TRACKING_CHANGE"))
        val here = Location(LocationManager.GPS_PROVIDER).apply { latitude = 49.1951; longitude = 16.6068 }
        // The simulated GPS fix reaches the location listeners, and the service then sends it.
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(here)
        assertTrue(waitFor { handled })
        // The position POST must have gone out before the beacon is heard.
        assertTrue(backend.received("POST", "person/location/add/").isNotEmpty())

        // the scanner hears the checkpoint's advertisement (Apple data: 02 15, UUID, major 1, minor 2, tx power)
        val uuid = "fda50693a4e24fb1afcfc6eb07647825".chunked(2).map { it.toInt(16).toByte() }
        val bytes = byteArrayOf(0x1A, 0xFF.toByte(), 0x4C, 0x00, 0x02, 0x15) + uuid + byteArrayOf(0, 1, 0, 2, -59)
        // parseFromBytes is a hidden static method, so it is called by reflection to build the
        // ScanRecord.
        val record = ScanRecord::class.java.getMethod("parseFromBytes", ByteArray::class.java).invoke(null, bytes) as ScanRecord
        // single() also requires that exactly one scan was started.
        shadowOf(bluetooth.bluetoothLeScanner).scanCallbacks.single()
            .onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, ScanResult(bluetooth.getRemoteDevice("00:11:22:33:44:55"), record, -60, 0L))
        // The expected ID joins the UUID, written with dashes, to major and minor with colons.
        assertTrue(waitFor { backend.received("POST", "security-tours/checkpoint-visit/").any { "\"i_beacon_id\":\"fda50693-a4e2-4fb1-afcf-c6eb07647825:1:2\"" in it } })
        // Destroyed by hand, since the test created the service directly and nothing else ends it.
        service.onDestroy()
    }
}
