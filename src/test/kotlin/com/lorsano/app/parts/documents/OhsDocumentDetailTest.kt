/*
 * Reaches the OHS document detail activity in two ways: from a workplace's OHS section and from my
 * profile's OHS section. Both tests tap the detail button of the second row in the list of
 * documents to fill. The intent that click started is read back and used to build the detail
 * activity. The first test checks the loaded title and content after GET ohs/req1/. The second
 * ticks the checkbox to enable the action and stands in for the camera by writing decoded PNG
 * bytes to the requested output uri and returning RESULT_OK. It then expects a PUT for the same
 * document and the activity to finish.
 */
package com.lorsano.app.parts.documents

import android.Manifest
import android.app.Activity
import android.net.Uri
import android.provider.MediaStore
import android.util.Base64
import android.view.View
import android.widget.TextView
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.lorsano.app.AppTest
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.ohs.OhsDocumentDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The OHS document detail: a workplace's OHS document to fill opens it from its detail button (J68); my document to fill is confirmed with a photo (J43). */
@RunWith(RobolectricTestRunner::class)
class OhsDocumentDetailTest : AppTest() {

    @Test
    fun detailButtonOpensTheDocument() {
        val main = startMainScreen()
        openWorkplaceSection(main, "OHS")
        val toFill = { main.findViewById<RecyclerView?>(R.id.ohsDocumentsToFillRecycleView) }
        assertTrue(waitFor { toFill()?.adapter?.itemCount == 2 })
        laidOut(toFill())!!.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<android.view.View>(R.id.ohs_document_detail_button).performClick()

        // nextStarted gives the intent the click started. Its component must name the detail
        // activity, which is then built and set up with that same intent, so it starts with
        // whatever extras the list attached.
        val started = nextStarted(main)
        assertEquals(OhsDocumentDetailActivity::class.java.name, started.component?.className)
        val detail = Robolectric.buildActivity(OhsDocumentDetailActivity::class.java, started).setup().get()
        val title = { detail.findViewById<TextView>(R.id.ohsDocumentTitle).text.toString() }
        assertTrue(waitFor { title() == "Fire safety briefing" })
        assertTrue(backend.received("GET", "ohs/req1/").isNotEmpty())
        assertTrue(detail.findViewById<TextView>(R.id.ohsDocumentContent).text.startsWith("Keep the escape routes clear."))
    }

    /** J43: my document to fill is confirmed: the checkbox enables the action, whose photo is sent with PUT ohs/{id}/. */
    @Test
    fun myDocumentIsConfirmedWithAPhoto() {
        val main = startMainScreen()
        // Camera permission is granted before the confirm action is tapped, because the next
        // started activity checked is the image capture intent.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // as the bottom bar's profile item opens my profile
        main.findNavController(R.id.app_nav_host_fragment).navigate(R.id.ProfileOverviewFragment)
        pickInSpinner(main, R.id.materialSpinnerView, "OHS")
        val toFill = { main.findViewById<RecyclerView?>(R.id.ohsDocumentsToFillRecycleView) }
        assertTrue(waitFor { toFill()?.adapter?.itemCount == 2 })
        laidOut(toFill())!!.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.ohs_document_detail_button).performClick()
        val detail = Robolectric.buildActivity(OhsDocumentDetailActivity::class.java, nextStarted(main)).setup().get()
        assertTrue(waitFor { detail.findViewById<TextView>(R.id.ohsDocumentTitle).text.isNotEmpty() })

        val confirm = detail.findViewById<View>(R.id.actionButton)
        // The action starts disabled, and the checkbox click alone enables it; the two asserts fix
        // that order.
        assertFalse(confirm.isEnabled)
        detail.findViewById<View>(R.id.checkbox).performClick()
        assertTrue(confirm.isEnabled)
        confirm.performClick()
        // the camera app writes the photo where it is asked to
        val camera = shadowOf(detail).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
        val output = camera.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        // (the file provider's "files" root is the app's files folder)
        File(detail.filesDir, output.path!!.removePrefix("/files/")).writeBytes(Base64.decode(PNG, 0))
        shadowOf(detail).receiveResult(camera.intent, Activity.RESULT_OK, null)

        assertTrue(waitFor { backend.received("PUT", "ohs/req1/").isNotEmpty() })
        // The first PUT body must contain IMG_, the test's sign that the photo went into the
        // request.
        assertTrue(backend.received("PUT", "ohs/req1/")[0].contains("IMG_"))
        assertTrue(waitFor { detail.isFinishing })
    }

    /**
     * PNG is base64 text; Base64.decode with flags 0 turns it into the image bytes that the camera
     * step writes.
     */
    private companion object {
        const val PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg=="
    }
}
