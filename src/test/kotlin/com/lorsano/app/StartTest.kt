package com.lorsano.app

import androidx.appcompat.app.AlertDialog
import com.lorsano.app.ui.app.AppActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class StartTest : AppTest() {

    @Test
    fun logInStartsTheMainScreen() {
        backend.clearReceived()
        val login = logInFromLauncher("demo", "demo123")
        val started = nextStarted(login)
        assertEquals(AppActivity::class.java.name, started.component?.className)
        assertEquals(1, backend.received("POST", "auth/login/").size)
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
