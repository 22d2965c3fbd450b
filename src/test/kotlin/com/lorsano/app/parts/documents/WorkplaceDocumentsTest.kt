/*
 * Both tests reach a workplace's documents through openWorkplaceDocuments. The first waits for two
 * rows together with the GET for unit 1's documents, then reads the first row's name. The second
 * taps the filter on the shown screen and checks that the tag sheet opened with WORKPLACE as its
 * tabName argument.
 */
package com.lorsano.app.parts.documents

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorsano.app.AppTest
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.documents.document_tags.DocumentTagsBottomFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J64, a workplace's documents: a unit row of the documents tab (grouped by unit) opens the unit's documents;
 * its tag filter opens the tag sheet (ClickActionListener); its upload button: PhotoSourcePickerTest. */
@RunWith(RobolectricTestRunner::class)
class WorkplaceDocumentsTest : AppTest() {

    @Test
    fun unitRowOpensTheWorkplaceDocuments() {
        val main = startMainScreen()
        openWorkplaceDocuments(main)

        val list = { main.findViewById<RecyclerView>(R.id.documentsRecycleView) }
        // documentsRecycleView is also the documents tab's list id, so it is the GET condition
        // that shows the two rows are unit 1's.
        assertTrue(waitFor { (list()?.adapter?.itemCount ?: 0) == 2 && backend.received("GET", "documents/unit/1/v2/").isNotEmpty() })
        val row = laidOut(list()).findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Site safety plan", row.findViewById<TextView>(R.id.unit_document_name).text.toString())
    }

    @Test
    fun tagFilterOpensTheTagSheet() {
        val main = startMainScreen()
        openWorkplaceDocuments(main)
        val screen = shown(main)!!.requireView()

        screen.findViewById<View>(R.id.documentsActionFilterText).performClick()
        assertTrue(waitFor { shown(main) is DocumentTagsBottomFragment })
        assertEquals("WORKPLACE", shown(main)!!.requireArguments().getString("tabName"))
    }
}
