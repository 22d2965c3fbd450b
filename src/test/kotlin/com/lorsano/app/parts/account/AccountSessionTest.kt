/*
 * Drives the forgotten-password flow under Robolectric, always starting from the login screen.
 * Each test clicks the login screen's forgotten-password button and builds
 * ForgottenPasswordActivity from the intent that click started, so the screen gets exactly what
 * the login screen passes it. It then types a login name or leaves it empty, presses send and
 * checks the requests the shared backend fixture recorded, the field error, a dialog, and whether
 * the screen finished.
 */
package com.lorsano.app.parts.account

import android.view.View
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import com.lorsano.app.AppTest
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.forgotten_password.ForgottenPasswordActivity
import com.lorsano.app.ui.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Account and session: J3 forgotten password. */
@RunWith(RobolectricTestRunner::class)
class AccountSessionTest : AppTest() {

    /**
     * Clearing before each test keeps a POST recorded by an earlier test from breaking the
     * empty-name test's isEmpty check.
     */
    @Before
    fun forgetRequests() = backend.clearReceived()

    private fun forgottenPasswordScreen(): ForgottenPasswordActivity {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<View>(R.id.forgottenPasswordButton).performClick()
        // The class-name check stops the test here if the button opens any other screen, before
        // the screen under test is built.
        val intent = nextStarted(login)
        assertEquals(ForgottenPasswordActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(ForgottenPasswordActivity::class.java, intent).setup().get()
    }

    /** J3: the login screen opens the forgotten-password screen, which sends the login name and, once sent, closes. */
    @Test
    fun forgottenPasswordSendsTheLoginName() {
        val screen = forgottenPasswordScreen()
        screen.findViewById<EditText>(R.id.loginNameEdit).setText("demo")
        screen.findViewById<View>(R.id.loginButton).performClick()
        // Matching any recorded body that contains the typed name keeps the check independent of
        // the body's field layout.
        assertTrue(waitFor { backend.received("POST", "auth/login/").any { "demo" in it } })
        assertTrue(waitFor { screen.isFinishing })
    }

    /** J3 rule: an empty login name sends nothing and marks the field. */
    @Test
    fun emptyLoginNameIsRefused() {
        val screen = forgottenPasswordScreen()
        screen.findViewById<View>(R.id.loginButton).performClick()
        assertEquals(screen.getString(R.string.error_invalid_login_name),
            screen.findViewById<TextInputLayout>(R.id.emailInputLayout).error?.toString())
        // The reset in forgetRequests is what makes an empty record for this endpoint mean that
        // the refused name sent nothing.
        assertTrue(backend.received("POST", "auth/login/").isEmpty())
    }

    /** J3 rule: a login name the server doesn't know is refused with the failed-login message; the screen stays. */
    @Test
    fun unknownLoginNameIsRefused() {
        val screen = forgottenPasswordScreen()
        screen.findViewById<EditText>(R.id.loginNameEdit).setText("nobody")
        screen.findViewById<View>(R.id.loginButton).performClick()
        // A refused name shows a dialog instead of finishing, so a showing dialog plus isFinishing
        // false is the check that the screen stayed.
        assertTrue(waitFor { ShadowDialog.getLatestDialog()?.isShowing == true })
        assertFalse(screen.isFinishing)
    }
}
