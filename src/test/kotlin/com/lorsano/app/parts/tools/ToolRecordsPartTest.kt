package com.lorsano.app.parts.tools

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

/** Job J61 (a tool's records and duties), opened from the tool detail's bookmark spinner (BookmarkSpinnerListener). */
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
        assertEquals(View.GONE, main.findViewById<View>(R.id.noResultsTextView).visibility)
    }
}
