package com.lorsano.app.parts.documents

import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.lorsano.app.AppTest
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.AppActivity
import com.lorsano.app.ui.app.documents.document_tags.DocumentTagsBottomFragment
import com.lorsano.app.ui.app.documents.document_upload.DocumentsUploadBottomFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J64, a workplace's documents: a unit row of the documents tab (grouped by unit) opens the unit's documents;
 * its tag filter opens the tag sheet (ClickActionListener), its upload button the upload sheet (ClickDispatcher3 28). */
@RunWith(RobolectricTestRunner::class)
class WorkplaceDocumentsTest : AppTest() {

    private fun openWorkplaceDocuments(main: AppActivity): NavController {
        val nav = main.findNavController(R.id.app_nav_host_fragment)
        nav.navigate(R.id.DocumentsFragment)
        assertTrue(waitFor { (main.findViewById<RecyclerView>(R.id.documentsRecycleView)?.adapter?.itemCount ?: 0) == 2 })
        main.findViewById<CompoundButton>(R.id.documentsGroupSwitch).isChecked = true
        val grouped = { main.findViewById<RecyclerView>(R.id.groupedDocumentsRecycleView) }
        assertTrue(waitFor { (grouped().adapter?.itemCount ?: 0) == 1 })
        laidOut(grouped()).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertTrue(waitFor { nav.currentDestination?.id == R.id.WorkplaceDocumentsFragment })
        return nav
    }

    @Test
    fun unitRowOpensTheWorkplaceDocuments() {
        val main = startMainScreen()
        openWorkplaceDocuments(main)

        val list = { main.findViewById<RecyclerView>(R.id.documentsRecycleView) }
        assertTrue(waitFor { (list()?.adapter?.itemCount ?: 0) == 2 && backend.received("GET", "documents/unit/1/v2/").isNotEmpty() })
        val row = laidOut(list()).findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Site safety plan", row.findViewById<TextView>(R.id.unit_document_name).text.toString())
    }

    @Test
    fun tagFilterAndUploadButtonsOpenTheirSheets() {
        val main = startMainScreen()
        val nav = openWorkplaceDocuments(main)
        val screen = shown(main)!!.requireView()

        screen.findViewById<View>(R.id.documentsActionFilterText).performClick()
        assertTrue(waitFor { shown(main) is DocumentTagsBottomFragment })
        assertEquals("WORKPLACE", shown(main)!!.requireArguments().getString("tabName"))
        nav.popBackStack()
        assertTrue(waitFor { nav.currentDestination?.id == R.id.WorkplaceDocumentsFragment })

        screen.findViewById<View>(R.id.documents_action_add).performClick()
        assertTrue(waitFor { shown(main) is DocumentsUploadBottomFragment })
        assertEquals("1", shown(main)!!.requireArguments().getString("unitId"))
    }
}
