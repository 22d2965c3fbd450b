package com.lorsano.app.parts.documents

import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorsano.app.AppTest
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.records_duties.records_duties_detail.JallaTroDetailBottomFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The record detail sheet's save (the code's SaveClickListener) sends the fields as edited. */
@RunWith(RobolectricTestRunner::class)
class RecordEditSaveTest : AppTest() {

    @Test
    fun savingARecordSendsItsEditedNoteAndDescription() {
        val main = startMainScreen()
        openWorkplaceSection(main, "Unit records")
        val rv = { main.findViewById<RecyclerView?>(R.id.jallaTroRecyclerView) }
        assertTrue(waitFor { rv()?.adapter?.itemCount == 3 })
        laidOut(rv()!!)
        rv()!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertTrue(waitFor { shown(main) is JallaTroDetailBottomFragment })
        val sheet = { shown(main)!!.requireView() }
        assertTrue(waitFor { sheet().findViewById<TextView>(R.id.unitValue).text.toString() == "Main hall" })
        assertTrue(waitFor { sheet().findViewById<TextView>(R.id.noteValue).text.toString() == "All out in 6 minutes" })

        // the base types load after the record; the save takes the type from their spinner
        assertTrue(waitFor { sheet().findViewById<Spinner>(R.id.baseTypeSpinner).adapter?.count == 2 })
        sheet().findViewById<EditText>(R.id.noteValue).setText("All out in 5 minutes")
        sheet().findViewById<EditText>(R.id.dutyDescriptionValue).setText("Evacuation of both halls")
        sheet().findViewById<TextView>(R.id.saveButton).performClick()

        assertTrue(waitFor { backend.received("PUT", "unit-records/edit/ur-21/").isNotEmpty() })
        val body = backend.received("PUT", "unit-records/edit/ur-21/").last()
        assertTrue(body, body.contains("\"note\":\"All out in 5 minutes\""))
        assertTrue(body, body.contains("\"description\":\"Evacuation of both halls\""))
        assertTrue(body, body.contains("\"datetime\":\"2024-05-06 06:00\""))
    }

    /** J69 rule: the server refuses a new record without the type its base type requires; the sheet shows its message. */
    @Test
    fun newRecordWithoutATypeShowsTheServersFieldError() {
        val sheet = openNewRecordSheet(startMainScreen())
        sheet().findViewById<TextView>(R.id.saveButton).performClick()
        assertTrue(waitFor { backend.received("POST", "unit-records/create/1/").isNotEmpty() })
        val label = { sheet().findViewById<TextView>(R.id.typeRequiredLabel) }
        assertTrue(waitFor { label().isShown && label().text.toString() == "This field is required." })
    }
}
