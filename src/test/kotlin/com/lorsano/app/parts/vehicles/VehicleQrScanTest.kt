/*
 * Scans a vehicle link from the main screen and follows the navigation that results. The trips
 * screen must open and load vehicle 12, then be left, and a no-access snackbar must show.
 * Destinations are recorded by a listener because the trips screen can be gone before any wait
 * sees it shown.
 */
package com.lorsano.app.parts.vehicles

import com.lorsano.app.AppTest
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.vehicle.vehicle_trips.JalteRenFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** J47/J63: a vehicle scanned from the main screen's QR scan opens its trips; one without bookmarks is left with a message. */
@RunWith(RobolectricTestRunner::class)
class VehicleQrScanTest : AppTest() {

    @Test
    fun scannedVehicleWithoutBookmarksIsLeftWithAMessage() {
        val main = startMainScreen()
        // Every destination id entered after the scan, in order.
        val opened = mutableListOf<Int>()
        main.navController!!.addOnDestinationChangedListener { _, destination, _ -> opened += destination.id }
        scanFromMainScreen(main, "https://demo/vehicles/detail/12")

        // the trips screen opens and loads its vehicle; with no bookmarks it is left, often before it asks for its trips
        assertTrue(waitFor { R.id.JalteRenFragment in opened && backend.received("GET", "vehicle/12/").isNotEmpty() })
        assertTrue(waitFor { shown(main) != null && shown(main) !is JalteRenFragment })
        // the trips screen hides its refresh bar 500 ms after its trips came, when it has already been left
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
        // Waits for this exact wording; a different text or no snackbar fails.
        assertTrue(waitFor {
            snackbarText(main) ==
                "You have no access to this vehicle."
        })
    }
}
