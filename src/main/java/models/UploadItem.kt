package models

import android.net.Uri
import app.api.models.ImageCompressInfo

/** A file chosen for upload. */
open class UploadItem(val file: Uri)

/** An image chosen for upload, with the compression the server chose for it, if any. */
class ImageUploadItem(file: Uri, val compressionInfo: ImageCompressInfo?) : UploadItem(file)
