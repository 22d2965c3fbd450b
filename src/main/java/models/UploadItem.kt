package models

import android.net.Uri
import app.api.models.ImageCompressInfo

/** A file chosen for upload. */
open class UploadItem(val file: Uri)

/** An image chosen for upload, with the compression the server chose for it, if any. */
class ImageUploadItem(file: Uri, var compressionInfo: ImageCompressInfo?) : UploadItem(file) {
    /** The compressed copy shown in place of the picked image. */
    var compressedUri: Uri? = null
}
