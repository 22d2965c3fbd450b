package com.lorsano.app.parts.documents

import android.view.View
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.lorsano.app.AppTest
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.documents.document_tags.DocumentTagsBottomFragment
import com.lorsano.app.ui.app.documents.document_upload.DocumentsUploadBottomFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J64/J66: a workplace's documents: its tag filter opens the tag sheet (ClickActionListener), its upload button the upload sheet (ClickDispatcher3 28). */
@RunWith(RobolectricTestRunner::class)
class WorkplaceDocumentsButtonsTest : AppTest() {

    @Test
    fun tagFilterAndUploadButtonsOpenTheirSheets() {
        val main = startMainScreen()
        val nav = main.findNavController(R.id.app_nav_host_fragment)
        nav.navigate(R.id.DocumentsFragment)
        assertTrue(waitFor { (main.findViewById<RecyclerView>(R.id.documentsRecycleView)?.adapter?.itemCount ?: 0) == 2 })
        main.findViewById<android.widget.CompoundButton>(R.id.documentsGroupSwitch).isChecked = true
        val grouped = { main.findViewById<RecyclerView>(R.id.groupedDocumentsRecycleView) }
        assertTrue(waitFor { (grouped().adapter?.itemCount ?: 0) == 1 })
        laidOut(grouped()).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertTrue(waitFor { nav.currentDestination?.id == R.id.WorkplaceDocumentsFragment })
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
