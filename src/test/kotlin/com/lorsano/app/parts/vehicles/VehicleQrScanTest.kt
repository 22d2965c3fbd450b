package com.lorsano.app.parts.vehicles

import android.Manifest
import android.widget.TextView
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.lorsano.app.AppTest
import com.lorsano.app.LorsaNoApplication
import com.lorsano.app.ui.app.QRScanActivity
import com.lorsano.app.ui.app.vehicle.vehicle_trips.JalteRenFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** J47/J63: a vehicle scanned from the main screen's QR scan opens its trips; one without bookmarks is left with a message. */
@RunWith(RobolectricTestRunner::class)
class VehicleQrScanTest : AppTest() {

    @Test
    fun scannedVehicleWithoutBookmarksIsLeftWithAMessage() {
        val main = startMainScreen()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // the tools permission comes with the navigation that the main screen loads (TOOLS in it)
        assertTrue(waitFor { LorsaNoApplication.graph.apiConfigProvider.get().isNotificationsEnabled() })
        // as the bottom bar's SCAN_QR item does
        main.startQRScanActivity()
        val started = shadowOf(main).nextStartedActivityForResult
        val scanner = Robolectric.buildActivity(QRScanActivity::class.java, started.intent).setup().get()
        scanner.handleResult(Result("https://demo/vehicles/detail/12", null, null, BarcodeFormat.QR_CODE))
        assertTrue(waitFor { scanner.isFinishing })
        shadowOf(main).receiveResult(started.intent, shadowOf(scanner).resultCode, shadowOf(scanner).resultIntent)

        assertTrue(waitFor { backend.received("GET", "vehicle/12/trips/").isNotEmpty() })
        assertTrue(waitFor { shown(main) != null && shown(main) !is JalteRenFragment })
        // the trips screen hides its refresh bar 500 ms after its trips came, when it has already been left
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
        assertTrue(waitFor {
            main.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString() ==
                "You have no access to this vehicle."
        })
    }
}
