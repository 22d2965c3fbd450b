/*
 * Exercises the settings screen inside the main screen's navigation host. Each test navigates
 * straight to SettingsFragment, clicks the workplace-overview row and waits until the host shows
 * SettingsWorkplaceOverviewFragment with five section rows. The second test then builds a
 * long-press drag from raw MotionEvents on the sections list, closes the overview and reopens it
 * to check that the new first row survived. Every row lookup on the list comes after a call to
 * laidOut.
 */
package com.lorsano.app.parts.account

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.TextView
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.lorsano.app.AppTest
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.settings.SettingsFragment
import com.lorsano.app.ui.app.settings.settings_workplace_overview.SettingsWorkplaceOverviewFragment
import com.lorsano.app.utils.SectionType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** J8 settings: the settings screen as the bottom bar's SETTINGS item opens it, and its workplace sections row. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest : AppTest() {

    @Test
    fun workplaceSectionsRowOpensTheSectionsOverview() {
        val main = startMainScreen()
        // As AppActivitySetupBottomNavigationBar11 opens it
        main.findNavController(R.id.app_nav_host_fragment).navigate(R.id.SettingsFragment)
        // The settings view is taken from whatever shown returns, so the toolbar check can only
        // run after this wait.
        assertTrue(waitFor { shown(main) is SettingsFragment })
        val settings = shown(main)!!.requireView()
        assertEquals("Settings", settings.findViewById<TextView>(R.id.toolbarTitle).text.toString())

        // the row's click goes through ClickActionListener(14) to the graph's action
        settings.findViewById<android.view.View>(R.id.setupWorkplaceOverviewLayout).performClick()
        assertTrue(waitFor { shown(main) is SettingsWorkplaceOverviewFragment })
        val list = shown(main)!!.requireView().findViewById<RecyclerView>(R.id.sectionsRecycleView)
        // Waiting for all five rows keeps the position-0 read from running against a partly filled
        // adapter.
        assertTrue(waitFor { list.adapter?.itemCount == 5 })
        laidOut(list)
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.itemNameValue)
        // Before any drag, the first row shows the WIDGETS enum name, and the drag test relies on
        // this as its starting order.
        assertEquals(SectionType.WIDGETS.name, first.text.toString())
    }

    @Test
    fun draggedSectionOrderStaysAfterTheScreenIsClosed() {
        val main = startMainScreen()
        main.findNavController(R.id.app_nav_host_fragment).navigate(R.id.SettingsFragment)
        assertTrue(waitFor { shown(main) is SettingsFragment })
        // The helper is used for the first opening and again for the reopening, so both pass the
        // same waits and return a laid-out list.
        fun openSections(): RecyclerView {
            shown(main)!!.requireView().findViewById<View>(R.id.setupWorkplaceOverviewLayout).performClick()
            assertTrue(waitFor { shown(main) is SettingsWorkplaceOverviewFragment })
            val list = shown(main)!!.requireView().findViewById<RecyclerView>(R.id.sectionsRecycleView)
            assertTrue(waitFor { list.adapter?.itemCount == 5 })
            return laidOut(list)
        }
        // The list is laid out again on each call because rows move after a drag, and position 0
        // must show the current first row.
        fun firstRow(list: RecyclerView) =
            laidOut(list).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.itemNameValue).text.toString()

        // a long press picks the first row up and a drag puts it below the second
        val list = openSections()
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        val x = row.width / 2f
        var y = row.height / 2f
        val down = SystemClock.uptimeMillis()
        // Every later event gets this same down time, so the list reads the events as one gesture.
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        // Idling past the long-press timeout, plus 100 ms, lets the long press fire before any
        // move event arrives.
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + 100L, TimeUnit.MILLISECONDS)
        // Eight steps of a quarter row height move the touch two rows down. For example, a
        // 100-pixel row goes from y 50 to 250, well past the second row's midpoint at 150.
        repeat(8) {
            y += row.height / 4f
            list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y, 0))
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            // Laying out after each step lets the list apply any swap the move caused before the
            // next event.
            laidOut(list)
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0))
        // This only checks that the first row changed; the new name is captured next so it can be
        // compared after reopening.
        assertTrue(waitFor { firstRow(list) != SectionType.WIDGETS.name })
        val moved = firstRow(list)

        // the close button leaves the screen; opened again, it shows the dragged order
        shown(main)!!.requireView().findViewById<View>(R.id.closeButton).performClick()
        assertTrue(waitFor { shown(main) is SettingsFragment })
        // Reopening builds a fresh overview, so a matching first row means the order outlived the
        // closed screen.
        assertEquals(moved, firstRow(openSections()))
    }
}
