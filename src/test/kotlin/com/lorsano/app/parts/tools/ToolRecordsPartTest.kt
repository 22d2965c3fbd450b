/*
 * Opens tool 901's detail, switches the bookmark spinner to Records, and checks the records list
 * and one record's detail sheet. The list is read once its count settles, then the first row's
 * type and check mark are checked. A tap opens the sheet, which loads the record by its id and
 * shows the tool, type and note.
 */
package com.lorsano.app.parts.tools

import android.view.View
import android.widget.TextView
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.lorsano.app.AppTest
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.records_duties.records_duties_detail.JallaTroDetailBottomFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job J61 (a tool's records and duties), opened from the tool detail's bookmark spinner (BookmarkSpinnerListener); a row opens its record. */
@RunWith(RobolectricTestRunner::class)
class ToolRecordsPartTest : AppTest() {

    @Test
    fun recordsBookmarkListsTheToolRecords() {
        val main = startMainScreen()
        val nav = main.findNavController(R.id.app_nav_host_fragment)
        // the first group (Power tools) holds tool 901
        openToolDetail(main, 0, 1)
        pickInSpinner(main, R.id.materialSpinnerView, "Records")
        assertTrue(waitFor { nav.currentDestination?.id == R.id.ToolJallaTroFragment })
        val list = { main.findViewById<RecyclerView>(R.id.jallaTroRecyclerView) }
        // two records and the end-of-list row
        assertTrue(waitFor { (list()?.adapter?.itemCount ?: 0) == 3 })
        assertTrue(backend.requests().any { it.path().contains("unit-records/list/901/") })
        laidOut(list())
        val row = list().findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Inspection", row.findViewById<TextView>(R.id.recordType).text.toString())
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.checkCircleImage).visibility)
        // The empty-state text stays gone while the list has rows.
        assertEquals(View.GONE, main.findViewById<View>(R.id.noResultsTextView).visibility)

        // the row opens the record's detail sheet
        row.performClick()
        assertTrue(waitFor { shown(main) is JallaTroDetailBottomFragment })
        // The sheet loads the record by its id, ur-1, through the edit endpoint.
        assertTrue(waitFor { backend.received("GET", "unit-records/edit/ur-1/").isNotEmpty() })
        val sheet = { shown(main)!!.requireView() }
        // The unit value is awaited because it fills in after that load; type and note are read
        // only once it has arrived.
        assertTrue(waitFor { sheet().findViewById<TextView>(R.id.unitValue).text.toString() == "Cordless drill" })
        assertEquals("Inspection", sheet().findViewById<TextView>(R.id.typeValue).text.toString())
        assertEquals("No damage", sheet().findViewById<TextView>(R.id.noteValue).text.toString())
    }
}
