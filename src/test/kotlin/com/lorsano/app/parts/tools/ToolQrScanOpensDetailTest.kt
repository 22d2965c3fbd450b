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
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J63: a tool scanned from the main screen's QR scan opens that tool's detail (ToolOrVehicleNavigator). */
@RunWith(RobolectricTestRunner::class)
class ToolQrScanOpensDetailTest : AppTest() {

    @Test
    fun scannedToolOpensItsDetail() {
        val main = startMainScreen()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // the tools permission comes with the navigation that the main screen loads (TOOLS in it)
        assertTrue(waitFor { LorsaNoApplication.graph.apiConfigProvider.get().isNotificationsEnabled() })
        // as the bottom bar's SCAN_QR item does
        main.startQRScanActivity()
        val started = shadowOf(main).nextStartedActivityForResult
        val scanner = Robolectric.buildActivity(QRScanActivity::class.java, started.intent).setup().get()
        scanner.handleResult(Result("https://demo/storage/tool/T-901", null, null, BarcodeFormat.QR_CODE))
        assertTrue(waitFor { scanner.isFinishing })
        shadowOf(main).receiveResult(started.intent, shadowOf(scanner).resultCode, shadowOf(scanner).resultIntent)

        assertTrue(waitFor { shown(main) is ToolDetailFragment })
        val name = { shown(main)!!.view?.findViewById<TextView>(R.id.toolName)?.text?.toString() }
        assertTrue(waitFor { name() == "Cordless drill" })
        assertEquals("901", shown(main)!!.requireArguments().getString("toolId"))
    }
}
