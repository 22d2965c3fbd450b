/*
 * Checks the subscription detail and parameters sheets. openSubscription opens the events tab,
 * waits for its "All events" spinner, switches to "Subscriptions" and clicks the single row,
 * returning once SubscriptionDetailBottomFragment is shown. The tests then read the loaded type
 * and sender, edit and save the sender, or open workplace 1's Lock subscription parameters and
 * save its zone, each checked against the request the backend received.
 */
package com.lorsano.app.parts.events

import android.widget.EditText
import android.widget.TextView
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.jaredrummler.materialspinner.MaterialSpinner
import com.lorsano.app.AppTest
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.workplace_detail.subscriptions.subscription_detail.SubscriptionDetailBottomFragment
import com.lorsano.app.ui.app.workplace_detail.subscriptions.subscription_parameters.SubscriptionParametersBottomFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J25: a subscription's detail sheet, opened from the events tab's subscriptions list, and its parameters sheet. */
@RunWith(RobolectricTestRunner::class)
class SubscriptionDetailTest : AppTest() {

    private fun openSubscription(): FragmentActivity {
        val main = startMainScreen()
        main.findNavController(R.id.app_nav_host_fragment).navigate(R.id.MainEventsFragment)
        // Waiting for the initial spinner label keeps pickInSpinner from acting before the tab is
        // set up.
        assertTrue(waitFor { main.findViewById<MaterialSpinner>(R.id.mainEventsSpinner)?.text?.toString() == "All events" })
        pickInSpinner(main, R.id.mainEventsSpinner, "Subscriptions")
        val list = { main.findViewById<RecyclerView>(R.id.subscriptionsRecyclerView)?.let(::laidOut) }
        assertTrue(waitFor { list()?.adapter?.itemCount == 1 })
        // The click lands on the whole row view, and the detail sheet is the only expected result.
        list()!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertTrue(waitFor { shown(main) is SubscriptionDetailBottomFragment })
        return main
    }

    /** The sheet loads the subscription and its options and shows the type and the sender row. */
    @Test
    fun subscriptionDetailShowsItsSenders() {
        val main = openSubscription()
        val sheet = shown(main) as SubscriptionDetailBottomFragment
        assertTrue(waitFor { sheet.requireView().findViewById<TextView>(R.id.typeEventNameValue).text.toString() == "Alarm" })
        // The detail request for subscription s2 is matched without a trailing slash. It is
        // checked once, since the shown type already depends on it.
        assertTrue(backend.requests().any { it.path().endsWith("subscribe/without-workplace/s2") })
        val contact = sheet.requireView().findViewById<EditText>(R.id.senderValueTextInput)
        // Read without waiting, because the type name above appears from the same loaded
        // subscription.
        assertEquals("+420600000000", contact.text.toString())
    }

    /** Save sends the edited senders to the subscription's path and closes the sheet. */
    @Test
    fun savingSendsTheEditedSenders() {
        val main = openSubscription()
        val sheet = shown(main) as SubscriptionDetailBottomFragment
        // A lambda, so every read returns the sender input of the current view.
        val contact = { sheet.requireView().findViewById<EditText>(R.id.senderValueTextInput) }
        assertTrue(waitFor { contact()?.text?.toString() == "+420600000000" })
        contact().setText("+420611111111")
        sheet.requireView().findViewById<TextView>(R.id.saveSubscriptionButton).performClick()
        // The edited number must reach the PUT for subscription s2, and the sheet must close
        // afterwards.
        assertTrue(waitFor { backend.received("PUT", "subscribe/without-workplace/s2/").any { "+420611111111" in it } })
        assertTrue(waitFor { shown(main) !is SubscriptionDetailBottomFragment })
    }

    /** A workplace subscription's parameters button opens its parameters; save sends the chosen alarm zones. */
    @Test
    fun parametersSheetShowsAndSavesTheChosenZones() {
        val main = startMainScreen()
        main.findNavController(R.id.app_nav_host_fragment).navigate(R.id.WorkplaceSubscriptionsFragment, bundleOf("workplaceId" to "1"))
        val list = { main.findViewById<RecyclerView>(R.id.subscriptionsRecyclerView)?.let(::laidOut) }
        // Workplace 1 has two subscriptions, and the Lock one is found by name in the next step.
        assertTrue(waitFor { list()?.adapter?.itemCount == 2 })
        val row = (0 until 2).map { list()!!.findViewHolderForAdapterPosition(it)!!.itemView }
            .first { it.findViewById<TextView>(R.id.subscriptionTypeEventName).text.toString() == "Lock" }
        row.findViewById<View>(R.id.subscriptionParametersButton).performClick()
        assertTrue(waitFor { shown(main) is SubscriptionParametersBottomFragment })
        val sheet = shown(main)!!.requireView()
        val chips = sheet.findViewById<ChipGroup>(R.id.firstChipGroup)
        assertTrue(waitFor { chips.childCount == 1 })
        // The first parameter group is titled "Alarm zones" and holds one saved chip, "Main gate
        // zone".
        assertEquals("Alarm zones", sheet.findViewById<TextView>(R.id.firstNameParameter).text.toString())
        assertEquals("Main gate zone", (chips.getChildAt(0) as Chip).text.toString())
        sheet.findViewById<View>(R.id.saveButton).performClick()
        // Saving without changes still PUTs the existing zone, after which the parameters sheet
        // closes.
        assertTrue(waitFor { backend.received("PUT", "subscribe/1/s3/parameters/").any { "Main gate zone" in it } })
        assertTrue(waitFor { shown(main) !is SubscriptionParametersBottomFragment })
    }
}
