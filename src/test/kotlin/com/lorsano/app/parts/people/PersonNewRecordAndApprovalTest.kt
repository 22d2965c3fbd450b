package com.lorsano.app.parts.people

import android.widget.TextView
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.lorsano.app.AppTest
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.person.person_overview.PersonOverviewFragment
import com.lorsano.app.ui.app.person.person_records_duties.PersonJallaTroFragment
import com.lorsano.app.ui.app.records_duties.records_duties_detail.JallaTroDetailBottomFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J34: a person's records' add button opens an empty record sheet; approving a waiting person takes it out of its group. */
@RunWith(RobolectricTestRunner::class)
class PersonNewRecordAndApprovalTest : AppTest() {

    @Test
    fun thePersonsRecordsAddButtonOpensTheRecordSheetForANewRecord() {
        val main = startMainScreen()
        main.findNavController(R.id.app_nav_host_fragment).navigate(R.id.PersonsFragment)
        val list = { main.findViewById<RecyclerView?>(R.id.personsRecyclerView) }
        assertTrue(waitFor { list()?.adapter?.itemCount == 2 })
        laidOut(list())!!.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertTrue(waitFor { shown(main) is PersonOverviewFragment })
        pickInSpinner(main, R.id.materialSpinnerView, "Records")
        assertTrue(waitFor { shown(main) is PersonJallaTroFragment })

        main.findViewById<android.view.View>(R.id.addNewDutyFab).performClick()
        assertTrue(waitFor { shown(main) is JallaTroDetailBottomFragment })
        // the sheet loads the create data of Tomas Novak (person 2), not a record's edit data
        assertTrue(waitFor { backend.received("GET", "unit-records/create/2/").isNotEmpty() })
        assertTrue(waitFor { shown(main)!!.requireView().findViewById<TextView>(R.id.unitValue).text.toString() == "Tomas Novak" })
    }

    @Test
    fun approvingAWaitingPersonTakesItOutOfTheWaitingGroup() {
        val main = startMainScreen()
        openWorkplaceSection(main, "Persons")
        val rows = { main.findViewById<RecyclerView?>(R.id.personsRecyclerView) }
        fun row(position: Int) = laidOut(rows())!!.findViewHolderForAdapterPosition(position)!!.itemView
        assertTrue(waitFor { rows()?.adapter?.itemCount == 2 })
        row(1).performClick()
        assertTrue(waitFor { rows()?.adapter?.itemCount == 3 })
        assertEquals("Eva Kralova", row(2).findViewById<TextView>(R.id.personName).text.toString())

        row(2).findViewById<android.view.View>(R.id.personApproveButton).performClick()
        assertTrue(waitFor { backend.received("PUT", "person/person-role/r3/approve/").isNotEmpty() })
        assertTrue(waitFor { rows()?.adapter?.itemCount == 2 })
        assertEquals("Waiting for approval (0)", row(1).findViewById<TextView>(R.id.locationText).text.toString())
    }
}
