/*
 * Opens the fuel sheet from the overview's trip row and taps its vehicle field to open the
 * workplace selector. Picks the second workplace, then checks that the fuel sheet shows it once
 * the selector has closed. The fuel sheet is found among the primary navigation fragment's child
 * fragments, the selector through shown(main).
 */
package com.lorsano.app.parts.vehicles

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorsano.app.AppTest
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.vehicle.vehicle_expenses.vehicle_fuel.VehicleFuelBottomSheetFragment
import com.lorsano.app.ui.app.vehicle.vehicle_workplace_selector.VehicleGalriTixBottomFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The fuel sheet's vehicle/workplace field opens the selector; the picked workplace shows in the fuel sheet. */
@RunWith(RobolectricTestRunner::class)
class VehicleWorkplacePickerTest : AppTest() {

    @Test
    fun fuelSheetsUnitFieldPicksAWorkplace() {
        val main = startMainScreen()
        // Position 5 is the fuel button, counting the leading spacer as 0.
        tapOverviewTripOption(main, 5)
        val fuel = { main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.filterIsInstance<VehicleFuelBottomSheetFragment>().single().view!! }
        // The default person showing means the sheet has loaded before its vehicle field is
        // tapped.
        assertTrue(waitFor { fuel().findViewById<TextView>(R.id.personValue).text.toString() == "Dana Demo" })
        fuel().findViewById<View>(R.id.vehicleSpinnerLayout).performClick()
        val list = { (shown(main) as? VehicleGalriTixBottomFragment)?.view?.findViewById<RecyclerView>(R.id.workplacesRecyclerView) }
        assertTrue(waitFor { (list()?.adapter?.itemCount ?: 0) == 2 })
        // Position 1 is the second of the two workplaces.
        laidOut(list()!!).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // Both conditions sit in one wait, since the value alone could match while the selector is
        // still shown.
        assertTrue(waitFor { fuel().findViewById<TextView>(R.id.vehicleValue).text.toString() == "Riverside Site" && shown(main) !is VehicleGalriTixBottomFragment })
    }
}
