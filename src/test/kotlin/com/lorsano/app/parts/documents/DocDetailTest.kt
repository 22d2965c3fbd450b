/*
 * Tests the document detail sheet opened from the DOCUMENTS tab. openDocument taps a row, waits
 * for the sheet's content and checks the document's v3 GET, then returns the activity and the
 * sheet's view. The tests change the name and expect a PUT carrying it. They pick a unit through
 * ParametersSelectorBottomFragment and clear it with the trash icon before saving. They confirm a
 * delete through an AlertDialog. The save and delete cases also expect the sheet to close.
 */
package com.lorsano.app.parts.documents

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.ChipGroup
import com.lorsano.app.AppTest
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.AppActivity
import com.lorsano.app.ui.app.documents.document_detail.DocumentDetailBottomFragment
import com.lorsano.app.ui.app.parameters_selector.ParametersSelectorBottomFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Job J65: a document row of the DOCUMENTS tab opens its detail sheet, which saves an edit and deletes. */
@RunWith(RobolectricTestRunner::class)
class DocDetailTest : AppTest() {

    /**
     * position must be below the row count, which is why the wait asks for more than position
     * rows. id is the document expected behind that row, for example doc-1 at 0 and doc-2 at 1.
     */
    private fun openDocument(position: Int, id: String): Pair<AppActivity, View> {
        val main = startMainScreen()
        main.findNavController(R.id.app_nav_host_fragment).navigate(R.id.DocumentsFragment)
        val list = { main.findViewById<RecyclerView>(R.id.documentsRecycleView) }
        assertTrue(waitFor { (list()?.adapter?.itemCount ?: 0) > position })
        // Laying the list out creates its view holders; without it,
        // findViewHolderForAdapterPosition returns null.
        laidOut(list())
        list().findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        // The safe cast yields null while another fragment is shown, so the wait keeps going until
        // the detail sheet is on top.
        val sheet = { (shown(main) as? DocumentDetailBottomFragment)?.view }
        assertTrue(waitFor { sheet()?.findViewById<View>(R.id.document_detail_content)?.visibility == View.VISIBLE })
        assertTrue(backend.received("GET", "documents/$id/v3/").isNotEmpty())
        return main to sheet()!!
    }

    @Test
    fun editedNameIsSaved() {
        val (main, sheet) = openDocument(0, "doc-1")
        val name = sheet.findViewById<EditText>(R.id.documentDetailName)
        assertEquals("Site safety plan", name.text.toString())
        name.setText("Site safety plan v2")
        sheet.findViewById<View>(R.id.document_detail_save_button).performClick()
        assertTrue(waitFor { backend.received("PUT", "documents/doc-1/v3/").isNotEmpty() })
        assertTrue(backend.received("PUT", "documents/doc-1/v3/")[0].contains("Site safety plan v2"))
        assertTrue(waitFor { shown(main) !is DocumentDetailBottomFragment })
    }

    @Test
    fun unitsClearedWithTheTrashIconAreNotSaved() {
        val (main, sheet) = openDocument(1, "doc-2")
        sheet.findViewById<View>(R.id.unitsArrowImage).performClick()
        assertTrue(waitFor { shown(main) is ParametersSelectorBottomFragment })
        val options = { shown(main)?.view?.findViewById<RecyclerView>(R.id.optionsRecyclerView)?.let(::laidOut) }
        assertTrue(waitFor { options()?.adapter?.itemCount == 2 })
        // Picking the first option returns to the detail sheet with one unit chip. The wait covers
        // both the sheet coming back and the chip being drawn.
        options()!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val chips = sheet.findViewById<ChipGroup>(R.id.unitsChipGroup)
        assertTrue(waitFor { shown(main) is DocumentDetailBottomFragment && chips.childCount == 1 })
        sheet.findViewById<View>(R.id.trashBinImage).performClick()
        // The trash icon removes the chip at once, so no wait is needed.
        assertEquals(0, chips.childCount)
        sheet.findViewById<View>(R.id.document_detail_save_button).performClick()
        assertTrue(waitFor { backend.received("PUT", "documents/doc-2/v3/").isNotEmpty() })
        val body = backend.received("PUT", "documents/doc-2/v3/").last()
        // The picked unit, Riverside Offices, was cleared and so must be absent from the saved
        // body, which also serves as the failure message.
        assertTrue(body, !body.contains("Riverside Offices"))
    }

    @Test
    fun confirmedDeleteIsSent() {
        val (main, sheet) = openDocument(1, "doc-2")
        sheet.findViewById<View>(R.id.document_detail_delete_button).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        // The delete must be confirmed with the positive button. The DELETE is matched on the end
        // of its path, so any prefix in front passes.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(waitFor { backend.requests().any { it.method() == "DELETE" && it.path().endsWith("documents/doc-2/v3/") } })
        assertTrue(waitFor { shown(main) !is DocumentDetailBottomFragment })
    }
}
