/*
 * Opens a workplace's OHS section and checks its two lists: documents to fill and a completed
 * group. The first test confirms both loads, reads the second to-fill row's name and the completed
 * header, then taps the header and reads the rows it reveals. The second test types into the
 * search and taps the header twice, checking that folding and unfolding a searched group returns
 * to the same rows.
 */
package com.lorsano.app.parts.documents

import android.widget.EditText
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

/** Job J68, a workplace's OHS documents: the section as the workplace's section switcher opens it. */
@RunWith(RobolectricTestRunner::class)
class WorkplaceOhsTest : AppTest() {

    @Test
    fun ohsSectionListsDocumentsToFillAndCompleted() {
        val main = startMainScreen()
        val nav = main.findNavController(R.id.app_nav_host_fragment)
        openWorkplaceSection(main, "OHS")
        assertTrue(waitFor { nav.currentDestination?.id == R.id.VelteRiaFragment })

        fun laidOutList(id: Int) = laidOut(main.findViewById<RecyclerView>(id))
        fun text(rv: RecyclerView, position: Int, id: Int) =
            rv.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(id).text.toString()
        assertTrue(waitFor { main.findViewById<RecyclerView?>(R.id.ohsDocumentsToFillRecycleView)?.adapter?.itemCount == 2 })
        assertTrue(waitFor { main.findViewById<RecyclerView?>(R.id.ohsDocumentsRecycleView)?.adapter?.itemCount == 1 })
        assertTrue(backend.received("GET", "ohs/required-documents/1").isNotEmpty())
        assertTrue(backend.received("GET", "workplace/1/ohs/").isNotEmpty())

        val toFill = laidOutList(R.id.ohsDocumentsToFillRecycleView)
        assertEquals("Fire safety briefing", text(toFill, 1, R.id.ohsDocumentName))
        val completed = laidOutList(R.id.ohsDocumentsRecycleView)
        // Folded, the completed list holds a single row, the header, whose label counts the two
        // documents it contains.
        assertEquals("Completed (2)", text(completed, 0, R.id.ohs_group))
        // the completed group opens on a tap of its header
        completed.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Unfolding turns 1 row into 3: the header plus the two completed documents. The list is
        // laid out again before the new rows are read.
        assertEquals(3, completed.adapter!!.itemCount)
        laidOutList(R.id.ohsDocumentsRecycleView)
        assertEquals("Site safety induction", text(completed, 1, R.id.ohsDocumentName))
        assertEquals("Jan Driver", text(completed, 2, R.id.ohsConstructionRestrictionTitle))
    }

    @Test
    fun searchedCompletedGroupFoldsAndUnfoldsToTheSameRows() {
        val main = startMainScreen()
        val nav = main.findNavController(R.id.app_nav_host_fragment)
        openWorkplaceSection(main, "OHS")
        assertTrue(waitFor { nav.currentDestination?.id == R.id.VelteRiaFragment })
        val completed = { laidOut(main.findViewById<RecyclerView>(R.id.ohsDocumentsRecycleView)) }
        assertTrue(waitFor { completed().adapter?.itemCount == 1 })

        shown(main)!!.requireView().findViewById<EditText>(R.id.searchInput).setText("2025")
        // The search alone brings the completed group to 3 rows, unfolded, without any tap. The
        // next tap folds it to 1, and the one after restores 3.
        assertTrue(waitFor { completed().adapter?.itemCount == 3 })
        completed().findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(1, completed().adapter!!.itemCount)
        completed().findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(3, completed().adapter!!.itemCount)
    }
}
