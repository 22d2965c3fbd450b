/*
 * Opens workplace 1's food overview and waits, in order, for the menu days list, the menu days GET
 * for workplace 1, the day's orders and the daily menu. The later layouts are counted by child
 * views, since they are plain LinearLayouts filled in code.
 */
package com.lorsano.app.parts.food

import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.lorsano.app.AppTest
import com.lorsano.app.standalone.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job J44 from the workplace: the restaurant's menu days, the day's orders and its meals. */
@RunWith(RobolectricTestRunner::class)
class FoodPartTest : AppTest() {

    @Test
    fun workplaceFoodShowsMenuDaysOrdersAndMeals() {
        val main = startMainScreen()
        main.findNavController(R.id.app_nav_host_fragment)
            .navigate(R.id.FoodOverviewFragment, bundleOf("workplaceId" to "1"))
        val days = { main.findViewById<RecyclerView>(R.id.menuDaysScrollView) }
        assertTrue(waitFor { (days()?.adapter?.itemCount ?: 0) > 0 })
        // The regex accepts any day segment after days/1/, so the test does not depend on which
        // day is requested.
        assertTrue(waitFor { backend.requests().any { it.method() == "GET" && it.path().matches(Regex(".*food/menu/days/1/.+/")) } })
        // Each layout is looked up on every poll, and a missing view counts as zero children.
        assertTrue(waitFor { (main.findViewById<LinearLayout>(R.id.myOrdersView)?.childCount ?: 0) > 0 })
        assertTrue(waitFor { (main.findViewById<LinearLayout>(R.id.dailyMenuView)?.childCount ?: 0) > 0 })
    }
}
