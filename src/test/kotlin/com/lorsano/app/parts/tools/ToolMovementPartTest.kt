/*
 * Covers a tool's detail, its movements and its history, each reached from the tools tab.
 * firstToolRow unfolds a group and returns its first tool's row. sendMovement fills a note in an
 * open move sheet and saves it. It then waits for the post, the success toast and a reload of the
 * given list. Other tests of this class may send movements too, so history counts are checked as
 * lower bounds.
 */
package com.lorsano.app.parts.tools

import android.view.View
import android.widget.EditText
import android.widget.TextView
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
import org.robolectric.shadows.ShadowToast

/** Jobs J59 (a tool's detail), J60 (move a tool) and J61 (a tool's history), from the tools tab's list. */
@RunWith(RobolectricTestRunner::class)
class ToolMovementPartTest : AppTest() {

    /**
     * This is null while no fragment is shown or its view is not yet created, which lets waits
     * poll it safely.
     */
    private fun shownView(main: AppActivity): View? =
        shown(main)?.view

    /** The tools tab with its [group] opened; returns the group's first tool's row. */
    private fun firstToolRow(main: AppActivity, group: Int = 0): View {
        main.findNavController(R.id.app_nav_host_fragment).navigate(R.id.ToolsFragment)
        val list = { main.findViewById<RecyclerView>(R.id.toolsRecyclerView) }
        // The tools tab serves two groups. Waiting for that count makes sure the group rows are
        // bound before one is expanded.
        assertTrue(waitFor { (list()?.adapter?.itemCount ?: 0) == 2 })
        laidOut(list())
        list().findViewHolderForAdapterPosition(group)!!.itemView.findViewById<View>(R.id.expandIcon).performClick()
        laidOut(list())
        // With one group expanded, its first tool sits right after the group row, at group + 1;
        // group 1 gives position 2.
        return list().findViewHolderForAdapterPosition(group + 1)!!.itemView
    }

    /** Sends a movement with [note] from the move sheet just opened; the screen below then confirms it and loads [list] again. */
    private fun sendMovement(main: AppActivity, note: String, list: String) {
        // The sheet's rootLayout must be visible before any field is set or saved.
        assertTrue(waitFor { shownView(main)?.findViewById<View>(R.id.rootLayout)?.visibility == View.VISIBLE })
        val sheet = shownView(main)!!
        sheet.findViewById<EditText>(R.id.noteTextView).setText(note)
        // The GET count is taken before saving, so the final wait can tell a reload caused by this
        // save from earlier loads.
        val loads = backend.received("GET", list).size
        sheet.findViewById<View>(R.id.saveButton).performClick()
        // The post is matched by its note, because other movements may already have been sent.
        assertTrue(waitFor { backend.received("POST", "storage/movement/").any { it.contains(note) } })
        assertTrue(waitFor { ShadowToast.getTextOfLatestToast() == main.getString(R.string.tools_dialog_new_movement_created_successfully) })
        assertTrue(waitFor { backend.received("GET", list).size > loads })
    }

    @Test
    fun newMovementOfAToolIsSent() {
        val main = startMainScreen()
        // tool 902 of the second group (Measuring), in the store: its first movement choice lends it, until today
        firstToolRow(main, 1).findViewById<View>(R.id.newMovementButton).performClick()
        assertTrue(waitFor { shownView(main)?.findViewById<View>(R.id.rootLayout)?.visibility == View.VISIBLE })
        // The today button sets the lending period's end date to today for the lending choice.
        shownView(main)!!.findViewById<View>(R.id.todayButton).performClick()
        // the tools tab confirms the created movement and loads its list again (JallaTroObserver 3)
        sendMovement(main, "To the east gate", "storage/items/")
        val body = backend.received("POST", "storage/movement/").last { it.contains("To the east gate") }
        // The body must carry tool id 902 and type 0, the sheet's first movement choice.
        assertTrue(body, body.contains("\"item\":\"902\"") && body.contains("\"type\":\"0\""))
    }

    /** J60 rule: the server refuses a movement without the storage its type (the tool's "Return to storage" choice) requires; the sheet shows its message. */
    @Test
    fun movementWithoutItsStorageShowsTheServersFieldError() {
        val main = startMainScreen()
        firstToolRow(main).findViewById<View>(R.id.newMovementButton).performClick()
        assertTrue(waitFor { shownView(main)?.findViewById<View>(R.id.rootLayout)?.visibility == View.VISIBLE })
        val sheet = shownView(main)!!
        // Clearing the storage leaves the field empty, which the server refuses for this movement
        // type.
        sheet.findViewById<View>(R.id.clearStorageButton).performClick()
        sheet.findViewById<View>(R.id.saveButton).performClick()
        val label = sheet.findViewById<View>(R.id.storageRequiredLabel)
        // The message comes from the server's field error: the post below proves the sheet still
        // sent the request instead of blocking it locally.
        assertTrue(waitFor { label.isShown && label.findViewById<TextView>(R.id.requiredLabel).text.toString() == "This field is required." })
        assertTrue(backend.received("POST", "storage/movement/").isNotEmpty())
    }

    @Test
    fun toolNameOpensTheToolDetailThatConfirmsAMovement() {
        val main = startMainScreen()
        firstToolRow(main).findViewById<View>(R.id.toolNameLayout).performClick()
        assertTrue(waitFor { main.findNavController(R.id.app_nav_host_fragment).currentDestination?.id == R.id.ToolDetailFragment })
        // The detail loads tool 901, the first group's first tool.
        assertTrue(waitFor { backend.requests().any { it.path().contains("storage/item") && it.path().contains("901") } })
        // a movement sent from the detail's own button: the detail confirms it and loads the tool again
        assertTrue(waitFor { shownView(main)?.findViewById<View>(R.id.newMovementButton)?.visibility == View.VISIBLE })
        shownView(main)!!.findViewById<View>(R.id.newMovementButton).performClick()
        // Here the reload to wait for is the tool's own item request, not the tools list.
        sendMovement(main, "Back to the store", "storage/items/901/")
        // the tool's history lists the new movement after the one it had (and one another test of this class may send)
        pickInSpinner(main, R.id.materialSpinnerView, "Movements")
        val history = { main.findViewById<RecyclerView?>(R.id.garneTorRecyclerView) }
        // There must be at least two entries: the movement the tool already had plus the one sent
        // here.
        assertTrue(waitFor { (history()?.adapter?.itemCount ?: 0) >= 2 })
    }

    @Test
    fun movementsBookmarkListsTheToolHistory() {
        val main = startMainScreen()
        firstToolRow(main).findViewById<View>(R.id.toolNameLayout).performClick()
        val nav = main.findNavController(R.id.app_nav_host_fragment)
        val spinner = { shownView(main)?.findViewById<MaterialSpinner>(R.id.materialSpinnerView) }
        // All four bookmark items must be present before the drop-down is used.
        assertTrue(waitFor { (spinner()?.getItems<Any>()?.size ?: 0) == 4 })
        // bookmarks: empty, Detail (shown, so left out of the drop-down), Movements, Records
        spinner()!!.listView.performItemClick(null, 1, 1L)
        assertTrue(waitFor { nav.currentDestination?.id == R.id.GarneTorFragment })
        val list = { main.findViewById<RecyclerView>(R.id.garneTorRecyclerView) }
        assertTrue(waitFor { (list()?.adapter?.itemCount ?: 0) > 0 })
        // The history comes from the tool's own movements endpoint.
        assertTrue(backend.requests().any { it.path().endsWith("storage/items/901/movements/") })
    }
}
