/*
 * Posts each newly available camera image to the activity's background handler, where
 * TakePhotoActivity.ImageSaver saves it to the activity's file with its current orientation.
 */
package app.ui.callbacks

import android.media.ImageReader
import com.lorsano.app.ui.app.TakePhotoActivity

class PhotoImageListener(val activity: TakePhotoActivity) : ImageReader.OnImageAvailableListener {

    override fun onImageAvailable(reader: ImageReader) {
        val handler = activity.mBackgroundHandler
        handler.post(
            TakePhotoActivity.ImageSaver(activity,
                reader.acquireLatestImage(),
                activity.file!!,
                activity.orientation
            )
        )
    }
}
