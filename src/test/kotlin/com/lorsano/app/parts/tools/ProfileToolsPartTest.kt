/*
 * Opens the profile's tools screen directly by navigation and checks its sectioned list. The list
 * holds a to-confirm header, a lent tool, a borrowed header, a borrowed tool and a movements
 * header. These come from the actual-items and movements requests. openMyTools waits for at least
 * five rows, then returns a getter that lays the list out on every call, so callers always read
 * bound view holders.
 */
package com.lorsano.app.parts.tools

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

/** Job J62, my tools: opened as the profile's section switch opens it (ProfileScreenSelectListener). */
@RunWith(RobolectricTestRunner::class)
class ProfileToolsPartTest : AppTest() {

    private fun openMyTools(): () -> RecyclerView {
        val main = startMainScreen()
        main.findNavController(R.id.app_nav_host_fragment).navigate(R.id.ProfileToolsFragment, null)
        val list = { main.findViewById<RecyclerView>(R.id.melmeLorRecyclerView) }
        // to confirm + 902, borrowed + 901, movements header
        assertTrue(waitFor { (list()?.adapter?.itemCount ?: 0) >= 5 })
        return { list().let(::laidOut) }
    }

    /**
     * Reads the text of a TextView in the row at a given position. It throws if that row is not
     * laid out or has no view with that id.
     */
    private fun RecyclerView.text(position: Int, id: Int) =
        findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(id).text.toString()

    @Test
    fun myToolsListsToolsToConfirmAndBorrowedTools() {
        val list = openMyTools()
        assertTrue(backend.requests().any { it.path().endsWith("storage/actual-items/") })
        assertTrue(backend.requests().any { it.path().endsWith("storage/movements/") })
        assertEquals("To confirm", list().text(0, R.id.headerTitle))
        assertEquals("Laser level", list().text(1, R.id.toolName))
        assertEquals("Borrowed tools", list().text(2, R.id.headerTitle))
        assertEquals("Cordless drill", list().text(3, R.id.toolName))
        assertEquals("Tool movements", list().text(4, R.id.headerTitle))
    }

    @Test
    fun confirmingALentToolIsSent() {
        val list = openMyTools()
        // Position 1 is the lent tool under the to-confirm header. Its confirm button posts to
        // storage/confirm with tool id 902.
        list().findViewHolderForAdapterPosition(1)!!.itemView.findViewById<android.view.View>(R.id.confirmButton).performClick()
        assertTrue(waitFor { backend.received("POST", "storage/confirm/902/").isNotEmpty() })
    }
}
