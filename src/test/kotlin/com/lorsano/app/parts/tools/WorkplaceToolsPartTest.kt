/*
 * Opens a workplace's tools section by navigating straight to WorkplaceToolsFragment with
 * workplaceId "1", then checks its grouped list, its search and the confirm action of a lend.
 * openWorkplaceTools is the shared first step. It waits for the two loaded rows and returns the
 * activity together with a lambda that finds and lays out the list again on each call. Each test
 * then clicks or types and reads rows by adapter position.
 */
package com.lorsano.app.parts.tools

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.lorsano.app.AppTest
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.AppActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job J59, a workplace's tools: the section as the workplace's section switch opens it (NavigationUtils.openWorkplaceBookmark). */
@RunWith(RobolectricTestRunner::class)
class WorkplaceToolsPartTest : AppTest() {

    private fun openWorkplaceTools(): Pair<AppActivity, () -> RecyclerView> {
        val main = startMainScreen()
        main.findNavController(R.id.app_nav_host_fragment).navigate(R.id.WorkplaceToolsFragment, bundleOf("workplaceId" to "1"))
        val list = { main.findViewById<RecyclerView>(R.id.recyclerView) }
        assertTrue(waitFor { (list()?.adapter?.itemCount ?: 0) == 2 })
        // list().let(::laidOut) lays the list out on every call, so rows rebound after a click or
        // a search are reachable by position.
        return main to { list().let(::laidOut) }
    }

    @Test
    fun workplaceToolsListTheGroups() {
        val (main, list) = openWorkplaceTools()
        // The load must hit the storage items path with workplace_id=1 as a query parameter; the
        // log is read directly because the list has already loaded.
        assertTrue(backend.requests().any { it.path().endsWith("storage/items/") && it.query()["workplace_id"] == "1" })
        val title = list().findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.toolsItemTitle)
        assertEquals("Power tools (1)", title.text.toString())
        // With rows present, the empty-state text stays gone.
        assertEquals(View.GONE, main.findViewById<View>(R.id.noResultsTextView).visibility)
    }

    @Test
    fun searchShowsTheMatchingToolUnderItsGroup() {
        val (main, list) = openWorkplaceTools()
        main.findViewById<EditText>(R.id.searchInput).setText("laser")
        // A search still shows two rows, a group and its match; waiting for a toolName view in row
        // 1 distinguishes the tool row from a group row.
        assertTrue(waitFor { list().adapter!!.itemCount == 2 && list().findViewHolderForAdapterPosition(1)?.itemView?.findViewById<TextView>(R.id.toolName) != null })
        assertEquals("Laser level", list().findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.toolName).text.toString())
    }

    @Test
    fun confirmingALendIsSent() {
        val (_, list) = openWorkplaceTools()
        // Here row 1 is expanded, growing the list from 2 to 3, so the tool to confirm sits at row
        // 2.
        list().findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.expandIcon).performClick()
        assertEquals(3, list().adapter!!.itemCount)
        list().findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.confirmButton).performClick()
        // The confirm is sent as a POST to the confirm path of item 902.
        assertTrue(waitFor { backend.received("POST", "storage/confirm/902/").isNotEmpty() })
    }
}
