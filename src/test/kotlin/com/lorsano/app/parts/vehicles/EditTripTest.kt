/*
 * Follows trip 901 from its detail sheet into the edit sheet, then waits for every row the sheet
 * fills from separate loads. It then changes the end odometer, saves, and checks the PUT body on
 * the trip's edit path. The waits come before the save, so the body is checked with the driver,
 * vehicle and workplace rows already filled. The test ends by waiting for the edit sheet to give
 * way.
 */
package com.lorsano.app.parts.vehicles

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.lorsano.app.AppTest
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.vehicle.edit_trip_detail.EditVehicleTripDetailBottomFragment
import com.lorsano.app.ui.app.vehicle.trip_detail.VehicleTripDetailBottomFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J49: the trip detail sheet's edit button opens the trip's edit sheet, which saves a changed odometer. */
@RunWith(RobolectricTestRunner::class)
class EditTripTest : AppTest() {

    @Test
    fun tripDetailsEditButtonOpensTheTripFormAndSavesTheEdit() {
        val main = startMainScreen()
        openFirstTripDetail(main)
        shown(main)!!.requireView().findViewById<View>(R.id.editButton).performClick()

        assertTrue(waitFor { shown(main) is EditVehicleTripDetailBottomFragment })
        val view = { id: Int -> shown(main)!!.requireView().findViewById<TextView>(id) }
        // Before any edit, the end odometer shows the trip's stored value.
        assertTrue(waitFor { view(R.id.odometerEndInput).text.toString() == "15284.2" })
        assertTrue(waitFor { view(R.id.driverValue).text.toString() == "Dana Demo" })
        // the vehicle and workplace pickers fill their rows as their own loads end
        assertTrue(waitFor { view(R.id.vehicleValue).text.toString() == "Skoda Octavia 1AB 2345" })
        assertTrue(waitFor { view(R.id.tripWorkplaceValue).text.toString() == "Demo site Prague" })
        (view(R.id.odometerEndInput) as EditText).setText("15290.0")
        view(R.id.saveButton).performClick()

        assertTrue(waitFor { backend.received("PUT", "vehicle/trips/901/edit/").isNotEmpty() })
        val sent = backend.received("PUT", "vehicle/trips/901/edit/")[0]
        // The body must hold the new end, the untouched start, and the ids for driver, vehicle and
        // construction, each matched as a JSON substring.
        listOf("\"odometer_end\":\"15290.0\"", "\"odometer_start\":\"15230.0\"", "\"driver\":\"1\"", "\"vehicle\":\"11\"",
            "\"construction\":\"1\"").forEach { assertTrue(sent, it in sent) }
        // The edit sheet is replaced once the save goes through.
        assertTrue(waitFor { shown(main) !is EditVehicleTripDetailBottomFragment })
    }
}
