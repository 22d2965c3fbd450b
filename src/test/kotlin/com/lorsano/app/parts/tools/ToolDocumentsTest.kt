/*
 * Reaches tool 902's detail through openToolDetail and switches the bookmark spinner to Documents.
 * It checks that the documents list loads two rows from the unit documents request and hides its
 * empty-state view.
 */
package com.lorsano.app.parts.tools

import android.view.View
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

/** Job J61 (a tool's documents), opened from the tool detail's bookmark spinner. */
@RunWith(RobolectricTestRunner::class)
class ToolDocumentsTest : AppTest() {

    @Test
    fun documentsBookmarkListsTheToolDocuments() {
        val main = startMainScreen()
        val nav = main.findNavController(R.id.app_nav_host_fragment)
        // the second group (Measuring) holds tool 902
        openToolDetail(main, 1, 2)

        pickInSpinner(main, R.id.materialSpinnerView, "Documents")
        assertTrue(waitFor { nav.currentDestination?.id == R.id.ToolDocumentsFragment })
        val list = { main.findViewById<RecyclerView>(R.id.documentsRecycleView) }
        assertTrue(waitFor { (list()?.adapter?.itemCount ?: 0) == 2 })
        assertTrue(backend.requests().any { it.path().endsWith("documents/unit/902/v2/") })
        laidOut(list())
        val row = list().findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Site safety plan", row.findViewById<TextView>(R.id.unit_document_name).text.toString())
        // The gone empty-state view confirms the list is treated as holding results.
        assertEquals(View.GONE, main.findViewById<View>(R.id.noResultsFoundView).visibility)
    }
}
