/*
 * Drives the fuel sheet from the overview's trip row through the person selector and back, then
 * saves a fueling and checks what was sent. The fuel sheet is looked up among the primary
 * navigation fragment's child fragments, while the selector is found through shown(main). The
 * steps must run in this order: the default person must show before the field is tapped, and the
 * selector must have closed with the new name before the amounts are typed and saved.
 */
package com.lorsano.app.parts.vehicles

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorsano.app.AppTest
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.person.person_selector.DravoDexBottomFragment
import com.lorsano.app.ui.app.vehicle.vehicle_expenses.vehicle_fuel.VehicleFuelBottomSheetFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J53's person picker: the fuel sheet's person field opens the person selector; the picked person is the fueling's. */
@RunWith(RobolectricTestRunner::class)
class PersonSelectorTest : AppTest() {

    @Test
    fun fuelSheetsPersonFieldPicksAnotherPersonForTheFueling() {
        val main = startMainScreen()
        // Position 5 counts from the spacer at 0: assign vehicle 1, new trip 2, last trip 3, all
        // trips 4, fuel 5.
        tapOverviewTripOption(main, 5)
        // A lambda rather than a value, so each call finds the sheet's current view; single()
        // fails if no fuel sheet or more than one is open.
        val fuel = { main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.filterIsInstance<VehicleFuelBottomSheetFragment>().single().view!! }
        assertTrue(waitFor { fuel().findViewById<TextView>(R.id.personValue).text.toString() == "Dana Demo" })
        fuel().findViewById<View>(R.id.personValue).performClick()
        val list = { (shown(main) as? DravoDexBottomFragment)?.view?.findViewById<RecyclerView>(R.id.personsRecyclerView) }
        // Two persons are listed, and position 1 is the second; the saved body must carry that
        // person's id.
        assertTrue(waitFor { (list()?.adapter?.itemCount ?: 0) == 2 })
        laidOut(list()!!).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertTrue(waitFor { fuel().findViewById<TextView>(R.id.personValue).text.toString() == "Milan Novak" && shown(main) !is DravoDexBottomFragment })
        fuel().findViewById<EditText>(R.id.firstFuelAmount).setText("40")
        fuel().findViewById<EditText>(R.id.firstFuelPrice).setText("1500")
        fuel().findViewById<View>(R.id.saveButton).performClick()
        assertTrue(waitFor { backend.received("POST", "vehicle/fuel-data/create/").isNotEmpty() })
        val body = backend.received("POST", "vehicle/fuel-data/create/").last()
        // The body is passed as the assertion message, so a failure prints exactly what was sent.
        assertTrue(body, body.contains("\"person\":\"2\""))
    }
}
