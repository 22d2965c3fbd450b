/*
 * Checks three behaviours of workplace 1's locks overview: a lock row whose button triggers the
 * lock, an alarm zone armed directly from its switch, and a guard disarm whose password check is
 * closed before a zone is disarmed. openLocks and the third test navigate straight to the overview
 * and return lambdas that look the locks view up again on each call, because the rows are rebuilt
 * on every load. The row helper reads the first child of each wrapper in the locks view, so
 * indexes follow the order the backend data gives: guard, Office, Warehouse, lock.
 */
package com.lorsano.app.parts.locks

import android.view.View
import android.widget.EditText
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
        // The overview is the primary navigation fragment of the nav host, which is itself the
        // activity's primary navigation fragment; hence the two levels.
        val screen = { main.supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.primaryNavigationFragment as Fragment? }
        return { screen()?.view?.findViewById(R.id.locksView) }
    }

    /** The rows in order: the guard row (two security zones), the zones Office and Warehouse, the lock. */
    private fun row(locks: LinearLayout, i: Int): View = (locks.getChildAt(i) as LinearLayout).getChildAt(0)

    @Test
    fun aLockIsListedAndItsButtonOpensIt() {
        val locks = openLocks()
        // All four rows must exist before any index is used; childCount counts as 0 while the view
        // is missing.
        assertTrue(waitFor { (locks()?.childCount ?: 0) == 4 })
        val row = row(locks()!!, 3)
        assertEquals("Main gate", row.findViewById<TextView>(R.id.lockName).text.toString())
        row.findViewById<View>(R.id.lockButton).performClick()
        // The trigger for lock l1 goes out as a POST to its v2 trigger path.
        assertTrue(waitFor { backend.received("POST", "workplace/1/locks/l1/trigger/v2/").isNotEmpty() })
        // Once the trigger has been sent, the lock button is expected to stay disabled.
        assertTrue(!row.findViewById<View>(R.id.lockButton).isEnabled)
    }

    @Test
    fun anUnguardedAlarmZoneIsArmedWithoutAskingAgain() {
        val locks = openLocks()
        assertTrue(waitFor { (locks()?.childCount ?: 0) == 4 })
        // Row 0 is the guard row; its switch must carry the workplace_overview_lock_guarded label.
        assertEquals(app.getString(R.string.workplace_overview_lock_guarded), row(locks()!!, 0).findViewById<Switch>(R.id.lockSwitch).text)
        val warehouse = row(locks()!!, 2)
        assertEquals("Warehouse", warehouse.findViewById<TextView>(R.id.alarmName).text.toString())
        // No password sheet is handled after this click, so arming must go through on the click
        // alone.
        warehouse.findViewById<Switch>(R.id.alarmSwitch).performClick()
        assertTrue(waitFor { backend.received("PUT", "workplace/alarm/a2/v2/").any { it.contains("true") } })
        // As with the lock button, the zone's switch is disabled once its request has gone out.
        assertTrue(!warehouse.findViewById<Switch>(R.id.alarmSwitch).isEnabled)
    }

    /** A guard disarm cancelled on the password check stays undone: disarming a zone afterwards disarms that zone. */
    @Test
    fun aCancelledGuardDisarmIsNotAppliedWithTheNextZoneDisarm() {
        val main = startMainScreen()
        main.findNavController(R.id.app_nav_host_fragment).navigate(R.id.LocksOverviewFragment, bundleOf("workplaceId" to "1"))
        // Unlike openLocks, this picks the first child fragment whose view holds locksView, so the
        // lookup does not depend on which fragment is primary while sheets are open.
        val screen = { main.supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.fragments?.firstOrNull { it.view?.findViewById<View>(R.id.locksView) != null } }
        val locks = { screen()?.view?.findViewById<LinearLayout>(R.id.locksView) }
        // Looks an id up in the view of whatever is on top, and gives null when that view lacks
        // it, which is how the sheet's closing is detected below.
        val sheet = { id: Int -> shown(main)?.view?.findViewById<View>(id) }
        assertTrue(waitFor { (locks()?.childCount ?: 0) == 4 })

        // the guard switched off asks for the password; the user closes the check
        row(locks()!!, 0).findViewById<Switch>(R.id.lockSwitch).performClick()
        // verifyButton being shown marks the password sheet as open.
        assertTrue(waitFor { sheet(R.id.verifyButton)?.isShown == true })
        // Clearing here means the reload check below, and the final check that no guard PUT was
        // sent, see only requests made after the check is closed.
        backend.clearReceived()
        sheet(R.id.closeButton)!!.performClick()
        // the screen reloads, so the switch shows the guard as it is
        assertTrue(waitFor { sheet(R.id.verifyButton) == null && backend.received("GET", "workplace/1/locks/overview/").isNotEmpty() })
        // The reload rebuilds the rows, so the count is awaited again before row 1 is taken.
        assertTrue(waitFor { (locks()?.childCount ?: 0) == 4 })

        // then the Office zone switched off, with the password given
        val office = row(locks()!!, 1)
        assertEquals("Office", office.findViewById<TextView>(R.id.alarmName).text.toString())
        office.findViewById<Switch>(R.id.alarmSwitch).performClick()
        assertTrue(waitFor { sheet(R.id.verifyButton)?.isShown == true })
        // The sheet may open without the password field shown; passwordVerifyButton then switches
        // it to password entry.
        if (sheet(R.id.passwordEdit)?.isShown != true) sheet(R.id.passwordVerifyButton)!!.performClick()
        // The name field is filled only when the sheet shows it.
        if (sheet(R.id.nameEdit)?.isShown == true) (sheet(R.id.nameEdit) as EditText).setText("demo")
        (sheet(R.id.passwordEdit) as EditText).setText("demo123")
        sheet(R.id.verifyButton)!!.performClick()

        // Zone a1 is disarmed: its PUT body must contain false.
        assertTrue(waitFor { backend.received("PUT", "workplace/alarm/a1/v2/").any { it.contains("false") } })
        // No guard PUT since the clear, so the cancelled guard disarm was not sent along with the
        // zone's.
        assertTrue(backend.received("PUT", "workplace/1/guard/v2/").isEmpty())
    }
}
