/*
 * Opens workplace 1's phone permits section, clicks the logs button on the permit row and checks
 * the log sheet. It verifies the sheet's title, that two entries were loaded from the permit's log
 * endpoint and the texts of the first entry. Each list is laid out before its view holders are
 * read.
 */
package com.lorsano.app.parts.locks

import android.view.View
import android.widget.TextView
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.lorsano.app.AppTest
import com.lorsano.app.standalone.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A phone permit's logs: the sheet that the permit row's logs button opens in a workplace's phone permits. */
@RunWith(RobolectricTestRunner::class)
class PhonePermitLogsTest : AppTest() {

    @Test
    fun logsButtonOpensThePermitsLogSheet() {
        val main = startMainScreen()
        val nav = main.findNavController(R.id.app_nav_host_fragment)
        openWorkplaceSection(main, "Phone permits")
        val rows = { main.findViewById<RecyclerView?>(R.id.mitaTixRecyclerView) }
        // A paging row comes first, so the permit is at position 1.
        assertTrue(waitFor { rows()?.adapter?.itemCount == 2 })
        val rv = rows()!!.let(::laidOut)
        rv.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.showLogsButton).performClick()

        // Waits for both the destination and the sheet's view, since the view is read right after.
        assertTrue(waitFor { nav.currentDestination?.id == R.id.PhonePermitLogsBottomFragment && shown(main)?.view != null })
        val sheet = shown(main)!!.requireView()
        assertEquals("Jan Novak", sheet.findViewById<TextView>(R.id.headerTitle).text.toString())
        val logs = sheet.findViewById<RecyclerView>(R.id.logsRecyclerView)
        assertTrue(waitFor { logs.adapter?.itemCount == 2 })
        // The log is fetched for permit pp1 of workplace 1.
        assertTrue(backend.requests().any { it.method() == "GET" && it.path() == "workplace/1/phone-permits/pp1/log/" })
        laidOut(logs)
        val first = logs.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Gate opened Main gate", first.findViewById<TextView>(R.id.unitNameValue).text.toString())
        assertEquals("20. 8. 2025 7:42", first.findViewById<TextView>(R.id.timeValue).text.toString())
        assertEquals("Opened by phone call", first.findViewById<TextView>(R.id.extraInfo).text.toString())
        // With entries present, the empty-state view stays gone.
        assertEquals(View.GONE, sheet.findViewById<View>(R.id.noResultsFoundView).visibility)
    }
}
