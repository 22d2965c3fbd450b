/*
 * Checks the trip edit sheet's own listeners: typing an end odometer computes the distance, and a
 * place chosen in the locations selector becomes the start location. That place is sent in the
 * saved trip's manual_start object. openEditSheet is the shared setup. It returns a lookup from a
 * view id to a TextView in whichever sheet is currently shown, so views are fetched afresh after
 * the selector sheet closes.
 */
package com.lorsano.app.parts.vehicles

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorsano.app.AppTest
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.AppActivity
import com.lorsano.app.ui.app.vehicle.edit_trip_detail.EditVehicleTripDetailBottomFragment
import com.lorsano.app.ui.app.vehicle.trip_locations_selector.RalmeRiaSelectorBottomFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J49: the trip edit sheet's own handlers: the odometer listeners fill the distance and a place picked in the locations selector is saved. */
@RunWith(RobolectricTestRunner::class)
class EditTripHandlersTest : AppTest() {

    /**
     * Waits until the edit sheet shows trip 901's end odometer and its root layout is visible, so
     * that its inputs are filled before a test touches them.
     */
    private fun openEditSheet(main: AppActivity): (Int) -> TextView {
        openFirstTripDetail(main)
        shown(main)!!.requireView().findViewById<View>(R.id.editButton).performClick()
        assertTrue(waitFor { shown(main) is EditVehicleTripDetailBottomFragment })
        val view = { id: Int -> shown(main)!!.requireView().findViewById<TextView>(id) }
        assertTrue(waitFor { view(R.id.odometerEndInput).text.toString() == "15284.2" })
        assertTrue(waitFor { shown(main)!!.requireView().findViewById<View>(R.id.rootLayout).visibility == View.VISIBLE })
        return view
    }

    @Test
    fun typingTheEndOdometerFillsTheDistanceDriven() {
        val main = startMainScreen()
        val view = openEditSheet(main)
        // the sheet laid out on a phone-sized screen, so that its inputs can take the focus, as a tap gives it
        shown(main)!!.requireView().run { measure(0, 0); layout(0, 0, 1080, 1920) }
        val end = view(R.id.odometerEndInput) as EditText
        // Asserted so that a refused focus shows up here, not later as a wrong distance.
        assertTrue(end.requestFocus())
        end.setText("15300.5")

        // End minus start: 15300.5 − 15230.0 = 70.5, where 15230.0 is trip 901's start odometer.
        assertEquals("70.5", view(R.id.odometerTotalInput).text.toString())
    }

    @Test
    fun aPlacePickedForTheStartIsSaved() {
        val main = startMainScreen()
        val view = openEditSheet(main)
        assertTrue(waitFor { view(R.id.startLocationValue).text.toString() == "Prague depot" })
        // Tapping the start location row opens the locations selector in place of the edit sheet.
        view(R.id.startLocationValue).performClick()

        assertTrue(waitFor { shown(main) is RalmeRiaSelectorBottomFragment })
        val list = { shown(main)!!.requireView().findViewById<RecyclerView>(R.id.workplacesRecyclerView) }
        assertTrue(waitFor { list().adapter?.itemCount == 2 })
        // Row 1, the second place, is picked; the selector closes and the edit sheet shows that
        // place's label.
        laidOut(list()).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertTrue(waitFor { shown(main) is EditVehicleTripDetailBottomFragment })
        assertTrue(waitFor { view(R.id.startLocationValue).text.toString() == "Nadrazni 5, Brno" })
        view(R.id.saveButton).performClick()

        assertTrue(waitFor { backend.received("PUT", "vehicle/trips/901/edit/").isNotEmpty() })
        val sent = backend.received("PUT", "vehicle/trips/901/edit/")[0]
        // Cuts the manual_start object out of the JSON text, from its key to the first closing
        // brace, so the checks below look only inside it.
        val start = sent.substringAfter("\"manual_start\":").substringBefore("}")
        // Latitude, longitude and label must all sit in manual_start, so the picked place's
        // coordinates travel with its label; the whole body is the failure message.
        listOf("\"latitude\":49.1951", "\"longitude\":16.6068", "\"label\":\"Nadrazni 5, Brno\"").forEach { assertTrue(sent, it in start) }
    }
}
