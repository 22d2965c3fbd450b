/*
 * Opens the move sheet for the first group's first tool and taps its workplace field, which opens
 * the tools filter selector. It picks the first listed workplace and checks that the selector
 * closes and the sheet shows the picked name. The workplace options come from their own storage
 * request.
 */
package com.lorsano.app.parts.tools

import android.view.View
import android.widget.TextView
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.lorsano.app.AppTest
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.tools.tools_filter_select.ToolsFilterSelectorBottomFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job J60's pickers: the move sheet's workplace field opens the tools filter selector, and the picked workplace shows in the sheet. */
@RunWith(RobolectricTestRunner::class)
class ToolsFilterSelectorPartTest : AppTest() {

    @Test
    fun pickedWorkplaceShowsInTheMoveSheet() {
        val main = startMainScreen()
        main.findNavController(R.id.app_nav_host_fragment).navigate(R.id.ToolsFragment)
        val tools = { main.findViewById<RecyclerView>(R.id.toolsRecyclerView) }
        assertTrue(waitFor { (tools()?.adapter?.itemCount ?: 0) == 2 })
        // laidOut returns the list it lays out, so the view holder lookup chains straight onto it.
        laidOut(tools()).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.expandIcon).performClick()
        laidOut(tools()).findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.newMovementButton).performClick()
        assertTrue(waitFor { shown(main)?.view?.findViewById<View>(R.id.rootLayout)?.visibility == View.VISIBLE })
        // The sheet's view is kept so it can be read again after the selector, shown above it, has
        // closed.
        val sheet = shown(main)!!.view!!
        sheet.findViewById<View>(R.id.workplaceValue).performClick()

        assertTrue(waitFor { shown(main) is ToolsFilterSelectorBottomFragment })
        // The selector reuses the toolsRecyclerView id, so the list is looked up inside the shown
        // fragment. The activity still holds the tools tab's list under the same id.
        val list = { shown(main)?.view?.findViewById<RecyclerView>(R.id.toolsRecyclerView) }
        assertTrue(waitFor { (list()?.adapter?.itemCount ?: 0) > 0 })
        val row = laidOut(list())!!.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Main site", row.findViewById<TextView>(R.id.itemNameValue).text.toString())
        row.performClick()

        assertTrue(waitFor { shown(main) !is ToolsFilterSelectorBottomFragment })
        // The kept sheet view now shows the picked name, so the pick was written back into the
        // move sheet that stayed open.
        assertEquals("Main site", sheet.findViewById<TextView>(R.id.workplaceValue).text.toString())
        assertTrue(backend.requests().any { it.path().endsWith("storage/options/workplace/") })
    }
}
