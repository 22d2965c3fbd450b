/*
 * Confirms a pending tool movement through confirmWorkplaceEvent on row 1. It then checks the
 * app's side effects: the buttons hide, the confirm POST reaches the backend and event 503 is
 * fetched again.
 */
package com.lorsano.app.parts.events

import android.view.View
import com.lorsano.app.AppTest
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
        val buttons = confirmWorkplaceEvent(main, 1)
        // Asserted without waiting: the confirm and decline layout must already be gone right
        // after the click.
        assertEquals(View.GONE, buttons()!!.visibility)
        assertTrue(waitFor { backend.received("POST", "event/confirm-item-movement/701/").isNotEmpty() })
        // the detail is loaded again after the answer
        assertTrue(waitFor { backend.requests().count { it.method() == "GET" && it.path().trimEnd('/').endsWith("event/503") } >= 2 })
    }
}
