/*
 * Opens the workplace's Unit records section, taps the first of three rows, and follows the record
 * detail sheet through its GET of record ur-21 to the shown unit, type and person chip. It waits
 * for the base type spinner to hold two entries before tapping save. It then expects a PUT to the
 * same record path and a return to the workplace records destination.
 */
package com.lorsano.app.parts.documents

import android.widget.TextView
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.lorsano.app.AppTest
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.records_duties.records_duties_detail.JallaTroDetailBottomFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A workplace records row opens the record detail sheet, which shows the record and saves it. */
@RunWith(RobolectricTestRunner::class)
class RecordDetailTest : AppTest() {

    @Test
    fun recordRowOpensTheDetailSheetThatSavesTheRecord() {
        val main = startMainScreen()
        val nav = main.findNavController(R.id.app_nav_host_fragment)
        openWorkplaceSection(main, "Unit records")
        val rv = { main.findViewById<RecyclerView?>(R.id.jallaTroRecyclerView) }
        assertTrue(waitFor { rv()?.adapter?.itemCount == 3 })
        // laidOut runs before the row is looked up, because findViewHolderForAdapterPosition
        // returns null for a position with no bound view.
        laidOut(rv()!!)
        rv()!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        assertTrue(waitFor { shown(main) is JallaTroDetailBottomFragment })
        assertTrue(waitFor { backend.received("GET", "unit-records/edit/ur-21/").isNotEmpty() })
        val sheet = { shown(main)!!.requireView() }
        assertTrue(waitFor { sheet().findViewById<TextView>(R.id.unitValue).text.toString() == "Main hall" })
        assertEquals("Fire drill", sheet().findViewById<TextView>(R.id.typeValue).text.toString())
        val chip = sheet().findViewById<ChipGroup>(R.id.personsChipGroup).getChildAt(0) as Chip
        assertEquals("Anna Novak", chip.text.toString())

        // the save (SaveClickListener) takes the base type from its spinner, which fills after the record
        assertTrue(waitFor { sheet().findViewById<android.widget.Spinner>(R.id.baseTypeSpinner).adapter?.count == 2 })
        sheet().findViewById<TextView>(R.id.saveButton).performClick()
        assertTrue(waitFor { backend.received("PUT", "unit-records/edit/ur-21/").isNotEmpty() })
        // The destination is read from the nav controller taken at the start. Landing back on
        // WorkplaceJallaTroFragment shows that the sheet was closed after the save.
        assertTrue(waitFor { nav.currentDestination?.id == R.id.WorkplaceJallaTroFragment })
    }
}
