package com.lorsano.app.parts.tools

import android.widget.TextView
import com.lorsano.app.AppTest
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.tools.tool_detail.ToolDetailFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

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
        assertEquals("901", shown(main)!!.requireArguments().getString("toolId"))
    }
}
