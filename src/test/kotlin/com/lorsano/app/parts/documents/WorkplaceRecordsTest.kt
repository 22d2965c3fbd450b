package com.lorsano.app.parts.documents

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

/** Job J69, a workplace's records and duties: the section as the workplace's section switcher opens it. */
@RunWith(RobolectricTestRunner::class)
class WorkplaceRecordsTest : AppTest() {

    @Test
    fun recordsSectionListsTheWorkplaceRecords() {
        val main = startMainScreen()
        val nav = main.findNavController(R.id.app_nav_host_fragment)
        openWorkplaceSection(main, "Unit records")
        assertTrue(waitFor { nav.currentDestination?.id == R.id.WorkplaceJallaTroFragment })

        val rv = { main.findViewById<RecyclerView?>(R.id.jallaTroRecyclerView) }
        // two records and the end-of-list row
        assertTrue(waitFor { rv()?.adapter?.itemCount == 3 })
        assertTrue(backend.received("GET", "unit-records/list/1/").isNotEmpty())
        laidOut(rv()!!)
        val row = rv()!!.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Fire drill", row.findViewById<TextView>(R.id.recordType).text.toString())
        assertEquals(View.GONE, main.findViewById<View>(R.id.noResultsTextView).visibility)
    }

    @Test
    fun addButtonOpensTheRecordSheetForANewRecordOfTheWorkplace() {
        val main = startMainScreen()
        openWorkplaceSection(main, "Unit records")
        assertTrue(waitFor { main.findViewById<View?>(R.id.addNewDutyFab) != null })
        main.findViewById<View>(R.id.addNewDutyFab).performClick()
        assertTrue(waitFor { shown(main) is JallaTroDetailBottomFragment })
        // the create data of workplace 1, as its records give it
        assertTrue(waitFor { backend.received("GET", "unit-records/create/1/").isNotEmpty() })
        assertTrue(waitFor { shown(main)!!.requireView().findViewById<TextView>(R.id.unitValue).text.toString() == "Main hall" })
    }
}
