package com.lorsano.app.parts.documents

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import androidx.fragment.app.FragmentActivity
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.ChipGroup
import com.lorsano.app.AppTest
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.documents.document_upload.DocumentsUploadBottomFragment
import com.lorsano.app.ui.app.photo_picker.RalroLiaBottomFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * J66 with a photo: a workplace's documents' upload button opens the upload sheet; its photo option opens the photo source
 * picker, whose gallery row has the sheet open the system picture picker, and whose camera row has it start the camera, show
 * the photo taken and send it.
 */
@RunWith(RobolectricTestRunner::class)
class PhotoSourcePickerTest : AppTest() {

    /** The upload sheet's photo option opens the photo source picker; its row [row] tapped, the sheet is back. */
    private fun pickPhotoSource(main: FragmentActivity, view: View, row: Int) {
        view.findViewById<View>(R.id.documentAddPhotoLayout).performClick()
        assertTrue(waitFor { shown(main) is RalroLiaBottomFragment })
        (shown(main) as RalroLiaBottomFragment).requireView().findViewById<View>(row).performClick()
        assertTrue(waitFor { shown(main) is DocumentsUploadBottomFragment })
    }

    @Test
    fun galleryRowHasTheSheetOpenThePicturePicker() {
        val main = startMainScreen()
        val sheet = openWorkplaceUploadSheet(main)
        assertEquals("1", sheet.requireArguments().getString("unitId"))
        val view = sheet.requireView()

        pickPhotoSource(main, view, R.id.chooseFromGalleryLayout)

        val picker = shadowOf(main).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, picker.intent.action)
        assertEquals("image/*", picker.intent.type)
    }

    // native graphics: the camera's JPEG is a real one, which the sheet decodes to show it
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test
    fun cameraRowHasTheSheetUploadThePhotoTaken() {
        val main = startMainScreen()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val view = openWorkplaceUploadSheet(main).requireView()
        val tags = view.findViewById<RecyclerView>(R.id.tagsRecycleView)
        assertTrue(waitFor { (tags.adapter?.itemCount ?: 0) > 0 && view.findViewById<ChipGroup>(R.id.unitsChipGroup).childCount == 1 })

        pickPhotoSource(main, view, R.id.takePictureLayout)

        // The device's camera writes its JPEG to the uri it is given and hands back RESULT_OK.
        val camera = shadowOf(main).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
        val output = camera.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        main.contentResolver.openOutputStream(output)!!.use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        shadowOf(main).receiveResult(camera.intent, Activity.RESULT_OK, null)

        val files = view.findViewById<RecyclerView>(R.id.filesToUploadRecycleView)
        assertTrue(waitFor { files.adapter?.itemCount == 1 })
        val photo = laidOut(files).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<ImageView>(R.id.new_document_image)
        assertTrue(photo.visibility == View.VISIBLE && photo.drawable != null)
        laidOut(tags).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        view.findViewById<View>(R.id.documentAddSaveButton).performClick()
        assertTrue(waitFor { backend.received("POST", "documents/upload/1/").isNotEmpty() })
        val sent = backend.received("POST", "documents/upload/1/")[0]
        assertTrue(sent, sent.contains(".jpg") && sent.contains("tag-1"))
    }
}
