package com.lorsano.app.parts.vehicles

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorsano.app.AppTest
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.AppActivity
import com.lorsano.app.ui.app.vehicle.vehicle_expenses.vehicle_fuel.VehicleFuelBottomSheetFragment
import com.lorsano.app.ui.app.vehicle.vehicle_workplace_selector.VehicleGalriTixBottomFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The fuel sheet's vehicle/workplace field opens the selector; the picked workplace shows in the fuel sheet. */
@RunWith(RobolectricTestRunner::class)
class VehicleWorkplacePickerTest : AppTest() {

    private fun fuel(main: AppActivity) = main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.filterIsInstance<VehicleFuelBottomSheetFragment>().single().view!!
    private fun list(main: AppActivity) = (shown(main) as? VehicleGalriTixBottomFragment)?.view?.findViewById<RecyclerView>(R.id.workplacesRecyclerView)

    /** The fuel sheet from the overview, with its vehicle/workplace selector open on the stand-in's two units. */
    private fun openSelector() = startMainScreen().also { main ->
        tapOverviewTripOption(main, 5)
        assertTrue(waitFor { fuel(main).findViewById<TextView>(R.id.personValue).text.toString() == "Dana Demo" })
        fuel(main).findViewById<View>(R.id.vehicleSpinnerLayout).performClick()
        assertTrue(waitFor { (list(main)?.adapter?.itemCount ?: 0) == 2 })
    }

    @Test
    fun fuelSheetsUnitFieldPicksAWorkplace() {
        val main = openSelector()
        laidOut(list(main)!!).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertTrue(waitFor { fuel(main).findViewById<TextView>(R.id.vehicleValue).text.toString() == "Riverside Site" && shown(main) !is VehicleGalriTixBottomFragment })
    }

    /** A search reload replaces the rows instead of appending its first page to the old ones. */
    @Test
    fun searchReplacesTheSelectorsRows() {
        val main = openSelector()
        shown(main)!!.requireView().findViewById<EditText>(R.id.searchInput).setText("Riverside")
        assertTrue(waitFor { list(main)!!.adapter!!.itemCount == 1 })
    }
}
