/*
 * Covers the events lists, the event detail sheet and push messages reaching the app's messaging
 * service. Navigation tests move through the activity's nav controller and read RecyclerView rows
 * by position. Backend effects are checked through the requests the test backend received. The
 * push tests build the messaging service by class name, hand it a RemoteMessage and read the
 * posted notifications from Robolectric's NotificationManager shadow.
 */
package com.lorsano.app.parts.events

import android.app.Notification
import android.app.NotificationManager
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.customview.getCustomView
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.jaredrummler.materialspinner.MaterialSpinner
import com.lorsano.app.AppTest
import com.lorsano.app.standalone.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Jobs J22–J24 (events lists, event detail) and J26/N6 (push messages handed to the app's service). */
@RunWith(RobolectricTestRunner::class)
class EventsPartTest : AppTest() {

    private fun list(main: FragmentActivity): RecyclerView? =
        main.findViewById<RecyclerView>(R.id.eventsRecyclerView)?.let(::laidOut)

    /**
     * Gives 0 while the list or its adapter is missing, so the count comparisons inside waitFor
     * never throw on null.
     */
    private fun rows(main: FragmentActivity) = list(main)?.adapter?.itemCount ?: 0

    private fun nav(main: FragmentActivity) = main.findNavController(R.id.app_nav_host_fragment)

    /**
     * Both arguments are passed as strings, including the zero top-event count.
     */
    private fun openWorkplaceEvents(main: FragmentActivity) =
        nav(main).navigate(R.id.WorkplaceEventsFragment, bundleOf("workplaceId" to "1", "localTopEventCount" to "0"))

    private fun sheet(main: FragmentActivity): View? =
        shown(main)?.view

    /** The detail sheet of the workplace's first event, opened by a click on its row. */
    private fun openFirstEvent(main: FragmentActivity) {
        openWorkplaceEvents(main)
        assertTrue(waitFor { rows(main) > 0 })
        list(main)!!.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.infoLayout).performClick()
        // Waiting for the first event's message proves the sheet has loaded its event, not just
        // opened, before any button on it is pressed.
        assertTrue(waitFor {
            sheet(main)?.findViewById<TextView>(R.id.eventMessage)?.text.toString() == "The main gate has been open for 15 minutes."
        })
    }

    /**
     * The service class is loaded by name. asSubclass throws ClassCastException unless it extends
     * FirebaseMessagingService, and Robolectric then builds it and calls onCreate before get
     * returns the instance.
     */
    private fun messagingService() = Robolectric.buildService(
        Class.forName("com.lorsano.app.managers.firebase.FirebaseMessagingServiceManager")
            .asSubclass(FirebaseMessagingService::class.java)
    ).create().get()

    /**
     * Reads every notification posted so far through Robolectric's NotificationManager shadow, in
     * posting order.
     */
    private fun notifications() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    @Test
    fun workplaceEventsListTheWorkplacesEvents() {
        val main = startMainScreen()
        openWorkplaceEvents(main)
        // Workplace 1 lists two events, and row 0's unit name is expected to be "Main gate".
        assertTrue(waitFor { rows(main) == 2 })
        val first = list(main)!!.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Main gate", first.findViewById<TextView>(R.id.unitNameValue).text.toString())
    }

    @Test
    fun eventsTabsSubscriptionsTabListsTheSubscriptionsWithoutWorkplace() {
        val main = startMainScreen()
        nav(main).navigate(R.id.MainEventsFragment)
        // The spinner starts on "All events", and waiting for that label keeps pickInSpinner from
        // acting before the tab is set up.
        assertTrue(waitFor { main.findViewById<MaterialSpinner>(R.id.mainEventsSpinner)?.text?.toString() == "All events" })
        pickInSpinner(main, R.id.mainEventsSpinner, "Subscriptions")
        val list = { main.findViewById<RecyclerView>(R.id.subscriptionsRecyclerView)?.let(::laidOut) }
        assertTrue(waitFor { list()?.adapter?.itemCount == 1 })
        // Checked once without waitFor, because the list count above was already awaited and that
        // list is built from this request.
        assertTrue(backend.requests().any { it.path().endsWith("subscribe/without-workplace/") })
        val first = list()!!.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Alarm", first.findViewById<TextView>(R.id.subscriptionTypeEventName).text.toString())
    }

    @Test
    fun eventsTabListsAllEventsAndSwitchesToThoseWithoutWorkplace() {
        val main = startMainScreen()
        nav(main).navigate(R.id.MainEventsFragment)
        assertTrue(waitFor { rows(main) == 4 })
        pickInSpinner(main, R.id.mainEventsSpinner, "Without workplace")
        // The switch is verified at the request level by the only_without_workplace query
        // parameter, then by the row count dropping from four to one.
        assertTrue(waitFor { backend.requests().any { it.query()["only_without_workplace"] == "true" } })
        assertTrue(waitFor { rows(main) == 1 })
    }

    @Test
    fun eventDetailSubscribesAndHidesTheEvent() {
        val main = startMainScreen()
        openFirstEvent(main)
        sheet(main)!!.findViewById<View>(R.id.eventSubscribeButton).performClick()
        // Event 501 is the first workplace event opened by openFirstEvent.
        assertTrue(waitFor { backend.received("POST", "event/501/subscribe/").isNotEmpty() })
        // the open detail takes the event from the answer
        val subscribe = sheet(main)!!.findViewById<TextView>(R.id.eventSubscribeButton)
        // The button's label changes to the unsubscribe string only when the sheet takes the event
        // back from the subscribe answer.
        assertTrue(waitFor { subscribe.text.toString() == main.getString(R.string.event_detail_unsubscribe) })
        sheet(main)!!.findViewById<View>(R.id.eventDeleteButton).performClick()
        assertTrue(waitFor { backend.received("POST", "event/501/hide/").isNotEmpty() })
        // Hiding the event closes the sheet, and navigation returns to the workplace events list.
        assertTrue(waitFor { nav(main).currentDestination?.id == R.id.WorkplaceEventsFragment })
    }

    @Test
    fun commentIsSentFromTheDetail() {
        val main = startMainScreen()
        openFirstEvent(main)
        sheet(main)!!.findViewById<View>(R.id.buttonAddComment).performClick()
        // The comment button shows a MaterialDialog, found as Robolectric's most recent dialog,
        // whose custom view holds the comment input.
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        dialog.getCustomView().findViewById<EditText>(R.id.commentInput).setText("Closed by hand")
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
        assertTrue(waitFor { backend.received("POST", "event/501/comment/").any { it.contains("Closed by hand") } })
        // The sheet shows the sent comment in commentText once the request has gone out.
        assertTrue(waitFor { sheet(main)?.findViewById<TextView>(R.id.commentText)?.text.toString() == "Closed by hand" })
    }

    @Test
    fun unknownEventShowsTheServersError() {
        val main = startMainScreen()
        openWorkplaceEvents(main)
        // The detail is opened directly for an unknown id, with an empty id list and a zero total
        // given as Long. The expected toast text is the backend's error message.
        nav(main).navigate(R.id.EventDetailBottomFragment,
            bundleOf("eventId" to "999", "eventsIdsList" to arrayOf<String>(), "eventsTotalCount" to 0L))
        assertTrue(waitFor { ShadowToast.getTextOfLatestToast() == "Not found." })
    }

    @Test
    fun pushedEventMessageBecomesANotification() {
        startWorkManager()
        // The gcm.n keys give the RemoteMessage a notification part with a title and a body, and
        // id and type_identifier travel as data.
        messagingService().onMessageReceived(RemoteMessage(Bundle().apply {
            putString("from", "sender")
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "Lock still open")
            putString("gcm.n.body", "The main gate has been open for 15 minutes.")
            putString("id", "501")
            putString("type_identifier", "lock_still_open")
        }))
        assertTrue(waitFor { notifications().isNotEmpty() })
        // The last posted notification carries the message's title and body in its standard
        // extras.
        val extras = notifications().last().extras
        assertEquals("Lock still open", extras.getString(Notification.EXTRA_TITLE))
        assertEquals("The main gate has been open for 15 minutes.", extras.getCharSequence(Notification.EXTRA_TEXT).toString())
    }

    @Test
    fun messageWithoutNotificationIsDropped() {
        startWorkManager()
        // The bundle has only a data key and no notification keys.
        messagingService().onMessageReceived(RemoteMessage(Bundle().apply { putString("id", "501") }))
        // There is no event to wait for when nothing is posted, so a fixed pause gives any
        // background work time to post before the check.
        Thread.sleep(500)
        assertTrue(notifications().isEmpty())
    }

}
