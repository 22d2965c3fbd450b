/*
 * Drives the documents tab from the main screen to its tag sheet and back. It waits for the tab's
 * two documents, opens the filter, selects the first of the sheet's two tags and presses the
 * filter button. The backend must then receive a GET on documents/ whose tags query holds the
 * picked tag's id. The tab, shown again, must have exactly one tag chip. Each step waits for the
 * view the step before it brings up before touching it.
 */
package com.lorsano.app.parts.documents

import android.view.View
import android.widget.TextView
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.lorsano.app.AppTest
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.documents.DocumentsFragment
import com.lorsano.app.ui.app.documents.document_tags.DocumentTagsBottomFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job J64: the documents tab's tag sheet; a picked tag filters the tab's documents. */
@RunWith(RobolectricTestRunner::class)
class DocumentTagsFilterTest : AppTest() {

    @Test
    fun pickedTagFiltersTheDocuments() {
        val main = startMainScreen()
        main.findNavController(R.id.app_nav_host_fragment).navigate(R.id.DocumentsFragment)
        assertTrue(waitFor { (main.findViewById<RecyclerView>(R.id.documentsRecycleView)?.adapter?.itemCount ?: 0) == 2 })
        main.findViewById<View>(R.id.documentsActionFilterText).performClick()

        // sheet and tags are lambdas rather than values, so each call looks up the shown fragment
        // and its list again. Nothing holds a view captured before the sheet appeared.
        val sheet = { shown(main) as? DocumentTagsBottomFragment }
        val tags = { sheet()?.view?.findViewById<RecyclerView>(R.id.tagsRecycleView) }
        assertTrue(waitFor { (tags()?.adapter?.itemCount ?: 0) == 2 })
        val row = laidOut(tags())!!.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Safety", row.findViewById<TextView>(R.id.tag_description_text).text.toString())
        row.performClick()
        // Received requests are cleared only after the tag is picked and before the filter button
        // is pressed. The later GET check can therefore match only a request sent by the filter,
        // not the tab's first load of its documents.
        backend.clearReceived()
        sheet()!!.requireView().findViewById<View>(R.id.filter_documents_button).performClick()

        assertTrue(waitFor {
            backend.requests().any { it.method() == "GET" && it.path().endsWith("documents/") && it.query()["tags"] == "tag-1" }
        })
        assertTrue(waitFor { shown(main) is DocumentsFragment })
        val chips = laidOut(shown(main)!!.requireView().findViewById<RecyclerView>(R.id.tagsRecycleView))
        assertEquals(1, chips.adapter?.itemCount)
    }
}
