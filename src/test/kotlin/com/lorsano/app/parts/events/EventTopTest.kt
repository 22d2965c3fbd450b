/*
 * Checks that tapping a workplace event's state area sends set-top for event 503 and changes its
 * row's icon drawable from the gray outline to the blue one. The row and icon are read through
 * lambdas so that each read uses the view holder currently bound at the event's position, which
 * matters once the list redraws after the backend answers.
 */
package com.lorsano.app.parts.events

import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.lorsano.app.AppTest
import com.lorsano.app.standalone.R
import eventlist.EventsAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J23: a workplace event's state button marks it top (WorkplaceEventsViewModel's toggle-top result). */
@RunWith(RobolectricTestRunner::class)
class EventTopTest : AppTest() {

    @Test
    fun markingAWorkplaceEventTopIsSentAndItsRowShowsIt() {
        val main = startMainScreen()
        main.findNavController(R.id.app_nav_host_fragment)
            .navigate(R.id.WorkplaceEventsFragment, bundleOf("workplaceId" to "1", "localTopEventCount" to "0"))
        val list = { main.findViewById<RecyclerView>(R.id.eventsRecyclerView)?.let(::laidOut) }
        assertTrue(waitFor { list()?.adapter?.itemCount == 2 })
        // The position is found by event id in the adapter's items instead of being assumed,
        // because the adapter's order decides where event 503 sits.
        val position = (list()!!.adapter as EventsAdapter).items.indexOfFirst { it.id == "503" }
        val row = { list()!!.findViewHolderForAdapterPosition(position)!!.itemView }
        // Robolectric's shadow of the background drawable reports the resource id it was created
        // from, so the icon state can be compared by drawable id.
        val icon = { shadowOf(row().findViewById<TextView>(R.id.stateIconText).background).createdFromResId }
        assertEquals(R.drawable.ic_checkbox_circle_gray_outline, icon())
        row().findViewById<View>(R.id.stateClickLayout).performClick()
        assertTrue(waitFor { backend.received("POST", "event/503/set-top/").isNotEmpty() })
        assertTrue(waitFor { icon() == R.drawable.ic_checkbox_circle_blue_outline })
    }
}
