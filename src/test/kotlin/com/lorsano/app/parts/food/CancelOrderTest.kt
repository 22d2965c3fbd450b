/*
 * Cancels one of the user's food orders. It opens the profile food overview on its my-orders tab,
 * clicks the order row, checks the cancel sheet's header and meal, confirms the MaterialDialog and
 * expects a DELETE for order o1.
 */
package com.lorsano.app.parts.food

import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.lorsano.app.AppTest
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.profile.food_overview.ProfileFoodOverviewInitTab
import com.lorsano.app.ui.app.workplace_detail.food.food_order.cancel_order.CancelOrderBottomFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** J45: my order, tapped in the FOOD tab's list, opens the cancel sheet; cancelling deletes it at the backend. */
@RunWith(RobolectricTestRunner::class)
class CancelOrderTest : AppTest() {

    @Test
    fun myOrderIsCancelled() {
        val main = startMainScreen()
        main.findNavController(R.id.app_nav_host_fragment)
            .navigate(R.id.ProfileFoodOverviewFragment, bundleOf("initTab" to ProfileFoodOverviewInitTab.MY_ORDERS))
        val list = { main.findViewById<RecyclerView>(R.id.myOrdersRecyclerView) }
        // Four adapter items are expected, and the order is only one of them.
        assertTrue(waitFor { (list()?.adapter?.itemCount ?: 0) == 4 })
        // Called once here instead of inside the lambda, so the view holder lookup below can find
        // position 2.
        laidOut(list())
        // total, day header, the order, the day's summary
        list().findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.contentLayout).performClick()
        assertTrue(waitFor { shown(main) is CancelOrderBottomFragment })

        val sheet = shown(main) as CancelOrderBottomFragment
        assertEquals("Order: Canteen North", sheet.requireView().findViewById<TextView>(R.id.headerTitle).text.toString())
        assertEquals("Goulash", sheet.requireView().findViewById<TextView>(R.id.panelTitle).text.toString())
        sheet.requireView().findViewById<View>(R.id.orderButton).performClick()
        // The order button on this sheet opens a confirmation dialog, and the dialog must be
        // showing before its positive button is pressed.
        assertTrue(waitFor { ShadowDialog.getLatestDialog()?.isShowing == true })
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
        // The cancellation is matched as a DELETE on order o1's delete path.
        assertTrue(waitFor { backend.requests().any { it.method() == "DELETE" && it.path().endsWith("food/order/o1/delete/") } })
    }
}
