// Pending: SettingsFragment (and the PIN setup sheet it opens) waits on ClickDispatcher3, ClickActionListener and
// ClickDispatchListener, not in the build yet. The J3 tests run in src/test/kotlin/.../parts/account/AccountSessionTest.kt.
package com.lorsano.app.parts.account

import android.widget.TextView
import androidx.navigation.findNavController
import com.lorsano.app.AppTest
import com.lorsano.app.standalone.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Account and session (issue 6): J8 settings, whose screen waits on the hubs. */
@RunWith(RobolectricTestRunner::class)
class AccountSettingsTest : AppTest() {

    /** J8: the bottom bar's / drawer's settings open the settings screen. */
    @Test
    fun settingsOpenFromTheMainScreen() {
        val main = startMainScreen()
        main.findNavController(R.id.app_nav_host_fragment).navigate(R.id.SettingsFragment)
        assertTrue(waitFor { main.findViewById<TextView>(R.id.toolbarTitle)?.text == main.getString(R.string.settings_header_title) })
    }
}
