/*
 * Opens a workplace's tools list for workplace id 1, unfolds its first group and taps the borrower
 * area of the tool beneath it. It then checks that the person's tools screen opens and asks
 * storage for that person's items. The assertions read headers and tools at fixed positions, so
 * any change in the served data or in section order shifts them.
 */
package com.lorsano.app.parts.tools

import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.lorsano.app.AppTest
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.person.tools.MelmeLorFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job J37, a person's tools: opened from a workplace's tools by the borrower's name on a borrowed tool. */
@RunWith(RobolectricTestRunner::class)
class PersonToolsPartTest : AppTest() {

    @Test
    fun theBorrowersToolsOpenFromAWorkplacesTools() {
        val main = startMainScreen()
        main.findNavController(R.id.app_nav_host_fragment).navigate(R.id.WorkplaceToolsFragment, bundleOf("workplaceId" to "1"))
        // The lambda lays the list out on every call, so each click is followed by freshly bound
        // view holders.
        val tools = { main.findViewById<RecyclerView>(R.id.recyclerView).let(::laidOut) }
        assertTrue(waitFor { (tools().adapter?.itemCount ?: 0) == 2 })
        // Position 0 is the group row. Expanding it puts the group's first tool at position 1,
        // whose person layout opens the borrower's tools.
        tools().findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.expandIcon).performClick()
        tools().findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.toolPersonLayout).performClick()

        assertTrue(waitFor { shown(main) is MelmeLorFragment })
        val list = { main.findViewById<RecyclerView>(R.id.melmeLorRecyclerView).let(::laidOut) }
        // to confirm + 902, borrowed + 901, movements header
        assertTrue(waitFor { (list().adapter?.itemCount ?: 0) >= 5 })
        // The person id is sent as a query parameter, not in the path.
        assertTrue(backend.requests().any { it.path().endsWith("storage/actual-items/") && it.query()["person_id"] == "1" })
        assertEquals("Borrowed tools", list().findViewHolderForAdapterPosition(2)!!.itemView.findViewById<TextView>(R.id.headerTitle).text.toString())
        assertEquals("Cordless drill", list().findViewHolderForAdapterPosition(3)!!.itemView.findViewById<TextView>(R.id.toolName).text.toString())
    }
}
