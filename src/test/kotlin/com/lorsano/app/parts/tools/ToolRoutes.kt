/*
 * Shared route to a tool's detail for the tools tests. It navigates to the tools tab, waits for
 * its two groups, expands one and taps a tool's name. It then waits until the detail is the
 * current destination.
 */
package com.lorsano.app.parts.tools

import android.view.View
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.lorsano.app.AppTest
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.AppActivity
import org.junit.Assert.assertTrue

/** The tools tab's [group] unfolded and the tool at list position [row] tapped: the tool's detail. */
fun AppTest.openToolDetail(main: AppActivity, group: Int, row: Int) {
    val nav = main.findNavController(R.id.app_nav_host_fragment)
    nav.navigate(R.id.ToolsFragment)
    val tools = { main.findViewById<RecyclerView>(R.id.toolsRecyclerView) }
    assertTrue(waitFor { (tools()?.adapter?.itemCount ?: 0) == 2 })
    laidOut(tools())
    tools().findViewHolderForAdapterPosition(group)!!.itemView.findViewById<View>(R.id.expandIcon).performClick()
    laidOut(tools())
    // row is an adapter position counted after the expansion, so group rows above it count too;
    // group 1's first tool is row 2.
    tools().findViewHolderForAdapterPosition(row)!!.itemView.findViewById<View>(R.id.toolNameLayout).performClick()
    assertTrue(waitFor { nav.currentDestination?.id == R.id.ToolDetailFragment })
}
