package com.lorsano.app.parts.events

import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.lorsano.app.AppTest
import com.lorsano.app.standalone.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J24: a tool movement that waits for the user's answer is confirmed from its event's detail sheet. */
@RunWith(RobolectricTestRunner::class)
class EventToolMovementTest : AppTest() {

    @Test
    fun toolMovementIsConfirmedFromTheEventDetail() {
        val main = startMainScreen()
        main.findNavController(R.id.app_nav_host_fragment)
            .navigate(R.id.WorkplaceEventsFragment, bundleOf("workplaceId" to "1", "localTopEventCount" to "0"))
        val list = { main.findViewById<RecyclerView>(R.id.eventsRecyclerView)?.let(::laidOut) }
        assertTrue(waitFor { list()?.adapter?.itemCount == 2 })
        list()!!.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.infoLayout).performClick()
        val buttons = { shown(main)?.view?.findViewById<View>(R.id.confirmationButtonLayout) }
        assertTrue(waitFor { buttons()?.visibility == View.VISIBLE })
        shown(main)!!.view!!.findViewById<View>(R.id.confirmButton).performClick()
        assertEquals(View.GONE, buttons()!!.visibility)
        assertTrue(waitFor { backend.received("POST", "event/confirm-item-movement/701/").isNotEmpty() })
        // the detail is loaded again after the answer
        assertTrue(waitFor { backend.requests().count { it.method() == "GET" && it.path().trimEnd('/').endsWith("event/503") } >= 2 })
    }
}
