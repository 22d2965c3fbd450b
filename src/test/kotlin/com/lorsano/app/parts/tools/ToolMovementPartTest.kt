package com.lorsano.app.parts.tools

import android.view.View
import android.widget.EditText
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.jaredrummler.materialspinner.MaterialSpinner
import com.lorsano.app.AppTest
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.AppActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Jobs J59 (a tool's detail), J60 (move a tool) and J61 (a tool's history), from the tools tab's list. */
@RunWith(RobolectricTestRunner::class)
class ToolMovementPartTest : AppTest() {

    private fun shownView(main: AppActivity): View? =
        shown(main)?.view

    /** The tools tab with its first group opened; returns the first tool's row. */
    private fun firstToolRow(main: AppActivity): View {
        main.findNavController(R.id.app_nav_host_fragment).navigate(R.id.ToolsFragment)
        val list = { main.findViewById<RecyclerView>(R.id.toolsRecyclerView) }
        assertTrue(waitFor { (list()?.adapter?.itemCount ?: 0) == 2 })
        laidOut(list())
        list().findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.expandIcon).performClick()
        laidOut(list())
        return list().findViewHolderForAdapterPosition(1)!!.itemView
    }

    @Test
    fun newMovementOfAToolIsSent() {
        val main = startMainScreen()
        firstToolRow(main).findViewById<View>(R.id.newMovementButton).performClick()
        assertTrue(waitFor { shownView(main)?.findViewById<View>(R.id.rootLayout)?.visibility == View.VISIBLE })
        val sheet = shownView(main)!!
        sheet.findViewById<EditText>(R.id.noteTextView).setText("To the east gate")
        sheet.findViewById<View>(R.id.saveButton).performClick()
        assertTrue(waitFor { backend.received("POST", "storage/movement/").any { it.contains("To the east gate") } })
    }

    @Test
    fun toolNameOpensTheToolDetail() {
        val main = startMainScreen()
        firstToolRow(main).findViewById<View>(R.id.toolNameLayout).performClick()
        assertTrue(waitFor { main.findNavController(R.id.app_nav_host_fragment).currentDestination?.id == R.id.ToolDetailFragment })
        assertTrue(waitFor { backend.requests().any { it.path().contains("storage/item") && it.path().contains("901") } })
    }

    @Test
    fun movementsBookmarkListsTheToolHistory() {
        val main = startMainScreen()
        firstToolRow(main).findViewById<View>(R.id.toolNameLayout).performClick()
        val nav = main.findNavController(R.id.app_nav_host_fragment)
        val spinner = { shownView(main)?.findViewById<MaterialSpinner>(R.id.materialSpinnerView) }
        assertTrue(waitFor { (spinner()?.getItems<Any>()?.size ?: 0) == 3 })
        // bookmarks: empty, Detail (shown, so left out of the drop-down), Movements
        spinner()!!.listView.performItemClick(null, 1, 1L)
        assertTrue(waitFor { nav.currentDestination?.id == R.id.GarneTorFragment })
        val list = { main.findViewById<RecyclerView>(R.id.garneTorRecyclerView) }
        assertTrue(waitFor { (list()?.adapter?.itemCount ?: 0) > 0 })
        assertTrue(backend.requests().any { it.path().endsWith("storage/items/901/movements/") })
    }
}
