/*
 * Opens the new-movement sheet from the first tool of the tools tab's first group. It checks that
 * the sheet loads that tool's detail, item 901, and fills its movement type spinner with two
 * choices.
 */
package com.lorsano.app.parts.tools

import android.view.View
import android.widget.Spinner
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.lorsano.app.AppTest
import com.lorsano.app.standalone.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J60: the move sheet loads its tool through ToolMovementDataLoader (the tool's detail) and offers its movement choices. */
@RunWith(RobolectricTestRunner::class)
class ToolMoveSheetLoadTest : AppTest() {

    @Test
    fun moveSheetOffersTheLoadedToolsMovementChoices() {
        val main = startMainScreen()
        main.findNavController(R.id.app_nav_host_fragment).navigate(R.id.ToolsFragment)
        val list = { main.findViewById<RecyclerView>(R.id.toolsRecyclerView) }
        assertTrue(waitFor { (list()?.adapter?.itemCount ?: 0) == 2 })
        laidOut(list())
        // Expanding group 0 inserts its tools right after it, so the first tool is at position 1.
        // The list is laid out again before that row is read.
        list().findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.expandIcon).performClick()
        laidOut(list())
        list().findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.newMovementButton).performClick()
        // The spinner is looked up in whichever fragment is shown, so it stays null until the
        // sheet is on screen.
        val spinner = { shown(main)?.view?.findViewById<Spinner>(R.id.toolTypeSpinner) }
        // A count of 2 needs both the sheet to be open and the tool detail to be loaded, so this
        // one wait covers both.
        assertTrue(waitFor { spinner()?.adapter?.count == 2 })
        assertTrue(backend.requests().any { it.path().endsWith("storage/item-detail/901") })
    }
}
