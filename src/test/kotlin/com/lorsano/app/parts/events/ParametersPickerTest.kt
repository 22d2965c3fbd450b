/*
 * Follows a subscription's parameters sheet into the option picker and back. It opens workplace
 * 1's subscriptions, picks the Lock row and opens its parameters sheet, which starts with one
 * chip. The arrow opens ParametersSelectorBottomFragment. Choosing "Warehouse zone" returns to the
 * parameters sheet with a second chip, and save must PUT both zones.
 */
package com.lorsano.app.parts.events

import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.lorsano.app.AppTest
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.parameters_selector.ParametersSelectorBottomFragment
import com.lorsano.app.ui.app.workplace_detail.subscriptions.subscription_parameters.SubscriptionParametersBottomFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J25: the option picker that a parameters sheet's arrow opens; the chosen option lands in the sheet's save. */
@RunWith(RobolectricTestRunner::class)
class ParametersPickerTest : AppTest() {

    @Test
    fun choosingAnAlarmZoneAddsItToTheSavedParameters() {
        val main = startMainScreen()
        main.findNavController(R.id.app_nav_host_fragment).navigate(R.id.WorkplaceSubscriptionsFragment, bundleOf("workplaceId" to "1"))
        val list = { main.findViewById<RecyclerView>(R.id.subscriptionsRecyclerView)?.let(::laidOut) }
        assertTrue(waitFor { list()?.adapter?.itemCount == 2 })
        // The two rows are searched by their type name, because the Lock subscription's position
        // in the adapter is not fixed.
        val row = (0 until 2).map { list()!!.findViewHolderForAdapterPosition(it)!!.itemView }
            .first { it.findViewById<TextView>(R.id.subscriptionTypeEventName).text.toString() == "Lock" }
        row.findViewById<View>(R.id.subscriptionParametersButton).performClick()
        assertTrue(waitFor { shown(main) is SubscriptionParametersBottomFragment })
        val sheet = shown(main)!!.requireView()
        // The sheet and chip group are fetched once and reused after the picker closes, so the
        // test relies on the same parameters fragment view coming back.
        val chips = sheet.findViewById<ChipGroup>(R.id.firstChipGroup)
        // The single existing chip is the already saved zone, which the PUT at the end must still
        // contain.
        assertTrue(waitFor { chips.childCount == 1 })

        sheet.findViewById<View>(R.id.firstArrowImage).performClick()
        assertTrue(waitFor { shown(main) is ParametersSelectorBottomFragment })
        val options = { shown(main)?.view?.findViewById<RecyclerView>(R.id.optionsRecyclerView)?.let(::laidOut) }
        assertTrue(waitFor { options()?.adapter?.itemCount == 2 })
        // The picker's options come from the alarm-zone options endpoint of subscription 1.
        assertTrue(backend.requests().any { it.path().endsWith("subscribe/1/parameters-options/alarm-zone/") })
        val zone = (0 until 2).map { options()!!.findViewHolderForAdapterPosition(it)!!.itemView }
            .first { it.findViewById<TextView>(R.id.optionName).text.toString() == "Warehouse zone" }
        zone.performClick()

        // Both conditions are awaited together: the picker must have closed back to the parameters
        // sheet, and the chosen option must have been added as chip 1.
        assertTrue(waitFor { shown(main) is SubscriptionParametersBottomFragment && chips.childCount == 2 })
        assertEquals("Warehouse zone", (chips.getChildAt(1) as Chip).text.toString())
        sheet.findViewById<View>(R.id.saveButton).performClick()
        assertTrue(waitFor { backend.received("PUT", "subscribe/1/s3/parameters/").any { "Warehouse zone" in it && "Main gate zone" in it } })
    }
}
