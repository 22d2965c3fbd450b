/*
 * Exercises two sheets reached from the lock row on workplace 1's locks overview. The lock log
 * loads the lock's entries and opens a date picker from its filter. The time settings sheet shows
 * one stored time, sends an edited time in a PUT and closes. Both tests begin with lockRow, which
 * navigates straight to the overview, waits until the zones view holds the lock's expand area and
 * returns the activity with that view. Later lookups go through shown(main), the fragment on top,
 * so they follow whichever sheet was opened last.
 */
package com.lorsano.app.parts.locks

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.lorsano.app.AppTest
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.date_picker.DatePickerBottomFragment
import com.lorsano.app.ui.app.workplace_detail.locks_overview.lock_time_settings_bottom_fragment.LockTimeSettingsBottomFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job J27: a lock's log sheet and its time settings sheet, opened from the lock's row on the locks overview. */
@RunWith(RobolectricTestRunner::class)
class LockLogAndTimeSettingsTest : AppTest() {

    /**
     * The locks overview of workplace 1 (as the section switcher opens it) and its zones list, where the lock "Main
     * gate" of zone Entrance has its time settings button and expand area (the overview list above passes none).
     */
    private fun lockRow(): Pair<com.lorsano.app.ui.app.AppActivity, View> {
        val main = startMainScreen()
        // workplaceId goes in as the string "1", which the backend paths checked below then carry
        // as workplace/1.
        main.findNavController(R.id.app_nav_host_fragment).navigate(R.id.LocksOverviewFragment, bundleOf("workplaceId" to "1"))
        val zones = { shown(main)?.view?.findViewById<LinearLayout>(R.id.locksZonesView) }
        // Waiting for expandLayout, not just the zones view, means the lock row has been built
        // from loaded data before a test clicks it.
        assertTrue(waitFor { zones()?.findViewById<View>(R.id.expandLayout) != null })
        return main to zones()!!
    }

    @Test
    fun aLocksLogShowsItsEntries() {
        val (main, row) = lockRow()
        // The expand area opens the log sheet, which then becomes what shown(main) returns.
        row.findViewById<View>(R.id.expandLayout).performClick()
        val logs = { shown(main)?.view?.findViewById<RecyclerView>(R.id.cyveVioRecyclerView) }
        assertTrue(waitFor { logs()?.adapter?.itemCount == 2 })
        // Not wrapped in waitFor: once two entries are listed, the log request has already been
        // recorded.
        assertTrue(backend.requests().any { it.method() == "GET" && it.path() == "workplace/1/locks/l1/log/" })
        val first = laidOut(logs())!!.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Opened Main gate", first.findViewById<TextView>(R.id.bodyView).text.toString())
        assertEquals("Anna Novak", first.findViewById<TextView>(R.id.headerView).text.toString())
        // The footer is expected as day.month.year with a 24-hour time.
        assertEquals("13.12.2026 08:02", first.findViewById<TextView>(R.id.footerView).text.toString())
        // the sheet's date filter opens the date picker (ClickDispatcher3's lock log case)
        shown(main)!!.requireView().findViewById<View>(R.id.dateFilterLayout).performClick()
        // shown(main) becoming the picker shows that the filter click opened it on top.
        assertTrue(waitFor { shown(main) is DatePickerBottomFragment })
    }

    @Test
    fun savingALocksTimeSettingsIsSent() {
        val (main, row) = lockRow()
        row.findViewById<View>(R.id.timeSettingsButton).performClick()
        val rows = { shown(main)?.view?.findViewById<LinearLayout>(R.id.timeSettingsRowsLayout) }
        // Exactly one setting row is expected, and the getChildAt(0) lookups below rely on it.
        assertTrue(waitFor { rows()?.childCount == 1 })
        val setting = rows()!!.getChildAt(0)
        assertEquals("07:30", setting.findViewById<EditText>(R.id.timeInput).text.toString())
        setting.findViewById<EditText>(R.id.timeInput).setText("08:15")
        shown(main)!!.requireView().findViewById<View>(R.id.saveTimeSettingButton).performClick()
        assertTrue(waitFor { backend.received("PUT", "workplace/1/locks/l1/time-settings/").isNotEmpty() })
        val body = backend.received("PUT", "workplace/1/locks/l1/time-settings/").first()
        // The body is also the failure message, so a failing run prints what was sent; besides the
        // new time it must still carry the days list, which the edit did not touch.
        assertTrue(body, body.contains("\"08:15\"") && body.contains("[1,2,3,4,5]"))
        // saved: the sheet closes
        assertTrue(waitFor { shown(main) !is LockTimeSettingsBottomFragment })
    }
}
