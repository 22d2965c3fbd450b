/*
 * Checks the login screen's three outcomes against BackendStub. A good login starts the main
 * screen after exactly one login request. A login that needs a new password starts
 * ChangePasswordActivity. A wrong password shows an alert dialog and starts nothing.
 */
package com.lorsano.app

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.google.android.material.textfield.TextInputLayout
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.AppActivity
import com.lorsano.app.ui.change_password.ChangePasswordActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class StartTest : AppTest() {

    @Test
    fun logInShowsTheMainScreenWithItsBottomNavigation() {
        // Clearing the backend's record first makes the count below cover only this test's
        // requests; 1 means the login was sent once and not repeated.
        backend.clearReceived()
        val login = logInFromLauncher("demo", "demo123")
        val started = nextStarted(login)
        assertEquals(AppActivity::class.java.name, started.component?.className)
        assertEquals(1, backend.received("POST", "auth/login/").size)

        val main = Robolectric.buildActivity(AppActivity::class.java, started).setup().get()
        // Pumps the looper until the bottom bar is shown. A missing view would throw here rather
        // than return false.
        assertTrue(waitFor { main.findViewById<View>(R.id.bottomNavigationComposeView).isShown })
    }

    /** J2: a login that the server marks as needing a new password opens the change-password screen first; its fields ask for the new password twice. */
    @Test
    fun requiredPasswordChangeOpensChangePassword() {
        val intent = nextStarted(logInFromLauncher("newbie", "start123"))
        assertEquals(ChangePasswordActivity::class.java.name, intent.component?.className)
        val screen = Robolectric.buildActivity(ChangePasswordActivity::class.java, intent).setup().get()
        assertEquals("New password", screen.findViewById<TextInputLayout>(R.id.passwordEditTextLayout).hint.toString())
        assertEquals("New password again", screen.findViewById<TextInputLayout>(R.id.passwordAgainEditTextLayout).hint.toString())
    }

    @Test
    fun wrongPasswordShowsTheLoginFailedMessage() {
        val login = logInFromLauncher("demo", "wrong")
        assertTrue(waitFor { ShadowDialog.getLatestDialog() is AlertDialog })
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        // nextStartedActivity returns null only on an empty queue, so any started activity, even
        // one started before the dialog, fails this check.
        assertEquals(null, org.robolectric.Shadows.shadowOf(login).nextStartedActivity)
    }
}
