/*
 * Checks the food overview destination, which the initTab argument opens on either the restaurants
 * tab or the orders tab. Each test starts the main screen, navigates there with that argument,
 * waits for the tab's list to reach its expected row count, and then checks the backend's recorded
 * requests or taps a row. The last test opens an order's cancel sheet, saves the activity's state,
 * and writes that state to a Parcel. Writing fails with an exception if any value in the state
 * cannot be parcelled, so that write is what the test checks.
 */
package com.lorsano.app.parts.food

import android.os.Bundle
import android.os.Parcel
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.lorsano.app.AppTest
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.AppActivity
import com.lorsano.app.ui.app.profile.food_overview.ProfileFoodOverviewInitTab
import com.lorsano.app.ui.app.workplace_detail.food.food_order.cancel_order.CancelOrderBottomFragment
import com.lorsano.app.ui.app.workplace_detail.food.overview.FoodOverviewFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowInstrumentation

/** The FOOD tab (ProfileFoodOverviewFragment): J44 my restaurants lead to their menus, J45 my orders by day. */
@RunWith(RobolectricTestRunner::class)
class FoodTabTest : AppTest() {

    /** As the bottom bar opens it (AppActivitySetupBottomNavigationBar11: FOOD / PROFILE). */
    private fun openFoodTab(tab: ProfileFoodOverviewInitTab): AppActivity {
        val main = startMainScreen()
        // bundleOf stores the enum value as a Serializable under "initTab", which selects the tab
        // shown first.
        main.findNavController(R.id.app_nav_host_fragment)
            .navigate(R.id.ProfileFoodOverviewFragment, bundleOf("initTab" to tab))
        return main
    }

    @Test
    fun myRestaurantOpensItsDailyMenus() {
        val main = openFoodTab(ProfileFoodOverviewInitTab.RESTAURANTS)
        val list = { main.findViewById<RecyclerView>(R.id.myRestaurantsRecyclerView) }
        // Two restaurant rows are expected; tapping the first opens its menus.
        assertTrue(waitFor { (list()?.adapter?.itemCount ?: 0) == 2 })
        laidOut(list()).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertTrue(waitFor { shown(main) is FoodOverviewFragment })
        // The regex matches any path containing food/menu/days/1/, whatever comes before or after
        // it.
        assertTrue(waitFor { backend.requests().any { it.method() == "GET" && it.path().matches(Regex(".*food/menu/days/1/.*")) } })
    }

    @Test
    fun myOrdersAreListedByDay() {
        val main = openFoodTab(ProfileFoodOverviewInitTab.MY_ORDERS)
        val list = { main.findViewById<RecyclerView>(R.id.myOrdersRecyclerView) }
        // total, day header, the order, the day's summary
        assertTrue(waitFor { (list()?.adapter?.itemCount ?: 0) == 4 })
        // No waitFor is needed here: the list could only fill after the orders request had been
        // made.
        assertTrue(backend.requests().any { it.method() == "GET" && it.path().endsWith("food/profile/orders/") })
    }

    /** My order's cancel sheet is open as the app goes to the background: its state (the order in its arguments) is parcelled. */
    @Test
    fun openCancelSheetSavesItsState() {
        val main = openFoodTab(ProfileFoodOverviewInitTab.MY_ORDERS)
        val list = { main.findViewById<RecyclerView>(R.id.myOrdersRecyclerView) }
        assertTrue(waitFor { (list()?.adapter?.itemCount ?: 0) == 4 })
        // Position 2 is the order row, following the row layout noted above; its contentLayout is
        // the part that opens the cancel sheet.
        laidOut(list()).findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.contentLayout).performClick()
        assertTrue(waitFor { shown(main) is CancelOrderBottomFragment })
        val state = Bundle()
        // Saving goes through the activity's fragments, so the open sheet and its arguments end up
        // in state.
        ShadowInstrumentation.getInstrumentation().callActivityOnSaveInstanceState(main, state)
        // The Parcel is only written and then recycled; an unparcellable value would throw during
        // writeBundle.
        Parcel.obtain().apply { writeBundle(state); recycle() }
    }
}
