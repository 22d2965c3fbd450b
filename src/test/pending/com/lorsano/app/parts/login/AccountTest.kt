package com.lorsano.app.parts.login

import android.view.View
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.textfield.TextInputLayout
import com.lorsano.app.AppTest
import com.lorsano.app.LorsaNoApplication
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.AppActivity
import com.lorsano.app.ui.change_password.ChangePasswordActivity
import com.lorsano.app.ui.forgotten_password.ForgottenPasswordActivity
import com.lorsano.app.ui.login.LoginActivity
import com.lorsano.app.ui.login.PinBottomSheetFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Account and session (issue 6): each job from the login screen, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class AccountTest : AppTest() {

    @Before
    fun forgetRequests() = backend.clearReceived()

    /** J1: a login that the server marks as needing a new password opens the change-password screen. */
    @Test
    fun requiredPasswordChangeOpensChangePassword() {
        val login = logInFromLauncher("newbie", "start123")
        assertEquals(ChangePasswordActivity::class.java.name, nextStarted(login).component?.className)
    }

    /** J1 (PIN): with remembered credentials and a PIN, the right PIN logs in. */
    @Test
    fun pinLogsInWithTheRememberedCredentials() {
        val store = LorsaNoApplication.graph.apiConfigProvider.get()
        store.setUuid("demo")
        store.setSearchQuery("demo123")
        store.setTimeZone("2580")
        store.setSyncTimestamp(-1L)
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.openPinScreen()
        assertTrue(waitFor { sheetView(login, R.id.pinEdit) != null })
        val pin = sheetView(login, R.id.pinEdit) as EditText
        pin.setText("2580")
        sheetView(login, R.id.verifyButton)!!.performClick()
        assertEquals(AppActivity::class.java.name, nextStarted(login).component?.className)
        assertEquals(1, backend.received("POST", "auth/login/").size)
    }

    /** J2: the new password goes to the server and the main screen opens. */
    @Test
    fun changePasswordSendsItAndOpensTheMainScreen() {
        val screen = Robolectric.buildActivity(ChangePasswordActivity::class.java).setup().get()
        screen.findViewById<EditText>(R.id.passwordEdit).setText("start123")
        screen.findViewById<EditText>(R.id.passwordAgainEdit).setText("better456")
        screen.findViewById<View>(R.id.loginButton).performClick()
        assertTrue(waitFor { backend.received("PUT", "person/profile/change-password/").isNotEmpty() })
        assertEquals(AppActivity::class.java.name, nextStarted(screen).component?.className)
    }

    /** J3: the login screen opens the forgotten-password screen, which sends the login name. */
    @Test
    fun forgottenPasswordSendsTheLoginName() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<View>(R.id.forgottenPasswordButton).performClick()
        val intent = nextStarted(login)
        assertEquals(ForgottenPasswordActivity::class.java.name, intent.component?.className)
        val screen = Robolectric.buildActivity(ForgottenPasswordActivity::class.java, intent).setup().get()
        screen.findViewById<EditText>(R.id.loginNameEdit).setText("demo")
        screen.findViewById<View>(R.id.loginButton).performClick()
        assertTrue(waitFor { backend.received("POST", "auth/login/").any { "demo" in it } })
    }

    /** J4 / N9: logging out clears the session and returns to the login screen. */
    @Test
    fun logoutReturnsToTheLoginScreen() {
        startMainScreen()
        val store = LorsaNoApplication.graph.apiConfigProvider.get()
        LorsaNoApplication.graph.logoutManagerProvider.get().logout(true)
        val app = ApplicationProvider.getApplicationContext<LorsaNoApplication>()
        var started: android.content.Intent? = null
        assertTrue(waitFor { started = shadowOf(app).nextStartedActivity; started?.component?.className == LoginActivity::class.java.name })
        assertTrue(waitFor { store.getNote().isEmpty() })
    }

    /** Rule of the PIN setup: a PIN in digit order is refused with the format error. */
    @Test
    fun pinInDigitOrderIsRefused() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.supportFragmentManager.beginTransaction().add(PinBottomSheetFragment(true), "pin").commitNow()
        (sheetView(login, R.id.pinEdit) as EditText).setText("1234")
        sheetView(login, R.id.setPinButton)!!.performClick()
        val layout = sheetView(login, R.id.pinEditTextLayout) as TextInputLayout
        assertEquals(login.getString(R.string.error_invalid_pin_format), layout.error)
    }

    /** Rule of the PIN login: a wrong PIN logs nothing in. */
    @Test
    fun wrongPinSendsNoLogin() {
        val store = LorsaNoApplication.graph.apiConfigProvider.get()
        store.setUuid("demo")
        store.setSearchQuery("demo123")
        store.setTimeZone("2580")
        store.setSyncTimestamp(-1L)
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.openPinScreen()
        assertTrue(waitFor { sheetView(login, R.id.pinEdit) != null })
        (sheetView(login, R.id.pinEdit) as EditText).setText("1111")
        sheetView(login, R.id.verifyButton)!!.performClick()
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        assertEquals(0, backend.received("POST", "auth/login/").size)
    }

    private fun sheetView(activity: LoginActivity, id: Int): View? =
        activity.supportFragmentManager.fragments.firstNotNullOfOrNull { it.view?.findViewById<View>(id) }
}
