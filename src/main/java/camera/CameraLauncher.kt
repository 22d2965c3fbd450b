package camera

import android.content.Intent
import android.provider.MediaStore
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import java.io.File

/**
 * Starts the device's camera for a result under [requestCode]; the camera writes the photo to [file], which it reaches
 * through the app's FileProvider. The caller's onActivityResult reads [file] back.
 */
@JvmName("launchCameraOf")
fun launchCamera(fragment: Fragment, requestCode: Int, file: File) {
    val uri = FileProvider.getUriForFile(fragment.requireContext(), "com.lorsano.app.standalone.fileprovider", file)
    val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        .putExtra(MediaStore.EXTRA_OUTPUT, uri)
        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
    fragment.startActivityForResult(intent, requestCode)
}

fun Fragment.launchCamera(requestCode: Int, file: File) = launchCamera(this, requestCode, file)
