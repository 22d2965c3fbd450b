/*
 * Drives the tools area through Robolectric on the main screen and recorded backend that AppTest
 * provides. It covers the tools list and its expanding group, and QR scans fed straight into
 * QRScanActivity.handleResult. It also covers location fixes pushed through the shadow
 * LocationManager, a download read back from the shadow DownloadManager, and the static iBeacon
 * parser. Every test starts the main screen first. The scan and location tests grant location
 * permissions before the scanner or service is built. Backend checks go through waitFor, since
 * requests finish after the triggering call returns.
 */
package com.lorsano.app.parts.tools

import android.Manifest
import android.app.Activity
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.lorsano.app.AppTest
import com.lorsano.app.LorsaNoApplication
import com.lorsano.app.services.location.LocationUpdatesService
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.QRScanActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Jobs J59, J63/N4, J46, N1 and N7: tools list, QR scans of a tool, an unknown code and a food carrier, background location, a download. */
@RunWith(RobolectricTestRunner::class)
class ToolsPartTest : AppTest() {

    /**
     * Wraps the text in a ZXing Result with no raw bytes or result points, always as QR_CODE, so
     * only the activity's handling of the decoded text runs.
     */
    private fun scan(activity: QRScanActivity, text: String) =
        activity.handleResult(Result(text, null, null, BarcodeFormat.QR_CODE))

    /**
     * Grants fine and coarse location on the shadow application. It is called after
     * startMainScreen and before the scanner or service is created, so they see the permissions
     * from their start.
     */
    private fun grantLocation() = shadowOf(app).grantPermissions(
        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
    )

    @Test
    fun toolsTabListsTheToolGroups() {
        val main = startMainScreen()
        main.findNavController(R.id.app_nav_host_fragment).navigate(R.id.ToolsFragment)
        // A lambda rather than a value, so every call looks the RecyclerView up again after
        // navigation or rebinding replaces it.
        val list = { main.findViewById<RecyclerView>(R.id.toolsRecyclerView) }
        // Two rows means the groups have loaded; the elvis yields 0 while the list or its adapter
        // does not exist yet.
        assertTrue(waitFor { (list()?.adapter?.itemCount ?: 0) == 2 })
        // Laid out before reading view holders, so findViewHolderForAdapterPosition finds bound
        // rows for the non-null assertions below.
        laidOut(list())
        val title = list().findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.toolsItemTitle)
        assertEquals("Power tools (1)", title.text.toString())
        list().findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.expandIcon).performClick()
        // Expanding the first group adds its one tool, the count the title's "(1)" shows, so 2
        // rows become 3.
        assertEquals(3, list().adapter!!.itemCount)
    }

    @Test
    fun scannedToolCodeReturnsTheToolToTheCaller() {
        startMainScreen()
        grantLocation()
        // the tools permission comes with the navigation that the main screen loads (TOOLS in it)
        assertTrue(waitFor { LorsaNoApplication.graph.apiConfigProvider.get().isNotificationsEnabled() })
        val scanner = Robolectric.buildActivity(QRScanActivity::class.java).setup().get()
        // The assertion below expects the id without its prefix: the T-901 segment comes back as
        // "901".
        scan(scanner, "https://demo/storage/tool/T-901")
        assertTrue(waitFor { scanner.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).resultCode)
        assertEquals("901", shadowOf(scanner).resultIntent.getStringExtra("TOOL_SCAN_RESULT"))
    }

    @Test
    fun foodCarrierAndPersonCodesReturnTheCarrier() {
        startMainScreen()
        grantLocation()
        val scanner = Robolectric.buildActivity(QRScanActivity::class.java).setup().get()
        // Two scans in a row, the carrier code and then a person code; the carrier's return PUT
        // and the activity's finish are awaited only after both.
        scan(scanner, "food-carrier;77")
        scan(scanner, "person;1")
        assertTrue(waitFor { backend.received("PUT", "food/food-carrier/77/return/").isNotEmpty() })
        assertTrue(waitFor { scanner.isFinishing })
        // The person code's id "1" is what comes back under the carrier result key.
        assertEquals("1", shadowOf(scanner).resultIntent.getStringExtra("FOOD_CARRIER_SCAN_RESULT"))
    }

    @Test
    fun boundLocationServiceSendsEachNewPosition() {
        startMainScreen()
        grantLocation()
        // Cleared after startup, so only positions sent by the service created below are counted.
        backend.clearReceived()
        val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // The GPS provider is enabled on the shadow manager so the simulated fix below can be
        // delivered on that provider.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // Built with create() alone; onDestroy is called by hand at the end of the test.
        val service = Robolectric.buildService(LocationUpdatesService::class.java).create().get()
        val location = Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 49.2; longitude = 16.6; accuracy = 5f; time = System.currentTimeMillis()
        }
        shadowOf(manager).simulateLocation(location)
        assertTrue(waitFor { backend.received("POST", "person/location/add/").isNotEmpty() })
        val body = backend.received("POST", "person/location/add/").last()
        // The body doubles as the failure message, so a mismatch shows what was sent; both
        // coordinates are matched as plain substrings.
        assertTrue(body, body.contains("49.2") && body.contains("16.6"))
        service.onDestroy()
    }

    /** N7: a person's document's download button hands the file, at the base URL, to the download manager. */
    @Test
    fun documentDownloadIsHandedToTheDownloadManager() {
        val main = startMainScreen()
        // personId "2" picks the person whose documents the backend serves for this test.
        main.findNavController(R.id.app_nav_host_fragment).navigate(R.id.MelmeLorFragment, bundleOf("personId" to "2"))
        pickInSpinner(main, R.id.materialSpinnerView, "Documents")
        val list = { main.findViewById<RecyclerView?>(R.id.documentsRecycleView) }
        assertTrue(waitFor { (list()?.adapter?.itemCount ?: 0) == 2 })
        laidOut(list())!!.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.unit_file_download).performClick()
        val manager = app.getSystemService(Context.DOWNLOAD_SERVICE) as android.app.DownloadManager
        // The expected URL is the backend's base URL joined with the file's relative path.
        val url = backend.baseUrl() + "files/safety-plan.pdf"
        // Request ids 0 through 1000 are probed one by one and the last with a matching URI is
        // kept; a request with a higher id would not be found.
        val request = { (0L..1000L).mapNotNull { shadowOf(manager).getRequest(it) }.lastOrNull { shadowOf(it).uri.toString() == url } }
        assertTrue(waitFor { request() != null })
        // Only the header's name and its "Token " prefix are checked, not the token itself.
        assertTrue(shadowOf(request()).requestHeaders.any { it.first == "Authorization" && it.second.startsWith("Token ") })
    }

    /** N4: a scanned code of no known kind is looked up as an iBeacon code; the refusal shows as an error. */
    @Test
    fun unknownCodeIsRefused() {
        startMainScreen()
        grantLocation()
        val scanner = Robolectric.buildActivity(QRScanActivity::class.java).setup().get()
        scan(scanner, "ZZ-404")
        // ZZ-404 fits no known code kind, so it goes to the unknown-qr POST; the body is matched
        // by the code text alone.
        assertTrue(waitFor { backend.received("POST", "unknown-qr/").any { it.contains("ZZ-404") } })
        // Compared with the resource string rather than literal text, so the check follows the
        // app's strings.
        assertTrue(waitFor { ShadowToast.getTextOfLatestToast() == app.getString(R.string.error_generic) })
    }

    @Test
    fun iBeaconAdvertisementGivesItsTag() {
        // A 23-byte advertisement payload built in place; the expected tag is the UUID and then
        // two numbers, joined by colons.
        val data = ByteArray(23)
        data[0] = 0x02; data[1] = 0x15
        for (i in 2 until 18) data[i] = 0x11
        data[18] = 0; data[19] = 7; data[20] = 1; data[21] = 2; data[22] = -59
        assertEquals("11111111-1111-1111-1111-111111111111:7:258", LocationUpdatesService.parseIBeaconTag(data))
        // A zero-filled array of the same length yields null rather than a tag.
        assertEquals(null, LocationUpdatesService.parseIBeaconTag(ByteArray(23)))
    }
}
