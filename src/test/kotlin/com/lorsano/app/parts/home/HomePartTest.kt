/*
 * Robolectric tests of the home overview and the workplace selector sheet. Each test starts the
 * main screen, waits for a RecyclerView to gain rows, and checks which requests the backend
 * recorded. rows counts a list's adapter items under any root view and returns 0 while the view,
 * the list or its adapter is missing, so it can be polled from the start. The event test lays out
 * the overview by hand so that its nested events list creates view holders, then taps the first
 * event's read button.
 */
package com.lorsano.app.parts.home

import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.lorsano.app.AppTest
import com.lorsano.app.services.workplaces.model.detail.WorkplaceDetailScreenType
import com.lorsano.app.standalone.R
import galritix.GalriTixViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Jobs J9 (today's overview) and J11 (pick a workplace, both selectors). */
@RunWith(RobolectricTestRunner::class)
class HomePartTest : AppTest() {

    private fun rows(sheet: View?, id: Int) =
        sheet?.findViewById<RecyclerView>(id)?.adapter?.itemCount ?: 0

    @Test
    fun overviewListsTheWorkplaces() {
        val main = startMainScreen()
        assertTrue(waitFor { rows(main.window.decorView, R.id.overviewRecyclerView) > 0 })
        assertTrue(backend.received("GET", "workplace/").isNotEmpty())
    }

    @Test
    fun readButtonOfATopEventUnsetsItsTop() {
        val main = startMainScreen()
        // Measuring and laying out into a 1080 by 5000 box gives the list a size under
        // Robolectric, so that it binds rows and the nested events list exists; the lambda repeats
        // this on every check.
        val overview = { main.findViewById<RecyclerView?>(R.id.overviewRecyclerView)?.apply { measure(0, 0); layout(0, 0, 1080, 5000) } }
        val events = { overview()?.findViewById<RecyclerView?>(R.id.eventsScrollView)?.let(::laidOut) }
        val read = { events()?.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(R.id.readButton) }
        assertTrue(waitFor { read() != null })
        read()!!.performClick()
        // Only the path ending is matched, so any event id before /unset-top/ passes.
        assertTrue(waitFor { backend.requests().any { it.method() == "POST" && it.path().endsWith("/unset-top/") } })
    }

    @Test
    fun workplaceSelectorListsTheWorkplacesOfTheTab() {
        val main = startMainScreen()
        val nav = main.findNavController(R.id.app_nav_host_fragment)
        // The selector is opened directly with workplace 1 and the active tab enum; its list must
        // show three rows, after a GET of the selector list for workplace 1.
        nav.navigate(R.id.GalriTixBottomFragment, bundleOf("workplaceId" to "1", "activeTab" to WorkplaceDetailScreenType.OVERVIEW))
        val sheet = { shown(main)?.view }
        assertTrue(waitFor { rows(sheet(), R.id.workplacesRecyclerView) == 3 })
        assertTrue(backend.received("GET", "workplace/selector-list/1/").isNotEmpty())
    }
}
