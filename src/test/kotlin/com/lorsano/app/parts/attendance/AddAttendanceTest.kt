package com.lorsano.app.parts.attendance

import android.view.View
import android.widget.Spinner
import android.widget.TextView
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.lorsano.app.AppTest
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.profile.attendance.add_attendance_bottom_fragment.AddAttendanceBottomFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job J14: an attendance button of the overview opens the record sheet (ActionOverviewToAddAttendanceBottom), which saves the action. */
@RunWith(RobolectricTestRunner::class)
class AddAttendanceTest : AppTest() {


    @Test
    fun recordingAnArrivalSendsTheAction() {
        val main = startMainScreen()
        // the overview's row of attendance buttons (OnAttendanceOptionItemClick): a spacer, then Arrival
        val buttons = { laidOut(main.findViewById(R.id.overviewRecyclerView))?.findViewById<RecyclerView>(R.id.attendanceScrollView).let(::laidOut) }
        assertTrue(waitFor { (buttons()?.adapter?.itemCount ?: 0) >= 2 })
        buttons()!!.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertTrue(waitFor { shown(main) is AddAttendanceBottomFragment })
        val sheet = { shown(main)?.view }
        assertTrue(waitFor { (sheet()?.findViewById<Spinner>(R.id.attendanceActionsOptionsSpinner)?.adapter?.count ?: 0) == 2 })
        assertTrue(waitFor { (sheet()?.findViewById<Spinner>(R.id.shiftDaysOptionsSpinner)?.adapter?.count ?: 0) == 2 })
        sheet()!!.findViewById<TextView>(R.id.dateTimeEditText).text = "13.12.2026 07:55"
        sheet()!!.findViewById<View>(R.id.saveButton).performClick()
        assertTrue(waitFor { backend.received("POST", "attendance/add/action/").isNotEmpty() })
        val body = backend.received("POST", "attendance/add/action/").last()
        assertTrue(body, body.contains("\"action\":\"ac-1\"") && body.contains("2026-12-13") && body.contains("sd-1"))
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
        assertTrue(waitFor { (shown(main)?.view?.findViewById<Spinner>(R.id.attendanceActionsOptionsSpinner)?.adapter?.count ?: 0) == 2 })
    }
}
