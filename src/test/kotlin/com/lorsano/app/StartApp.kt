/*
 * Draws each activity's decor view into an ARGB_8888 bitmap and saves it as a PNG, so the screens
 * can be looked at without a device.
 */
package com.lorsano.app

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import com.lorsano.app.standalone.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The app's start here (README, "Start"): the launcher under Robolectric against the backend stand-in, logging in
 * as the stand-in's user; writes what each screen shows to target/start-login.png and target/start-main.png.
 * Run it with `mvn -B test -Dtest=StartApp`; the default test run leaves it out.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp : AppTest() {

    @Test
    fun start() {
        val login = logInFromLauncher("demo", "demo123")
        screenshot(login.window.decorView, "start-login.png")
        // The main screen is built from the intent the login started, so it receives whatever
        // extras the login put there.
        val main = org.robolectric.Robolectric.buildActivity(com.lorsano.app.ui.app.AppActivity::class.java, nextStarted(login)).setup().get()
        // The wait's result is ignored: if the bottom navigation never shows within about ten
        // seconds, the screenshot is taken anyway.
        waitFor { main.findViewById<View>(R.id.bottomNavigationComposeView)?.isShown == true }
        screenshot(main.window.decorView, "start-main.png")
    }

    private fun screenshot(view: View, name: String) {
        // A view not yet laid out reports a size of 0, so the bitmap falls back to 1080 by 1920.
        val width = if (view.width > 0) view.width else 1080
        val height = if (view.height > 0) view.height else 1920
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // The path is relative to the working directory, and the target folder must already exist.
        // PNG is lossless, so the quality value 100 has no effect.
        File("target", name).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("wrote target/$name")
    }
}
