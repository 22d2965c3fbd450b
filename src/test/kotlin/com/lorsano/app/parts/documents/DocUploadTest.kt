/*
 * Drives the DOCUMENTS upload sheet with a fake file picker. PickedFiles is registered as a
 * content provider under upload11.files so a display name can be read for the picked uri, and the
 * content resolver is given the file's bytes. The test waits for the unit chip and the statuses,
 * lays the view out, and answers the picker's chooser intent with the content uri. It then taps
 * the first tag and saves. The upload POST must carry the file name, the tag, the unit and the
 * status, after which the sheet closes and the list grows to three documents.
 */
package com.lorsano.app.parts.documents

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.OpenableColumns
import android.view.View
import android.widget.Spinner
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.ChipGroup
import com.lorsano.app.AppTest
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.documents.document_upload.DocumentsUploadBottomFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.io.ByteArrayInputStream

/** Job J66: the upload sheet of the DOCUMENTS tab sends a picked file with a tag and the unit it loads. */
@RunWith(RobolectricTestRunner::class)
class DocUploadTest : AppTest() {

    /** The system file picker's side: names the file it hands back. */
    class PickedFiles : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor =
            MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME)).apply { addRow(arrayOf(uri.lastPathSegment)) }
        override fun getType(uri: Uri) = "application/pdf"
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    @Test
    fun pickedFileIsUploadedWithTagAndUnit() {
        val main = startMainScreen()
        val view = openUploadSheet(main).requireView()
        val tags = view.findViewById<RecyclerView>(R.id.tagsRecycleView)
        assertTrue(waitFor { view.findViewById<ChipGroup>(R.id.unitsChipGroup).childCount == 1 })
        // the status spinner reports its selected status when it is laid out with its statuses, as on a device
        assertTrue(waitFor { view.findViewById<Spinner>(R.id.statusSpinner).adapter?.count == 2 })
        // Measuring and laying out at 1080 by 1920 and then idling the main looper lets the
        // spinner report its selection. That is how status st-1 gets into the request.
        view.measure(0, 0); view.layout(0, 0, 1080, 1920)
        ShadowLooper.idleMainLooper()

        // The document option opens the system picker; its result comes back as a content uri.
        view.findViewById<View>(R.id.documentAddDocumentLayout).performClick()
        // The activity is read as a for-result request. Its intent is passed back unchanged to
        // receiveResult so the result is matched to that request.
        val picker = shadowOf(main).nextStartedActivityForResult
        assertTrue(picker.intent.action == Intent.ACTION_CHOOSER)
        // The provider is set up before the result is delivered so the uri can be resolved when
        // the result is handled.
        Robolectric.setupContentProvider(PickedFiles::class.java, "upload11.files")
        val uri = Uri.parse("content://upload11.files/plan.pdf")
        // The resolver is given a few bytes that start with the PDF header as the file's content.
        shadowOf(main.contentResolver).registerInputStream(uri, ByteArrayInputStream("%PDF-1.4".toByteArray()))
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(uri))
        assertTrue(waitFor { view.findViewById<View>(R.id.newDocumentContent).visibility == View.VISIBLE })

        // The tags list is laid out separately so its first view holder exists and can be tapped.
        tags.measure(0, 0); tags.layout(0, 0, 1080, 400)
        tags.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        view.findViewById<View>(R.id.documentAddSaveButton).performClick()
        assertTrue(waitFor { backend.received("POST", "documents/upload/1/").isNotEmpty() })
        val sent = backend.received("POST", "documents/upload/1/")[0]
        assertTrue(sent, sent.contains("plan.pdf") && sent.contains("tag-1") && sent.contains("Riverside Offices") &&
            sent.contains("\"status\":\"st-1\""))
        assertTrue(waitFor { shown(main) !is DocumentsUploadBottomFragment })
        // the documents tab lists the uploaded document with the others
        val list = { main.findViewById<RecyclerView?>(R.id.documentsRecycleView) }
        // Three documents means the two listed before plus the one just uploaded.
        assertTrue(waitFor { list()?.adapter?.itemCount == 3 })
    }
}
