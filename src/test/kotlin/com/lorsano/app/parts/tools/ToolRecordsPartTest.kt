package com.lorsano.app.parts.tools

import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.lorsano.app.AppTest
import com.lorsano.app.standalone.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job J61 (a tool's records and duties), opened as the tool screens' bookmark does (BaseToolFragment.openToolScreen). */
@RunWith(RobolectricTestRunner::class)
class ToolRecordsPartTest : AppTest() {

    @Test
    fun recordsBookmarkListsTheToolRecords() {
        val main = startMainScreen()
        main.findNavController(R.id.app_nav_host_fragment).navigate(
            R.id.ToolJallaTroFragment,
            bundleOf("unitId" to "901", "workplaceId" to null, "workplaceDescriptor" to null)
        )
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
