/*
 * Creates a subscription with the "+" button from two places, a workplace's subscriptions section
 * and the events tab's subscriptions list. Both tests share addASubscription and differ only in
 * how the list is opened and in the POST path expected. The helper fills the new sheet, saves it,
 * checks the request body and the sheet's edit mode, then dismisses the sheet, reopens the list
 * and looks for the new row.
 */
package com.lorsano.app.parts.events

import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.lorsano.app.AppTest
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.workplace_detail.subscriptions.subscription_detail.SubscriptionDetailBottomFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J25: adding a subscription with "+", on a workplace's subscriptions and on the events tab (a class of its own: it adds records). */
@RunWith(RobolectricTestRunner::class)
class SubscriptionAddTest : AppTest() {

    /**
     * "+" on the list that [open] shows opens an empty subscription sheet (ActionClickListener's subscription case); save creates
     * the subscription, type Alarm with an SMS sender, which the sheet loads again in edit mode; reopened, the list shows its row.
     */
    private fun addASubscription(main: FragmentActivity, path: String, open: () -> Unit) {
        // open is called twice, here and after dismissing the sheet, so it must work from whatever
        // screen the sheet leaves behind.
        open()
        val list = { main.findViewById<RecyclerView>(R.id.subscriptionsRecyclerView)?.let(::laidOut) }
        // At least one row is enough, since the list can hold earlier subscriptions, and the wait
        // ensures the list has loaded before the add button is pressed.
        assertTrue(waitFor { (list()?.adapter?.itemCount ?: 0) >= 1 })
        main.findViewById<View>(R.id.addNewSubscriptionFab).performClick()
        assertTrue(waitFor { shown(main) is SubscriptionDetailBottomFragment })
        val sheet = shown(main)!!.requireView()
        // The type spinner must hold both entries before a selection is made, otherwise
        // setSelection(1) would have nothing to select.
        assertTrue(waitFor { (sheet.findViewById<Spinner>(R.id.subscriptionTypesSpinner).adapter?.count ?: 0) == 2 })
        // Index 1 is the entry later asserted as "Alarm".
        sheet.findViewById<Spinner>(R.id.subscriptionTypesSpinner).setSelection(1)
        sheet.findViewById<Spinner>(R.id.senderTypeSpinner).setSelection(1)
        val contact = sheet.findViewById<EditText>(R.id.senderValueTextInput)
        // The sender field fills in after the sender type is chosen, so the test waits for it
        // before overwriting. Otherwise a late fill could replace the typed number.
        assertTrue(waitFor { contact.text.isNotEmpty() })
        contact.setText("+420777555111")
        sheet.findViewById<TextView>(R.id.saveSubscriptionButton).performClick()
        assertTrue(waitFor { backend.received("POST", path).isNotEmpty() })
        val body = backend.received("POST", path).last()
        // The body is passed as the assertion message so a failure prints what was actually sent.
        // It must name the alarm type and the typed number.
        assertTrue(body, "\"type_event\":\"alarm\"" in body && "+420777555111" in body)
        // the saved subscription and its sender row come back (the sender with its id), with the delete button of edit mode and its type
        assertTrue(waitFor { sheet.findViewById<View>(R.id.deleteSubscriptionButton).visibility == View.VISIBLE })
        assertTrue(sheet.findViewById<android.view.ViewGroup>(R.id.sendersLayout).childCount == 1)
        assertEquals("Alarm", sheet.findViewById<Spinner>(R.id.subscriptionTypesSpinner).selectedItem)
        (shown(main) as SubscriptionDetailBottomFragment).dismiss()
        open()
        // Rows are read from the list's child views rather than by adapter position, because the
        // new row's position is not known.
        val rows = { list()?.let { l -> (0 until l.childCount).map { l.getChildAt(it) } }.orEmpty() }
        // A matching row must show "Alarm" as its type and the typed number as its senders
        // overview.
        assertTrue(waitFor { rows().any { row -> listOf(R.id.subscriptionTypeEventName, R.id.subscriptionSendersOverview)
            .map { row.findViewById<TextView>(it).text.toString() } == listOf("Alarm", "+420777555111") } })
    }

    @Test
    fun aWorkplacesAddButtonCreatesASubscription() {
        val main = startMainScreen()
        // A workplace's subscriptions are created under its id, here workplace 1.
        addASubscription(main, "subscribe/1/") { openWorkplaceSection(main, "Subscriptions") }
    }

    @Test
    fun theEventsTabsAddButtonCreatesASubscriptionWithoutWorkplace() {
        val main = startMainScreen()
        // From the events tab, the subscription is posted to the path for subscriptions without a
        // workplace.
        addASubscription(main, "subscribe/without-workplace/") {
            main.findNavController(R.id.app_nav_host_fragment).navigate(R.id.MainEventsFragment)
            pickInSpinner(main, R.id.mainEventsSpinner, "Subscriptions")
        }
    }
}
