/*
 * Follows a person's attendance from the person detail. Navigating with personId 2 and choosing
 * Attendance in the tab spinner shows SelteViaFragment, whose list holds a month summary row
 * followed by one day row. The test checks that the month request carried person_id 2 and reads
 * the worked time and the date from those rows. It then taps the day, which opens
 * EditShiftAttendanceBottomFragment, and checks that shift s2-1207 loads with one record.
 */
package com.lorsano.app.parts.attendance

import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.lorsano.app.AppTest
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.person.person_attendance.SelteViaFragment
import com.lorsano.app.ui.app.profile.attendance.edit_shift_attendance_bottom_fragment.EditShiftAttendanceBottomFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job J21, a person's attendance: the person detail's tab spinner opens a person's Attendance tab. */
@RunWith(RobolectricTestRunner::class)
class PersonAttendanceTest : AppTest() {

    @Test
    fun theAttendanceTabShowsThePersonsMonth() {
        val main = startMainScreen()
        main.findNavController(R.id.app_nav_host_fragment).navigate(R.id.MelmeLorFragment, bundleOf("personId" to "2"))
        pickInSpinner(main, R.id.materialSpinnerView, "Attendance")

        assertTrue(waitFor { shown(main) is SelteViaFragment })
        // The lookup uses a nullable type, so the lambda yields null until the tab's list exists.
        // laidOut is applied so that row view holders can be read.
        val days = { main.findViewById<RecyclerView?>(R.id.recyclerView)?.let(::laidOut) }
        // the month summary and Tomas Novak's one day
        assertTrue(waitFor { days()?.adapter?.itemCount == 2 })
        assertTrue(backend.requests().any { it.path().startsWith("attendance/month/") && it.query()["person_id"] == "2" })
        // This local helper reads the text of a view in the row at a position. It calls days()
        // every time, so it always follows the current list.
        fun text(position: Int, id: Int) =
            days()!!.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(id).text.toString()
        // Row 0 is the month summary, showing 10:00 worked. Row 1 is the day, whose date text
        // reads 7 - Long.
        assertEquals("10:00", text(0, R.id.workedTimeValue))
        assertEquals("7 - Long", text(1, R.id.dateValue))
        // a day with a shift opens the shift editor for this person
        days()!!.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertTrue(waitFor { shown(main) is EditShiftAttendanceBottomFragment })
        // This person's day has a single record, whereas the user's own shift has two.
        assertTrue(waitFor { (shown(main)?.view?.findViewById<LinearLayout>(R.id.dayRecords)?.childCount ?: 0) == 1 })
        assertTrue(backend.requests().any { it.method() == "GET" && it.path() == "attendance/shifts/s2-1207/" })
    }
}
