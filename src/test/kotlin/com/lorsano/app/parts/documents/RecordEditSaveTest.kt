/*
 * Covers the record sheet's save for an existing record and for a new one. In the edit test, the
 * second records row opens duty ur-22; once its fields and base types have loaded, the note and
 * description are replaced. The PUT body must carry the new texts and both stored times, and the
 * reloaded list row must show the note and both times in the list's own form. In the create test,
 * a new record saved without a type still sends its POST for workplace 1, and the sheet must then
 * show the server's required-field message by the type.
 */
package com.lorsano.app.parts.documents

import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorsano.app.AppTest
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.records_duties.records_duties_detail.JallaTroDetailBottomFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The record detail sheet's save (the code's SaveClickListener) sends the fields as edited. */
@RunWith(RobolectricTestRunner::class)
class RecordEditSaveTest : AppTest() {

    /** J69: a duty saved from its sheet; the reloaded list shows its dates, which the server keeps in its own form. */
    @Test
    fun savingADutySendsItsEditsAndTheListShowsItsDates() {
        val main = startMainScreen()
        openWorkplaceSection(main, "Unit records")
        val rv = { main.findViewById<RecyclerView?>(R.id.jallaTroRecyclerView) }
        assertTrue(waitFor { rv()?.adapter?.itemCount == 3 })
        laidOut(rv()!!)
        rv()!!.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertTrue(waitFor { shown(main) is JallaTroDetailBottomFragment })
        val sheet = { shown(main)!!.requireView() }
        // The unit and then the description are awaited before editing, so the edits are made on
        // fields the record has already filled.
        assertTrue(waitFor { sheet().findViewById<TextView>(R.id.unitValue).text.toString() == "Main hall" })
        assertTrue(waitFor { sheet().findViewById<TextView>(R.id.dutyDescriptionValue).text.toString() == "Check the emergency lights" })

        // the base types load after the record; the save takes the type from their spinner
        assertTrue(waitFor { sheet().findViewById<Spinner>(R.id.baseTypeSpinner).adapter?.count == 2 })
        sheet().findViewById<EditText>(R.id.noteValue).setText("Two lamps replaced")
        sheet().findViewById<EditText>(R.id.dutyDescriptionValue).setText("Check the emergency lights of both halls")
        sheet().findViewById<TextView>(R.id.saveButton).performClick()

        assertTrue(waitFor { backend.received("PUT", "unit-records/edit/ur-22/").isNotEmpty() })
        // last() takes the newest PUT to the path, in case it was sent more than once.
        val body = backend.received("PUT", "unit-records/edit/ur-22/").last()
        assertTrue(body, body.contains("\"note\":\"Two lamps replaced\""))
        assertTrue(body, body.contains("\"description\":\"Check the emergency lights of both halls\""))
        // The two times go out in different forms, one with a space and one with a T between date
        // and time, so the body is checked for each form as stored rather than for one shared
        // format.
        assertTrue(body, body.contains("\"datetime\":\"2024-05-07 09:00\"") && body.contains("\"complete_to_datetime\":\"2030-05-14T09:00\""))
        // the sheet closes and the list loads again: the duty's row with its note, time and deadline
        val row = { laidOut(rv()!!).findViewHolderForAdapterPosition(1)?.itemView }
        assertTrue(waitFor { shown(main) !is JallaTroDetailBottomFragment && row()?.findViewById<TextView>(R.id.note)?.text.toString() == "Two lamps replaced" })
        // The row shows both times as day.month.year hours:minutes, whichever form each was sent
        // in.
        assertEquals("07.05.2024 09:00", row()!!.findViewById<TextView>(R.id.datetimePretty).text.toString())
        assertEquals("14.05.2030 09:00", row()!!.findViewById<TextView>(R.id.completeToDatetimePretty).text.toString())
    }

    /** J69 rule: the server refuses a new record without the type its base type requires; the sheet shows its message. */
    @Test
    fun newRecordWithoutATypeShowsTheServersFieldError() {
        val sheet = openNewRecordSheet(startMainScreen())
        sheet().findViewById<TextView>(R.id.saveButton).performClick()
        assertTrue(waitFor { backend.received("POST", "unit-records/create/1/").isNotEmpty() })
        val label = { sheet().findViewById<TextView>(R.id.typeRequiredLabel) }
        // The label must be both shown and hold the server's exact text; a visible label with any
        // other text fails.
        assertTrue(waitFor { label().isShown && label().text.toString() == "This field is required." })
    }
}
