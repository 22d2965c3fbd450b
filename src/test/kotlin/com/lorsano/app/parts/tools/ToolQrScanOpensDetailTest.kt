/*
 * Scans tool tags from the main screen's QR scan. A known tag resolves to tool 901 and opens its
 * detail with that id in the arguments. For an unknown tag the scan is started by hand so the
 * scanner activity stays available to the test. The by-tag lookup then fails, the generic error
 * toast shows and the scanner keeps running.
 */
package com.lorsano.app.parts.tools

import android.Manifest
import android.widget.TextView
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.lorsano.app.AppTest
import com.lorsano.app.LorsaNoApplication
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.QRScanActivity
import com.lorsano.app.ui.app.tools.tool_detail.ToolDetailFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** J63: a tool scanned from the main screen's QR scan opens that tool's detail (ToolOrVehicleNavigator). */
@RunWith(RobolectricTestRunner::class)
class ToolQrScanOpensDetailTest : AppTest() {

    @Test
    fun scannedToolOpensItsDetail() {
        val main = startMainScreen()
        scanFromMainScreen(main, "https://demo/storage/tool/T-901")

        assertTrue(waitFor { shown(main) is ToolDetailFragment })
        val name = { shown(main)!!.view?.findViewById<TextView>(R.id.toolName)?.text?.toString() }
        assertTrue(waitFor { name() == "Cordless drill" })
        // The detail receives the tool's id, not the scanned tag, so the tag was resolved before
        // navigating.
        assertEquals("901", shown(main)!!.requireArguments().getString("toolId"))
    }

    /** N4: a tool tag that the server doesn't know is refused (404); the scanner shows its error and stays open for the next code. */
    @Test
    fun unknownToolTagKeepsTheScannerOpen() {
        val main = startMainScreen()
        // the main screen's QR scan, as scanFromMainScreen starts it (which waits for the scanner to close)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // The scan starts only after the config provider reports notifications enabled.
        assertTrue(waitFor { LorsaNoApplication.graph.apiConfigProvider.get().isNotificationsEnabled() })
        main.startQRScanActivity()
        // The scanner is built from the intent the main screen recorded, so it gets the extras a
        // real start would carry.
        val scanner = Robolectric.buildActivity(QRScanActivity::class.java, shadowOf(main).nextStartedActivityForResult.intent).setup().get()
        // A decoded result is fed straight to handleResult. The tag at the end of its text is the
        // one the lookup request carries.
        scanner.handleResult(Result("https://demo/storage/tool/T-999", null, null, BarcodeFormat.QR_CODE))
        assertTrue(waitFor { backend.received("GET", "storage/items/by-tag-id/T-999/").isNotEmpty() })
        assertTrue(waitFor { ShadowToast.getTextOfLatestToast() == main.getString(R.string.error_generic) })
        // isFinishing being false means the error did not close the scanner, so it can take the
        // next code.
        assertFalse(scanner.isFinishing)
    }
}
