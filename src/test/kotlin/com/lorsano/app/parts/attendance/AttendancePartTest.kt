/*
 * Covers month attendance, new shifts, copying a day and planned absences, all reached by
 * navigating the main screen's host straight to a profile destination. monthAttendance waits until
 * the month list has at least four rows. It returns the activity with a lambda that finds and lays
 * out the list again on each call, so clicks that change the adapter are seen. Sheets are read
 * through sheet, which is the view of whatever shown returns at that moment. Each test checks the
 * request path and body the backend fixture recorded, or, for a refused copy, that the count did
 * not grow.
 */
package com.lorsano.app.parts.attendance

import android.view.View
import android.view.ViewGroup
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.lorsano.app.AppTest
import com.lorsano.app.standalone.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Jobs J15 (month attendance), J16 (new shift), J18 (copy a day) and J19 (planned absences list, add and edit sheet). */
@RunWith(RobolectricTestRunner::class)
class AttendancePartTest : AppTest() {

    /**
     * Returns null while the list is not in the layout yet, so waitFor conditions fall back to a
     * count of 0 instead of throwing.
     */
    private fun rows(main: AppCompatActivity, id: Int): RecyclerView? =
        main.findViewById<RecyclerView>(id)?.let(::laidOut)

    /** The attendance screen as the profile's screen picker opens it, with its month listed. */
    private fun monthAttendance(): Pair<AppCompatActivity, () -> RecyclerView> {
        val main = startMainScreen()
        main.findNavController(R.id.app_nav_host_fragment).navigate(R.id.ProfileAttendanceFragment)
        // Four rows is the loaded month, which the next test pins exactly: the summary row plus
        // the days at positions 1 to 3.
        assertTrue(waitFor { (rows(main, R.id.recyclerView)?.adapter?.itemCount ?: 0) >= 4 })
        return main to { rows(main, R.id.recyclerView)!! }
    }

    private fun sheet(main: AppCompatActivity): View? =
        shown(main)?.view

    @Test
    fun monthAttendanceShowsSummaryAndDays() {
        val (_, list) = monthAttendance()
        assertEquals(4, list().adapter!!.itemCount)
        // The month GET is matched by path prefix only, so the part of the path after the prefix
        // is not checked.
        assertTrue(backend.requests().any { it.method() == "GET" && it.path().startsWith("attendance/month/") })
    }

    @Test
    fun expandingADayInsertsItsEntries() {
        val (_, list) = monthAttendance()
        list().findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.expandLayout).performClick()
        // Expanding the day at position 1 grows the adapter from four rows to five, so the day's
        // entry is inserted as its own row.
        assertTrue(waitFor { list().adapter!!.itemCount == 5 })
    }

    @Test
    fun aDayWithoutShiftOpensNewShiftAndSavesIt() {
        val (main, list) = monthAttendance()
        // Position 3 is the day without a shift, and clicking the whole row, not a button on it,
        // opens the new-shift sheet dated 03.12.2026.
        list().findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        assertTrue(waitFor { sheet(main)?.findViewById<View>(R.id.shiftOptionsSpinner) != null })
        assertEquals("03.12.2026", sheet(main)!!.findViewById<TextView>(R.id.dateTextView).text.toString())
        sheet(main)!!.findViewById<View>(R.id.saveButton).performClick()
        assertTrue(waitFor { backend.received("POST", "attendance/shifts/new/").isNotEmpty() })
        // The new-shift body carries the date in the same dotted form that the sheet displayed.
        assertTrue(backend.received("POST", "attendance/shifts/new/").last().contains("03.12.2026"))
    }

    @Test
    fun copyingADaySendsTheSourceDay() {
        val (main, list) = monthAttendance()
        list().findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.copyAttendanceButton).performClick()
        val dateFrom = { sheet(main)?.findViewById<TextView>(R.id.dateFromTextView)?.text?.toString().orEmpty() }
        // Saving waits until dateFrom is filled, so an empty source day does not trigger the
        // refusal tested below; the copy then goes to a path keyed by 2026-12-02.
        assertTrue(waitFor { dateFrom().isNotBlank() })
        sheet(main)!!.findViewById<View>(R.id.saveButton).performClick()
        assertTrue(waitFor { backend.received("POST", "attendance/copy/2026-12-02/").isNotEmpty() })
        assertTrue(waitFor { ShadowToast.getTextOfLatestToast() == main.getString(R.string.profile_copy_attendance_save_successfull) })
    }

    @Test
    fun copyWithoutASourceDayShowsAMessageAndSendsNothing() {
        val (main, list) = monthAttendance()
        list().findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.copyAttendanceButton).performClick()
        val dateFrom = { sheet(main)?.findViewById<TextView>(R.id.dateFromTextView) }
        assertTrue(waitFor { !dateFrom()?.text.isNullOrBlank() })
        // Clearing the field only after the sheet filled it keeps the sheet's own fill from
        // replacing the blank.
        dateFrom()!!.text = ""
        // Counting the requests before save, rather than expecting zero, allows for copies
        // recorded earlier, since this class never clears the fixture.
        val sent = backend.received("POST", "attendance/copy/2026-12-02/").size
        sheet(main)!!.findViewById<View>(R.id.saveButton).performClick()
        val message = main.getString(R.string.profile_copy_attendance_fill_all)
        // The refusal message is searched for in the window's whole view tree, so it must appear
        // as a TextView's text somewhere on screen.
        assertTrue(waitFor { shows(main.window.decorView, message) })
        assertEquals(sent, backend.received("POST", "attendance/copy/2026-12-02/").size)
    }

    /**
     * Searches the view tree depth-first for a TextView whose text equals the string exactly.
     * Other leaf views yield false, and a group matches if any child does.
     */
    private fun shows(view: View, text: String): Boolean = when (view) {
        is TextView -> view.text.toString() == text
        is ViewGroup -> (0 until view.childCount).any { shows(view.getChildAt(it), text) }
        else -> false
    }

    @Test
    fun plannedAbsencesAreListed() {
        val main = startMainScreen()
        main.findNavController(R.id.app_nav_host_fragment).navigate(R.id.ProfileBelsaTraFragment)
        // The request path is checked before the rows, so a failure shows whether the load was
        // never sent or its rows never appeared.
        assertTrue(waitFor { backend.requests().any { it.path().contains("attendance/my-planned-absences/") } })
        assertTrue(waitFor { (rows(main, R.id.belsaTraRecyclerView)?.adapter?.itemCount ?: 0) >= 2 })
    }

    @Test
    fun addingAPlannedAbsenceSendsIt() {
        val main = startMainScreen()
        main.findNavController(R.id.app_nav_host_fragment).navigate(R.id.ProfileBelsaTraFragment)
        // The add button exists only once the destination's view is in the activity, so the test
        // waits for it before clicking.
        assertTrue(waitFor { main.findViewById<View>(R.id.addNewAbsenceFab) != null })
        main.findViewById<View>(R.id.addNewAbsenceFab).performClick()
        val spinner = { sheet(main)?.findViewById<Spinner>(R.id.belsaTraSpinner) }
        assertTrue(waitFor { (spinner()?.adapter?.count ?: 0) >= 2 })
        sheet(main)!!.findViewById<TextView>(R.id.plannedAbsenceDateFromText).text = "21.12.2026"
        sheet(main)!!.findViewById<TextView>(R.id.noteValue).text = "Trip"
        // Selection 1 is the type whose id pa-1 the body must contain, and the date and note are
        // typed straight into the sheet's fields.
        spinner()!!.setSelection(1)
        sheet(main)!!.findViewById<View>(R.id.saveButton).performClick()
        assertTrue(waitFor { backend.received("POST", "attendance/add/planned-absence/").isNotEmpty() })
        val body = backend.received("POST", "attendance/add/planned-absence/").last()
        assertTrue(body, body.contains("21.12.2026") && body.contains("pa-1") && body.contains("Trip"))
    }

    @Test
    fun editingAPlannedAbsenceShowsItsTypeAndSavesIt() {
        val main = startMainScreen()
        main.findNavController(R.id.app_nav_host_fragment).navigate(R.id.ProfileBelsaTraFragment)
        assertTrue(waitFor { (rows(main, R.id.belsaTraRecyclerView)?.adapter?.itemCount ?: 0) >= 2 })
        // The absence is found by its visible date text rather than by position, searching only
        // the holders that are already laid out.
        val list = rows(main, R.id.belsaTraRecyclerView)!!
        (0 until list.adapter!!.itemCount).mapNotNull { list.findViewHolderForAdapterPosition(it)?.itemView }
            .first { shows(it, "2027-01-15") }.performClick()
        val spinner = { sheet(main)?.findViewById<Spinner>(R.id.belsaTraSpinner) }
        // Opening an existing absence preselects its type, Doctor here, before anything is
        // touched.
        assertTrue(waitFor { spinner()?.selectedItem?.toString() == "Doctor" })
        sheet(main)!!.findViewById<View>(R.id.saveButton).performClick()
        // Editing sends a PUT to the absence's own path, pa-2, instead of a POST to the add
        // endpoint.
        assertTrue(waitFor { backend.received("PUT", "attendance/my-planned-absences/pa-2").isNotEmpty() })
        val body = backend.received("PUT", "attendance/my-planned-absences/pa-2").last()
        // The body carries pa-2 as type_absence, the same value as the last segment of the path.
        assertTrue(body, body.contains("\"type_absence\":\"pa-2\""))
    }
}
