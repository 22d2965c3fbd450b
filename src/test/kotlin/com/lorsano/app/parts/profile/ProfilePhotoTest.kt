package com.lorsano.app.parts.profile

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.util.Base64
import android.view.View
import androidx.navigation.findNavController
import com.lorsano.app.AppTest
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.profile.choose_picture.ChoosePictureBottomFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import com.yalantis.ucrop.UCropActivity
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.ByteArrayInputStream
import java.io.File

/**
 * Job J41, change my profile photo: my profile's change-photo button opens the sheet, the gallery hands back a
 * picture (or the camera takes one), the crop screen (a stand-in: UCrop is not served) writes the cropped file, and that file is sent.
 */
@RunWith(RobolectricTestRunner::class)
class ProfilePhotoTest : AppTest() {

    private val png = Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==", 0)

    @Test
    fun galleryPictureIsCroppedAndUploaded() {
        val main = startMainScreen()
        val nav = main.findNavController(R.id.app_nav_host_fragment)
        // as the bottom bar's profile item opens my profile
        nav.navigate(R.id.ProfileOverviewFragment)
        val change = { main.findViewById<View?>(R.id.changePhotoImage) }
        assertTrue(waitFor { change()?.visibility == View.VISIBLE })
        change()!!.performClick()
        assertTrue(waitFor { shown(main) is ChoosePictureBottomFragment })
        val sheet = shown(main) as ChoosePictureBottomFragment

        // The gallery row opens the system picker; the picture comes back as a content uri.
        sheet.requireView().findViewById<View>(R.id.chooseFromGalleryLayout).performClick()
        val picker = shadowOf(main).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, picker.intent.action)
        val picked = Uri.parse("content://media/external/images/media/7")
        shadowOf(main.contentResolver).registerInputStreamSupplier(picked) { ByteArrayInputStream(png) }
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(picked))

        // The crop screen (the UCrop stand-in) gets the copy of the picture and writes the file it is asked for.
        val crop = shadowOf(main).nextStartedActivityForResult
        val cropScreen = Robolectric.buildActivity(UCropActivity::class.java, crop.intent).setup().get()
        val output = File(crop.intent.getParcelableExtra<Uri>("com.yalantis.ucrop.OutputUri")!!.path!!)
        assertTrue(output.length() > 0)
        shadowOf(main).receiveResult(crop.intent, shadowOf(cropScreen).resultCode, shadowOf(cropScreen).resultIntent)

        assertTrue(waitFor { backend.received("PUT", "person/profile/change-photo/").isNotEmpty() })
        val sent = backend.received("PUT", "person/profile/change-photo/")[0]
        assertTrue(sent, sent.contains("\"photo\":") && sent.contains("_cropped.jpg"))
        assertTrue(waitFor { shown(main) !is ChoosePictureBottomFragment })
    }

    // native graphics: the camera's JPEG is a real one, which the crop screen decodes
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test
    fun photoTakenIsCroppedAndUploaded() {
        val main = startMainScreen()
        // the camera row needs the camera permission only
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // as the bottom bar's profile item opens my profile
        main.findNavController(R.id.app_nav_host_fragment).navigate(R.id.ProfileOverviewFragment)
        val change = { main.findViewById<View?>(R.id.changePhotoImage) }
        assertTrue(waitFor { change()?.visibility == View.VISIBLE })
        change()!!.performClick()
        assertTrue(waitFor { shown(main) is ChoosePictureBottomFragment })

        // The camera row starts the device's camera, which writes its JPEG to the uri it is given.
        (shown(main) as ChoosePictureBottomFragment).requireView().findViewById<View>(R.id.takePictureLayout).performClick()
        val camera = shadowOf(main).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
        val output = camera.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        main.contentResolver.openOutputStream(output)!!.use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        shadowOf(main).receiveResult(camera.intent, Activity.RESULT_OK, null)

        val crop = shadowOf(main).nextStartedActivityForResult
        assertTrue(crop.intent.getParcelableExtra<Uri>("com.yalantis.ucrop.InputUri")!!.path!!.endsWith("_raw.jpg"))
        val cropScreen = Robolectric.buildActivity(UCropActivity::class.java, crop.intent).setup().get()
        shadowOf(main).receiveResult(crop.intent, shadowOf(cropScreen).resultCode, shadowOf(cropScreen).resultIntent)
        assertTrue(waitFor { backend.received("PUT", "person/profile/change-photo/").isNotEmpty() })
        assertTrue(backend.received("PUT", "person/profile/change-photo/")[0].contains("_cropped.jpg"))
    }
}
