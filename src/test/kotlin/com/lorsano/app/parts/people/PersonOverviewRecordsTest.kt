/*
 * Covers a person's detail from the persons list: the overview, and the records and tools the
 * section switcher opens. It also covers the add button that opens a record sheet.
 * openTomasOverview opens the list, taps its second row and waits for the overview. Every test
 * starts from there, so all requests below carry person id 2. records and firstRecordType read the
 * one RecyclerView id that the overview and PersonJallaTroFragment both use. The tools test reads
 * its rows with safe calls, so a row that is not bound yet yields null inside waitFor instead of
 * failing.
 */
package com.lorsano.app.parts.people

import android.widget.TextView
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.lorsano.app.AppTest
import com.lorsano.app.ui.app.person.tools.MelmeLorFragment
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.AppActivity
import com.lorsano.app.ui.app.person.person_overview.PersonOverviewFragment
import com.lorsano.app.ui.app.person.person_records_duties.PersonJallaTroFragment
import com.lorsano.app.ui.app.records_duties.records_duties_detail.JallaTroDetailBottomFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job J34, a person's detail: the persons list row opens the overview, whose switcher opens the person's records;
 * their add button opens the record sheet for a new record of the person. */
@RunWith(RobolectricTestRunner::class)
class PersonOverviewRecordsTest : AppTest() {

    /**
     * Nullable, so a lookup before the list exists returns null instead of failing.
     */
    private fun records(main: AppActivity) = main.findViewById<RecyclerView?>(R.id.jallaTroRecyclerView)

    /**
     * laidOut binds the rows, then the recordType text of position 0 is read; !! fails the test if
     * the list is missing.
     */
    private fun firstRecordType(main: AppActivity) = laidOut(records(main))!!
        .findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.recordType).text.toString()

    private fun openTomasOverview(): AppActivity {
        val main = startMainScreen()
        main.findNavController(R.id.app_nav_host_fragment).navigate(R.id.PersonsFragment)
        val list = { main.findViewById<RecyclerView?>(R.id.personsRecyclerView) }
        // Both persons must be listed before a row can be tapped.
        assertTrue(waitFor { list()?.adapter?.itemCount == 2 })
        // Position 1 is Tomas Novak, whose id is 2 in the requests the tests check.
        laidOut(list())!!.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertTrue(waitFor { shown(main) is PersonOverviewFragment })
        return main
    }

    @Test
    fun aPersonsRowOpensTheOverviewWithThePerson() {
        val main = openTomasOverview()
        assertTrue(waitFor { main.findViewById<TextView>(R.id.nameValue)?.text?.toString() == "Tomas Novak" })
        // The overview loads person 2 by id, the person in the tapped second row.
        assertTrue(backend.received("GET", "person/2/").isNotEmpty())
        // Tomas Novak's one record and the end-of-list row
        assertTrue(waitFor { records(main)?.adapter?.itemCount == 2 })
        assertEquals("Medical check", firstRecordType(main))
    }

    @Test
    fun theSwitchersRecordsEntryListsThePersonsRecords() {
        val main = openTomasOverview()
        pickInSpinner(main, R.id.materialSpinnerView, "Records")
        assertTrue(waitFor { shown(main) is PersonJallaTroFragment })
        // The count is 2 again: the one record plus the end-of-list row.
        assertTrue(waitFor { records(main)?.adapter?.itemCount == 2 })
        assertEquals("Medical check", firstRecordType(main))
        // The start parameter only has to be present; its value is not checked.
        assertTrue(backend.requests().any { it.path() == "unit-records/list/2/" && it.query()["start"] != null })
    }

    /** J37: the switcher's Tools entry opens the person's tools: Tomas Novak holds none (both tools are Dana Demo's). */
    @Test
    fun theSwitchersToolsEntryListsThePersonsTools() {
        val main = openTomasOverview()
        pickInSpinner(main, R.id.materialSpinnerView, "Tools")
        assertTrue(waitFor { shown(main) is MelmeLorFragment })
        val list = { laidOut(main.findViewById<RecyclerView?>(R.id.melmeLorRecyclerView)) }
        // Safe calls return null for a position that is not bound, so text can be polled inside
        // waitFor.
        val text = { position: Int, id: Int -> list()!!.findViewHolderForAdapterPosition(position)?.itemView?.findViewById<TextView>(id)?.text?.toString() }
        // borrowed header and its empty message, movements header and its own rows
        assertTrue(waitFor { (list()?.adapter?.itemCount ?: 0) >= 3 && text(1, R.id.description) == main.getString(R.string.tools_no_borrowed_tools) })
        // person_id 2 shows the tools were asked for Tomas Novak.
        assertTrue(backend.requests().any { it.path().endsWith("storage/actual-items/") && it.query()["person_id"] == "2" })
        // These reads run without waiting, since the wait above has already bound the rows.
        assertEquals("Borrowed tools", text(0, R.id.headerTitle))
        assertEquals("Tool movements", text(2, R.id.headerTitle))
    }

    @Test
    fun theRecordsAddButtonOpensTheRecordSheetForANewRecord() {
        val main = openTomasOverview()
        pickInSpinner(main, R.id.materialSpinnerView, "Records")
        assertTrue(waitFor { shown(main) is PersonJallaTroFragment })
        main.findViewById<android.view.View>(R.id.addNewDutyFab).performClick()
        assertTrue(waitFor { shown(main) is JallaTroDetailBottomFragment })
        // the sheet loads the create data of Tomas Novak (person 2), not a record's edit data
        assertTrue(waitFor { backend.received("GET", "unit-records/create/2/").isNotEmpty() })
        // unitValue must show the person's name, which ties the new record to Tomas Novak.
        assertTrue(waitFor { shown(main)!!.requireView().findViewById<TextView>(R.id.unitValue).text.toString() == "Tomas Novak" })
    }
}
