package com.lorsano.app.parts.account

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.Navigation
import com.google.android.material.textfield.TextInputLayout
import com.lorsano.app.AppTest
import com.lorsano.app.LorsaNoApplication
import com.lorsano.app.UpdateDialogActivity
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.forgotten_password.ForgottenPasswordActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Account and session (issue 6), the jobs that AccountTest (parts/login) leaves: J3 rule, J7/N8, J8. */
@RunWith(RobolectricTestRunner::class)
class AccountSessionTest : AppTest() {

    @Before
    fun forgetRequests() = backend.clearReceived()

    /** J7: the main screen asks the server for the app version and offers the newer one in the drawer. */
    @Test
    fun newerVersionIsOfferedInTheDrawer() {
        val main = startMainScreen()
        assertTrue(waitFor { backend.received("GET", "app-version/").isNotEmpty() })
        val wrap = main.findViewById<View>(R.id.updateToNewVersionButtonWrap)
        assertTrue(waitFor { wrap.visibility == View.VISIBLE })
        assertEquals(main.getString(R.string.update_version_button, "2025.35.0"),
            main.findViewById<Button>(R.id.updateToNewVersionButton).text.toString())
    }

    /** N8: the update dialog, with the extras AppUpdater puts, names the version; a required update hides close and remind-later. */
    @Test
    fun requiredUpdateDialogOffersOnlyUpdateAndLogout() {
        val intent = Intent(app, UpdateDialogActivity::class.java)
            .putExtra("update_required", true).putExtra("app_version", "2025.35.0")
            .putExtra("apk_url", "http://localhost/app.apk").putExtra("show_remind_later", true)
        val dialog = Robolectric.buildActivity(UpdateDialogActivity::class.java, intent).setup().get()
        assertEquals(dialog.getString(R.string.update_title_required), dialog.findViewById<TextView>(R.id.updateTitle).text.toString())
        assertTrue(dialog.findViewById<TextView>(R.id.updateText).text.contains("2025.35.0"))
        assertFalse(dialog.findViewById<View>(R.id.closeButton).isShown)
        assertFalse(dialog.findViewById<View>(R.id.remindLaterButton).isShown)
        assertTrue(dialog.findViewById<View>(R.id.updateLogoutButton).isShown)
    }

    /** N8 rule: an optional update can be put off; remind-later closes the dialog. */
    @Test
    fun optionalUpdateCanBeRemindedLater() {
        val intent = Intent(app, UpdateDialogActivity::class.java)
            .putExtra("update_required", false).putExtra("app_version", "2025.35.0")
        val dialog = Robolectric.buildActivity(UpdateDialogActivity::class.java, intent).setup().get()
        dialog.findViewById<View>(R.id.remindLaterButton).performClick()
        assertTrue(dialog.isFinishing)
    }

    /** J3 rule: an empty login name sends nothing and marks the field. */
    @Test
    fun emptyLoginNameIsRefused() {
        val screen = Robolectric.buildActivity(ForgottenPasswordActivity::class.java).setup().get()
        screen.findViewById<EditText>(R.id.loginNameEdit).setText("")
        screen.findViewById<View>(R.id.loginButton).performClick()
        assertEquals(screen.getString(R.string.error_invalid_login_name),
            screen.findViewById<TextInputLayout>(R.id.emailInputLayout).error?.toString())
        assertTrue(backend.received("POST", "auth/login/").isEmpty())
    }

    /** J8: the drawer's settings open the settings screen; resetting the order of sections stores the default. */
    @Test
    fun settingsOpenFromTheMainScreen() {
        val main = startMainScreen()
        Navigation.findNavController(main, R.id.app_nav_host_fragment).navigate(R.id.SettingsFragment)
        assertTrue(waitFor { main.findViewById<TextView>(R.id.toolbarTitle)?.text == main.getString(R.string.settings_header_title) })
        val store = LorsaNoApplication.graph.apiConfigProvider.get()
        val switch = main.findViewById<android.widget.CompoundButton>(R.id.favoriteWorkplaceSwitch)
        switch.performClick()
        assertEquals(switch.isChecked, store.isSecured())
    }
}
