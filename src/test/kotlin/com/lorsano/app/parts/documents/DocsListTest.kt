/*
 * Checks the DOCUMENTS tab list. The flat list shows two documents from the documents request, and
 * the first is named Site safety plan. Checking the group switch shows a separate grouped list,
 * loaded from documents/groups, which must be visible and hold one row.
 */
package com.lorsano.app.parts.documents

import android.view.View
import android.widget.CompoundButton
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

/** Job J64: the DOCUMENTS tab lists the stand-in's documents, flat and grouped by unit. */
@RunWith(RobolectricTestRunner::class)
class DocsListTest : AppTest() {

    @Test
    fun documentsTabListsTheDocuments() {
        val main = startMainScreen()
        main.findNavController(R.id.app_nav_host_fragment).navigate(R.id.DocumentsFragment)
        val list = { main.findViewById<RecyclerView>(R.id.documentsRecycleView) }
        assertTrue(waitFor { (list()?.adapter?.itemCount ?: 0) == 2 })
        assertTrue(backend.received("GET", "documents/").isNotEmpty())
        // The list is laid out before row 0 is read so that its view holder exists.
        laidOut(list())
        val row = list().findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Site safety plan", row.findViewById<TextView>(R.id.unit_document_name).text.toString())
    }

    @Test
    fun groupSwitchListsTheDocumentsByUnit() {
        val main = startMainScreen()
        main.findNavController(R.id.app_nav_host_fragment).navigate(R.id.DocumentsFragment)
        assertTrue(waitFor { (main.findViewById<RecyclerView>(R.id.documentsRecycleView)?.adapter?.itemCount ?: 0) == 2 })
        // Setting isChecked from code fires the switch's change listener, just as a tap would.
        main.findViewById<CompoundButton>(R.id.documentsGroupSwitch).isChecked = true
        val grouped = { main.findViewById<RecyclerView>(R.id.groupedDocumentsRecycleView) }
        // The two documents listed flat are expected to appear under a single group row.
        assertTrue(waitFor { (grouped().adapter?.itemCount ?: 0) == 1 })
        assertTrue(backend.received("GET", "documents/groups/").isNotEmpty())
        assertEquals(View.VISIBLE, grouped().visibility)
    }
}
