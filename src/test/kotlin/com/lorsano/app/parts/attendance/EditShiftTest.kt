/*
 * Runs the attendance shift editor against the test backend. Each test first calls openShift,
 * which goes to the attendance list and taps a row, and then reads whatever sheet shown(main)
 * returns. One test checks the records loaded by the shift's GET. One picks a workplace, saves an
 * action, and checks the POST body and the reloaded record list. One changes a record's minutes in
 * a MaterialDialog and checks the PUT body. Every check that depends on the backend is wrapped in
 * waitFor.
 */
package com.lorsano.app.parts.attendance

import android.view.View
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.customview.getCustomView
import com.lorsano.app.AppTest
import com.lorsano.app.standalone.R
import org.junit.Assert.assertTrue
import org.junit.Test
import com.lorsano.app.ui.app.profile.attendance.edit_shift_attendance_bottom_fragment.EditShiftAttendanceBottomFragment
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import com.shawnlin.numberpicker.NumberPicker

/** Job J17: a day's shift opens in the editor, which lists its records, saves a new action (then listed with them) and edits a record's time. */
@RunWith(RobolectricTestRunner::class)
class EditShiftTest : AppTest() {

    /**
     * The wait asks for at least four rows, so the list's data has arrived before anything is
     * tapped. Position 1 is the row whose shift the tests then expect as s-1201. The list lambda
     * looks the view up again on each call because the fragment shown changes while the test
     * waits.
     */
    private fun openShift(): AppCompatActivity {
        val main = startMainScreen()
        main.findNavController(R.id.app_nav_host_fragment).navigate(R.id.ProfileAttendanceFragment)
        val list = { shown(main)?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.let(::laidOut) }
        assertTrue(waitFor { (list()?.adapter?.itemCount ?: 0) >= 4 })
        list()!!.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        return main
    }

    @Test
    fun aDaysShiftListsItsRecords() {
        val main = openShift()
        // This shift has two record rows. The request check runs after the wait, so the GET has
        // already been received by the time the rows are drawn.
        assertTrue(waitFor { (shown(main)?.view?.findViewById<LinearLayout>(R.id.dayRecords)?.childCount ?: 0) == 2 })
        assertTrue(backend.requests().any { it.method() == "GET" && it.path() == "attendance/shifts/s-1201/" })
    }

    @Test
    fun savingAnActionSendsItToTheShift() {
        val main = openShift()
        val sheet = { shown(main)?.view }
        // Waiting for both spinners to hold their options ensures the sheet's option data has
        // loaded before the workplace is picked and save is pressed.
        assertTrue(waitFor { (sheet()?.findViewById<Spinner>(R.id.attendanceActionsOptionsSpinner)?.adapter?.count ?: 0) >= 2 })
        assertTrue(waitFor { (sheet()?.findViewById<Spinner>(R.id.attendanceDayOptionsSpinner)?.adapter?.count ?: 0) >= 1 })
        pickAttendanceWorkplace(main, sheet()!!.findViewById(R.id.workplaceValue), "Demo site Prague")
        // the picked workplace counts once the sheet's own workplace list has loaded
        assertTrue(waitFor { (shown(main) as EditShiftAttendanceBottomFragment).getSelectedOptionId() != null })
        sheet()!!.findViewById<View>(R.id.saveButton).performClick()
        assertTrue(waitFor { backend.received("POST", "attendance/shifts/s-1201/add-action/").isNotEmpty() })
        // last() is used in case several POSTs arrived. The body must hold the shift's date in
        // day.month.year form and the action id ac-1. Passing the body as the assertion message
        // shows what was actually sent when the check fails.
        val body = backend.received("POST", "attendance/shifts/s-1201/add-action/").last()
        assertTrue(body, body.contains("01.12.2026") && body.contains("ac-1"))
        // the editor loads the shift again, which lists the saved arrival after its two records
        val records = { sheet()?.findViewById<LinearLayout>(R.id.dayRecords) }
        // Three children means the two earlier records plus the new one at index 2.
        assertTrue(waitFor { (records()?.childCount ?: 0) == 3 })
        assertTrue(records()!!.getChildAt(2).findViewById<TextView>(R.id.htText).text.toString() == "Arrival")
    }

    @Test
    fun editingARecordsTimeSendsTheNewTime() {
        val main = openShift()
        val records = { shown(main)?.view?.findViewById<LinearLayout>(R.id.dayRecords) }
        assertTrue(waitFor { (records()?.childCount ?: 0) == 2 })
        // the first record, Arrival at 07:00
        records()!!.findViewById<TextView>(R.id.timeValue).performClick()
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        // The hour picker opens at the record's hour, 7. Only the minutes change, to 20, so the
        // time the test expects to be sent is 07:20.
        assertTrue(dialog.getCustomView().findViewById<NumberPicker>(R.id.attendanceHourNumberPicker).value == 7)
        dialog.getCustomView().findViewById<NumberPicker>(R.id.attendanceMinuteNumberPicker).value = 20
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
        // The PUT names both the shift s-1201 and the record a-1 being edited.
        assertTrue(waitFor { backend.received("PUT", "attendance/shifts/s-1201/update-action/a-1/").isNotEmpty() })
        val body = backend.received("PUT", "attendance/shifts/s-1201/update-action/a-1/").last()
        assertTrue(body, body.contains("07:20"))
    }
}
