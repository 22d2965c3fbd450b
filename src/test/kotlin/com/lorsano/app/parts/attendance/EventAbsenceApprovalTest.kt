/*
 * Checks two approvals made from an event's detail sheet. A planned absence is approved through
 * the shared confirmWorkplaceEvent helper, and a PATCH whose JSON carries approved true must
 * follow. A person's role is approved by opening the detail for event 502 directly and tapping
 * confirm. That must produce a PUT and, after the event reloads, hide the confirmation buttons.
 */
package com.lorsano.app.parts.attendance

import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import com.lorsano.app.AppTest
import com.lorsano.app.parts.events.confirmWorkplaceEvent
import com.lorsano.app.standalone.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J20: a planned absence or a person's role that waits for the user's approval is approved from its event's detail sheet. */
@RunWith(RobolectricTestRunner::class)
class EventAbsenceApprovalTest : AppTest() {

    @Test
    fun plannedAbsenceIsApprovedFromTheEventDetail() {
        val main = startMainScreen()
        // Index 0 picks the first workplace event. The approval shows only as the PATCH body sent
        // for pa-2.
        confirmWorkplaceEvent(main, 0)
        assertTrue(waitFor {
            backend.received("PATCH", "attendance/planned-absences/pa-2/").any { it.contains("\"approved\":true") }
        })
    }

    @Test
    fun personsRoleIsApprovedFromTheEventDetail() {
        val main = startMainScreen()
        // the detail as an events row opens it, for event 502
        main.findNavController(R.id.app_nav_host_fragment)
            .navigate(R.id.EventDetailBottomFragment, bundleOf("eventId" to "502", "eventsIdsList" to arrayOf<String>(), "eventsTotalCount" to 1L))
        // A visible confirmationButtonLayout means the event has loaded with a role awaiting
        // approval. The same lambda is read again after the PUT to see the buttons gone.
        val buttons = { shown(main)?.view?.findViewById<View>(R.id.confirmationButtonLayout) }
        assertTrue(waitFor { buttons()?.visibility == View.VISIBLE })
        shown(main)!!.view!!.findViewById<View>(R.id.confirmButton).performClick()
        assertTrue(waitFor { backend.received("PUT", "person/person-role/pr-7/approve/").isNotEmpty() })
        // the event reloads without the role to approve
        assertTrue(waitFor { buttons()?.visibility == View.GONE })
    }
}
