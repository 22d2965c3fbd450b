/*
 * Exercises the new-order sheet under Robolectric. openGoulashOrder opens the food screen for
 * workplace "1", taps the Goulash row in the daily menu and waits until FoodOrderBottomFragment is
 * shown. Each test then works the sheet's views, and checks either what the sheet shows or the
 * body of the POST the backend recorded. The two View extensions find views by label: withText
 * looks for a TextView by exact text, and tap climbs from a view to the nearest ancestor that
 * handles clicks.
 */
package com.lorsano.app.parts.food

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import com.lorsano.app.AppTest
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.workplace_detail.food.food_order.new_order.FoodOrderBottomFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J44: a menu's meal opens the new-order sheet; picking a side dish, a taking option and a quantity, then ordering, is sent. */
@RunWith(RobolectricTestRunner::class)
class NewFoodOrderTest : AppTest() {

    /**
     * The search is depth-first and pre-order. It returns this view if it is a TextView whose text
     * equals t exactly, otherwise the first match among the children in index order, and null for
     * any other leaf. Buttons are TextViews, so a button label also matches.
     */
    private fun View.withText(t: String): View? = when {
        this is TextView && text.toString() == t -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(t) }
        else -> null
    }

    /**
     * The walk starts at this view and goes up through its parents, clicking the first one that
     * has a click listener. A label's listener usually sits on its row container. If no view in
     * the chain has a listener, first() throws, so the test fails rather than clicking nothing.
     */
    private fun View.tap() { generateSequence(this) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick() }

    /** The workplace's menu, as the food screen shows it, with Goulash tapped: its new-order sheet is open. */
    private fun openGoulashOrder() = startMainScreen().also { main ->
        main.findNavController(R.id.app_nav_host_fragment)
            .navigate(R.id.FoodOverviewFragment, bundleOf("workplaceId" to "1"))
        // This is a lambda, so each call looks the layout up again; it may not exist yet, and
        // findViewById returns null until it does.
        val menu = { main.findViewById<LinearLayout>(R.id.dailyMenuView) }
        assertTrue(waitFor { menu()?.withText("Goulash") != null })
        menu().withText("Goulash")!!.tap()
        assertTrue(waitFor { shown(main) is FoodOrderBottomFragment })
    }

    @Test
    fun mealOrderedWithItsOptionsIsSent() {
        val main = openGoulashOrder()

        val sheet = (shown(main) as FoodOrderBottomFragment).requireView()
        val sides = sheet.findViewById<ViewGroup>(R.id.sideDishesView)
        val taking = sheet.findViewById<ViewGroup>(R.id.takingOptionsView)
        assertTrue(waitFor { sides.withText("Rice") != null && taking.withText("Take away") != null })
        assertEquals("Order: Canteen North", sheet.findViewById<TextView>(R.id.headerTitle).text.toString())
        // The first row is picked before Rice, so the request must carry the later choice.
        sides.getChildAt(0).performClick()
        sides.withText("Rice")!!.tap()
        taking.getChildAt(0).performClick()
        taking.withText("Take away")!!.tap()
        val quantity = sheet.findViewById<ViewGroup>(R.id.quantityOptionsView)
        // Two adds and one subtract must give "2", so the count starts at 1: 1 + 1 + 1 − 1 = 2.
        listOf(R.id.addButton, R.id.addButton, R.id.subtractButton).forEach { quantity.findViewById<View>(it).performClick() }
        assertEquals("2", quantity.findViewById<TextView>(R.id.quantityValue).text.toString())
        sheet.findViewById<View>(R.id.orderButton).performClick()

        assertTrue(waitFor { backend.requests().any { it.method() == "POST" && it.path().endsWith("food/order/dm1/m1/create/") } })
        // The last matching POST is read, so a repeated order is judged by its newest body.
        val body = backend.requests().last { it.method() == "POST" && it.path().endsWith("food/order/dm1/m1/create/") }.json().asJsonObject
        assertEquals("sd2", body["side_dish"].asString)
        assertEquals("t2", body["taking_option"].asString)
        // Gson's asString also returns a number primitive's text, so this passes whether quantity
        // is sent as a string or a number.
        assertEquals("2", body["quantity"].asString)
    }

    @Test
    fun quantityDoesNotGoBelowZero() {
        val main = openGoulashOrder()

        // The view is looked up again on each call, because it may still be null while the sheet
        // is being created.
        val quantity = { (shown(main) as FoodOrderBottomFragment).view?.findViewById<ViewGroup>(R.id.quantityOptionsView) }
        assertTrue(waitFor { quantity()?.findViewById<View>(R.id.subtractButton) != null })
        // From the starting count of 1, the first tap gives 0 and the second must leave it at 0.
        repeat(2) { quantity()!!.findViewById<View>(R.id.subtractButton).performClick() }
        assertEquals("0", quantity()!!.findViewById<TextView>(R.id.quantityValue).text.toString())
    }

    /** A side dish that is not chosen shows the unchecked circle, as the rows that a later choice unchecks do. */
    @Test
    fun sideDishNotChosenShowsUncheckedCircle() {
        val main = openGoulashOrder()

        val sides = (shown(main) as FoodOrderBottomFragment).requireView().findViewById<ViewGroup>(R.id.sideDishesView)
        assertTrue(waitFor { sides.withText("Rice") != null })
        // Each ancestor's findViewById searches its whole subtree, so the first ancestor that
        // contains a checkImage yields the icon of Rice's own row.
        val icon = generateSequence(sides.withText("Rice")) { it.parent as? View }.firstNotNullOf { it.findViewById<ImageView>(R.id.checkImage) }
        // createdFromResId is the resource id Robolectric recorded when the drawable was loaded. A
        // missing drawable gives null, and the assertion fails.
        assertEquals(R.drawable.ic_circle_gray_outline_thin, icon.drawable?.let { shadowOf(it).createdFromResId })
    }
}
