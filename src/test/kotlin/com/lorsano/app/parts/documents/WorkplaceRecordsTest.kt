/*
 * Opens a workplace's Unit records section, checks its list, then creates a record from start to
 * finish. The list test expects two records plus an end row, with the empty-list text hidden. The
 * add test waits for workplace 1's create data, keeps the time picker's preset, and picks a type
 * and a person in the option selector. After saving, it checks the POST body and the reloaded
 * list, where the new row carries the type and the same time. pickOption ends back on the record
 * sheet, so picks can be chained.
 */
package com.lorsano.app.parts.documents

import android.view.View
import android.widget.TextView
import androidx.navigation.findNavController
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.lorsano.app.AppTest
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.parameters_selector.ParametersSelectorBottomFragment
import com.lorsano.app.ui.app.records_duties.records_duties_detail.JallaTroDetailBottomFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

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

    /** Taps the row labelled [label] in the option selector that the record sheet opened; back on the sheet. */
    private fun pickOption(main: FragmentActivity, count: Int, label: String) {
        assertTrue(waitFor { shown(main) is ParametersSelectorBottomFragment })
        // options is a lambda that lays out the list on every call, so the rows read after the
        // wait are bound.
        val options = { shown(main)?.view?.findViewById<RecyclerView>(R.id.optionsRecyclerView)?.let(::laidOut) }
        assertTrue(waitFor { options()?.adapter?.itemCount == count })
        (0 until count).map { options()!!.findViewHolderForAdapterPosition(it)!!.itemView }
            .first { it.findViewById<TextView>(R.id.optionName).text.toString() == label }.performClick()
        assertTrue(waitFor { shown(main) is JallaTroDetailBottomFragment })
    }

    /** J69: the add button's record sheet, its type and person pickers, and the saved record in the list. */
    @Test
    fun addButtonOpensTheRecordSheetWhoseNewRecordIsSavedAndListed() {
        val main = startMainScreen()
        val sheet = openNewRecordSheet(main)
        // the create data of workplace 1, as its records give it
        assertTrue(waitFor { backend.received("GET", "unit-records/create/1/").isNotEmpty() })
        assertTrue(waitFor { sheet().findViewById<TextView>(R.id.unitValue).text.toString() == "Main hall" })

        // the record's time: the picker opens at now
        sheet().findViewById<View>(R.id.dateTimeLayout).performClick()
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
        // The positive button accepted the picker's preset unchanged, so the time depends on the
        // clock. It is read back from the sheet instead of fixed, and the new list row must later
        // show the same text.
        assertTrue(waitFor { sheet().findViewById<TextView>(R.id.dateTime).text.isNotBlank() })
        val time = sheet().findViewById<TextView>(R.id.dateTime).text.toString()
        // the types of the base type Record, and the persons
        sheet().findViewById<View>(R.id.typeValue).performClick()
        pickOption(main, 3, "Inspection")
        // The type options request must carry base_type=record, the base type this new record has.
        assertTrue(backend.requests().any { it.path() == "options/unit-record-types/" && it.query()["base_type"] == "record" })
        assertTrue(waitFor { sheet().findViewById<TextView>(R.id.typeValue).text.toString() == "Inspection" })
        sheet().findViewById<View>(R.id.personsArrowImage).performClick()
        pickOption(main, 2, "Tomas Novak")
        val chips = sheet().findViewById<ChipGroup>(R.id.personsChipGroup)
        // a chip beside the one that the workplace's create data brings
        assertEquals("Tomas Novak", (chips.getChildAt(chips.childCount - 1) as Chip).text.toString())
        assertEquals("Inspection", sheet().findViewById<TextView>(R.id.typeValue).text.toString())

        sheet().findViewById<TextView>(R.id.saveButton).performClick()
        assertTrue(waitFor { backend.received("POST", "unit-records/create/1/").isNotEmpty() })
        val body = backend.received("POST", "unit-records/create/1/").last()
        // record_type is sent as the chosen type's text, and the picked person appears in the body
        // under a label key.
        assertTrue(body, body.contains("\"record_type\":\"Inspection\"") && body.contains("\"label\":\"Tomas Novak\""))
        // the sheet closes and the list loads again: the two records, the new one and the end-of-list row
        val rv = { main.findViewById<RecyclerView?>(R.id.jallaTroRecyclerView) }
        assertTrue(waitFor { shown(main) !is JallaTroDetailBottomFragment && rv()?.adapter?.itemCount == 4 })
        laidOut(rv()!!)
        // There are 3 rows before the save and 4 after. Rows 0 and 1 are still the earlier
        // records, so row 2 is the new one and row 3 is the end row.
        val row = rv()!!.findViewHolderForAdapterPosition(2)!!.itemView
        assertEquals("Inspection", row.findViewById<TextView>(R.id.recordType).text.toString())
        // and its time, as the server gives it
        assertEquals(time, row.findViewById<TextView>(R.id.datetimePretty).text.toString())
    }
}
