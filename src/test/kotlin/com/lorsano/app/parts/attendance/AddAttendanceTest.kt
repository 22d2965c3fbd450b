/*
 * Opens the attendance record sheet from the main screen's overview and from my profile, fills it,
 * saves it and checks the POST bodies the backend fixture recorded. openOverviewButton finds the
 * attendance button strip nested inside the overview list and waits until it holds enough items.
 * It then clicks one by adapter position and waits until AddAttendanceBottomFragment is shown. The
 * position picks the sheet: 1 records an action, 2 preselects Departure and 4 opens the refund
 * form. Sheet views are read through lambdas that call shown afresh each time, because a vehicle
 * picker can replace the shown fragment over the sheet.
 */
package com.lorsano.app.parts.attendance

import android.view.View
import android.widget.Spinner
import android.widget.TextView
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.lorsano.app.AppTest
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.profile.attendance.add_attendance_bottom_fragment.AddAttendanceBottomFragment
import com.lorsano.app.ui.app.AppActivity
import com.lorsano.app.ui.app.vehicle.vehicle_selector.VehicleSelectorBottomFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job J14: an attendance button of the overview opens the record sheet (ActionOverviewToAddAttendanceBottom), which saves the action or the refund. */
@RunWith(RobolectricTestRunner::class)
class AddAttendanceTest : AppTest() {


    /** Taps the overview's attendance button [position] (OnAttendanceOptionItemClick): a spacer, then Arrival, Departure, Doctor, Refund. */
    private fun openOverviewButton(position: Int): AppActivity {
        val main = startMainScreen()
        // The strip is a RecyclerView inside the overview's RecyclerView, so both levels are laid
        // out before the strip is searched, and the lambda repeats this on every call.
        val buttons = { laidOut(main.findViewById(R.id.overviewRecyclerView))?.findViewById<RecyclerView>(R.id.attendanceScrollView).let(::laidOut) }
        // The count must exceed the position, so position 4 needs at least five items, or the
        // holder lookup would return null.
        assertTrue(waitFor { (buttons()?.adapter?.itemCount ?: 0) > position })
        buttons()!!.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        assertTrue(waitFor { shown(main) is AddAttendanceBottomFragment })
        return main
    }

    @Test
    fun recordingAnArrivalSendsTheAction() {
        val main = openOverviewButton(1)
        val sheet = { shown(main)?.view }
        // Two action options and two shift days mark the sheet as loaded before the date is typed
        // and save is pressed.
        assertTrue(waitFor { (sheet()?.findViewById<Spinner>(R.id.attendanceActionsOptionsSpinner)?.adapter?.count ?: 0) == 2 })
        assertTrue(waitFor { (sheet()?.findViewById<Spinner>(R.id.shiftDaysOptionsSpinner)?.adapter?.count ?: 0) == 2 })
        // The date is typed in day.month.year form, while the body check expects 2026-12-13, so
        // the sheet sends it in another format.
        sheet()!!.findViewById<TextView>(R.id.dateTimeEditText).text = "13.12.2026 07:55"
        sheet()!!.findViewById<View>(R.id.saveButton).performClick()
        assertTrue(waitFor { backend.received("POST", "attendance/add/action/").isNotEmpty() })
        val body = backend.received("POST", "attendance/add/action/").last()
        // The body doubles as the assertion message, so a failure prints what was sent. The test
        // never picks ac-1 or sd-1, so they come from the spinners' preselected items.
        assertTrue(body, body.contains("\"action\":\"ac-1\"") && body.contains("2026-12-13") && body.contains("sd-1"))
    }

    @Test
    fun aRefundSendsTheWorkplacePickedForIt() {
        val main = openOverviewButton(4)
        val sheet = { shown(main)?.view }
        assertTrue(waitFor { (sheet()?.findViewById<Spinner>(R.id.refundOptionsSpinner)?.adapter?.count ?: 0) >= 1 })
        // The workplace is picked through its field rather than typed, because the body carries
        // the workplace's id, construction 2, not the displayed name.
        pickAttendanceWorkplace(main, sheet()!!.findViewById(R.id.refundWorkplaceValue), "Demo site Brno")
        assertEquals("Demo site Brno", sheet()!!.findViewById<TextView>(R.id.refundWorkplaceValue).text.toString())
        sheet()!!.findViewById<TextView>(R.id.refundAmountInput).text = "12"
        sheet()!!.findViewById<View>(R.id.saveButton).performClick()
        assertTrue(waitFor { backend.received("POST", "attendance/add/refund/").isNotEmpty() })
        val body = backend.received("POST", "attendance/add/refund/").last()
        assertTrue(body, body.contains("\"construction\":\"2\""))
    }

    @Test
    fun tappingTheVehicleFieldPicksAVehicleForTheSheet() {
        val main = openOverviewButton(1)
        val sheet = { shown(main)?.view }
        assertTrue(waitFor { (sheet()?.findViewById<Spinner>(R.id.attendanceActionsOptionsSpinner)?.adapter?.count ?: 0) == 2 })
        // The vehicle field opens VehicleSelectorBottomFragment over the sheet, so until the
        // picker closes the sheet lambda returns the picker's view.
        sheet()!!.findViewById<View>(R.id.vehicleSpinnerLayout).performClick()
        val vehicles = { (shown(main) as? VehicleSelectorBottomFragment)?.view?.findViewById<RecyclerView>(R.id.vehiclesRecyclerView)?.let(::laidOut) }
        assertTrue(waitFor { (vehicles()?.adapter?.itemCount ?: 0) >= 2 })
        vehicles()!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Choosing the first vehicle brings back the sheet, whose vehicle field then shows that
        // vehicle's label.
        assertTrue(waitFor { shown(main) is AddAttendanceBottomFragment })
        assertTrue(waitFor { sheet()?.findViewById<TextView>(R.id.vehicleValue)?.text.toString() == "Skoda Octavia 1AB 2345" })
    }

    @Test
    fun departureButtonPreselectsTheDepartureAction() {
        val main = openOverviewButton(2)
        val actions = { shown(main)?.view?.findViewById<Spinner>(R.id.attendanceActionsOptionsSpinner) }
        assertTrue(waitFor { (actions()?.adapter?.count ?: 0) == 2 })
        // Waiting for both options first means the selected item reflects the Departure button's
        // preselection, not a spinner that has not been filled yet.
        assertTrue(waitFor { actions()!!.selectedItem?.toString() == "Departure" })
    }

    @Test
    fun myProfilesAttendanceButtonOpensTheSheet() {
        val main = startMainScreen()
        // as the drawer's PROFILE item opens my profile (CallbackDispatcher); its buttons navigate by AddAttendanceBottomSheetAction
        main.findNavController(R.id.app_nav_host_fragment).navigate(R.id.ProfileOverviewFragment)
        val buttons = { laidOut(main.findViewById(R.id.attendanceScrollView)) }
        assertTrue(waitFor { (buttons()?.adapter?.itemCount ?: 0) >= 2 })
        buttons()!!.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertTrue(waitFor { shown(main) is AddAttendanceBottomFragment })
        // Two action options show that the sheet loads its data the same way when opened from the
        // profile.
        assertTrue(waitFor { (shown(main)?.view?.findViewById<Spinner>(R.id.attendanceActionsOptionsSpinner)?.adapter?.count ?: 0) == 2 })
    }
}
