package com.lorsano.app.parts.locks

import android.view.View
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import com.lorsano.app.AppTest
import com.lorsano.app.standalone.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job J27: the locks overview of a workplace opens a lock and arms an alarm zone. */
@RunWith(RobolectricTestRunner::class)
class LocksOverviewTest : AppTest() {

    /** Opens the locks of workplace 1 as the section switcher does (NavigationUtils.openWorkplaceBookmark). */
    private fun openLocks(): () -> LinearLayout? {
        val main = startMainScreen()
        main.findNavController(R.id.app_nav_host_fragment).navigate(R.id.LocksOverviewFragment, bundleOf("workplaceId" to "1"))
        val screen = { main.supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.primaryNavigationFragment as Fragment? }
        return { screen()?.view?.findViewById(R.id.locksView) }
    }

    /** The rows in order: the guard row (two security zones), the zones Office and Warehouse, the lock. */
    private fun row(locks: LinearLayout, i: Int): View = (locks.getChildAt(i) as LinearLayout).getChildAt(0)

    @Test
    fun aLockIsListedAndItsButtonOpensIt() {
        val locks = openLocks()
        assertTrue(waitFor { (locks()?.childCount ?: 0) == 4 })
        val row = row(locks()!!, 3)
        assertEquals("Main gate", row.findViewById<TextView>(R.id.lockName).text.toString())
        row.findViewById<View>(R.id.lockButton).performClick()
        assertTrue(waitFor { backend.received("POST", "workplace/1/locks/l1/trigger/v2/").isNotEmpty() })
        assertTrue(!row.findViewById<View>(R.id.lockButton).isEnabled)
    }

    @Test
    fun anUnguardedAlarmZoneIsArmedWithoutAskingAgain() {
        val locks = openLocks()
        assertTrue(waitFor { (locks()?.childCount ?: 0) == 4 })
        assertEquals(app.getString(R.string.workplace_overview_lock_guarded), row(locks()!!, 0).findViewById<Switch>(R.id.lockSwitch).text)
        val warehouse = row(locks()!!, 2)
        assertEquals("Warehouse", warehouse.findViewById<TextView>(R.id.alarmName).text.toString())
        warehouse.findViewById<Switch>(R.id.alarmSwitch).performClick()
        assertTrue(waitFor { backend.received("PUT", "workplace/alarm/a2/v2/").any { it.contains("true") } })
        assertTrue(!warehouse.findViewById<Switch>(R.id.alarmSwitch).isEnabled)
    }
}
