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

/** Job J61 (a tool's records and duties), opened from the tool detail's bookmark spinner (BaseToolFragment.openToolScreen). */
@RunWith(RobolectricTestRunner::class)
class ToolRecordsPartTest : AppTest() {

    @Test
    fun recordsBookmarkListsTheToolRecords() {
        val main = startMainScreen()
        val nav = main.findNavController(R.id.app_nav_host_fragment)
        nav.navigate(R.id.ToolsFragment)
        val tools = { main.findViewById<RecyclerView>(R.id.toolsRecyclerView) }
        assertTrue(waitFor { (tools()?.adapter?.itemCount ?: 0) == 2 })
        laidOut(tools())
        // the first group (Power tools) holds tool 901
        tools().findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.expandIcon).performClick()
        laidOut(tools())
        tools().findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.toolNameLayout).performClick()
        assertTrue(waitFor { nav.currentDestination?.id == R.id.ToolDetailFragment })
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
