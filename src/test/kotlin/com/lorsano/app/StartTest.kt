package com.lorsano.app

import android.view.View
import androidx.appcompat.app.AlertDialog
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
        backend.clearReceived()
        val login = logInFromLauncher("demo", "demo123")
        val started = nextStarted(login)
        assertEquals(AppActivity::class.java.name, started.component?.className)
        assertEquals(1, backend.received("POST", "auth/login/").size)

        val main = Robolectric.buildActivity(AppActivity::class.java, started).setup().get()
        assertTrue(waitFor { main.findViewById<View>(R.id.bottomNavigationComposeView).isShown })
    }

    /** J2: a login that the server marks as needing a new password opens the change-password screen first. */
    @Test
    fun requiredPasswordChangeOpensChangePassword() {
        val login = logInFromLauncher("newbie", "start123")
        assertEquals(ChangePasswordActivity::class.java.name, nextStarted(login).component?.className)
    }

    @Test
    fun wrongPasswordShowsTheLoginFailedMessage() {
        val login = logInFromLauncher("demo", "wrong")
        assertTrue(waitFor { ShadowDialog.getLatestDialog() is AlertDialog })
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals(null, org.robolectric.Shadows.shadowOf(login).nextStartedActivity)
    }
}
