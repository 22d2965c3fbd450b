/*
 * Selects two trips in My trips, opens the multiple-edit sheet and changes the end odometer. One
 * PUT must then carry the shared fields in its body and both trip ids in its trips query. The
 * selection follows a fixed order: a long press on one row starts selection, and only then does a
 * plain tap add another row. The list is laid out again between these steps so the rows reflect
 * the selection.
 */
package com.lorsano.app.parts.vehicles

import android.widget.EditText
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.lorsano.app.AppTest
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.vehicle.multiple_edit_trip_detail.MultipleEditVehicleTripDetailBottomFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J51: two trips of one vehicle, selected in my trips, are edited together and the edit is sent for both. */
@RunWith(RobolectricTestRunner::class)
class MultipleEditTripsTest : AppTest() {

    @Test
    fun editingTwoSelectedTripsIsSent() {
        val main = startMainScreen()
        main.findNavController(R.id.app_nav_host_fragment).navigate(R.id.ProfileOverviewFragment)
        // The profile screen's spinner switches it to My trips.
        pickInSpinner(main, R.id.materialSpinnerView, "My trips")
        val list = { main.findViewById<RecyclerView?>(R.id.myTripsRecyclerView) }
        // Three trips are listed; rows 0 and 2 are the ones selected below.
        assertTrue(waitFor { list()?.adapter?.itemCount == 3 })
        laidOut(list()!!)
        // a long press on trip 901 starts the selection, a tap adds trip 903 (the same vehicle)
        list()!!.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        // Laid out again after the long press, so the row tapped next is bound in its selection
        // state.
        laidOut(list()!!)
        list()!!.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        main.findViewById<android.view.View>(R.id.editSelectedItemsButton).performClick()

        assertTrue(waitFor { shown(main) is MultipleEditVehicleTripDetailBottomFragment })
        val input = { id: Int -> shown(main)!!.requireView().findViewById<EditText>(id) }
        // The sheet shows the start odometer 15230.0 before any change.
        assertTrue(waitFor { input(R.id.odometerStartInput).text.toString() == "15230.0" })
        input(R.id.odometerEndInput).setText("15400.0")
        shown(main)!!.requireView().findViewById<android.view.View>(R.id.saveButton).performClick()

        assertTrue(waitFor { backend.received("PUT", "vehicle/trips/multiple-edit/").isNotEmpty() })
        val sent = backend.received("PUT", "vehicle/trips/multiple-edit/")[0]
        // The start odometer is sent although only the end was changed, together with the vehicle
        // id.
        listOf("\"odometer_end\":\"15400.0\"", "\"odometer_start\":\"15230.0\"", "\"vehicle\":\"11\"").forEach { assertTrue(sent, it in sent) }
        // Both trip ids go in one comma-joined query value, "901,903", taken from the last PUT on
        // that path.
        assertEquals("901,903", backend.requests().last { it.method() == "PUT" && it.path() == "vehicle/trips/multiple-edit/" }.query()["trips"])
        // The sheet is replaced once the save succeeds.
        assertTrue(waitFor { shown(main) !is MultipleEditVehicleTripDetailBottomFragment })
    }
}
