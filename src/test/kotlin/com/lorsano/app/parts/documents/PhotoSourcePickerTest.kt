package com.lorsano.app.parts.documents

import android.content.Intent
import android.view.View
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

/**
 * J66 with a photo: a workplace's documents' upload button opens the upload sheet; its photo option opens the photo source
 * picker, whose gallery row has the sheet open the system picture picker. (Adding the picked picture binds its thumbnail, which Robolectric can't decode without
 * `--add-opens java.base/java.io`.)
 */
@RunWith(RobolectricTestRunner::class)
class PhotoSourcePickerTest : AppTest() {

    @Test
    fun galleryRowHasTheSheetOpenThePicturePicker() {
        val main = startMainScreen()
        val sheet = openWorkplaceUploadSheet(main)
        assertEquals("1", sheet.requireArguments().getString("unitId"))
        val view = sheet.requireView()

        view.findViewById<View>(R.id.documentAddPhotoLayout).performClick()
        assertTrue(waitFor { shown(main) is RalroLiaBottomFragment })
        (shown(main) as RalroLiaBottomFragment).requireView().findViewById<View>(R.id.chooseFromGalleryLayout).performClick()
        assertTrue(waitFor { shown(main) is DocumentsUploadBottomFragment })

        val picker = shadowOf(main).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, picker.intent.action)
        assertEquals("image/*", picker.intent.type)
    }
}
