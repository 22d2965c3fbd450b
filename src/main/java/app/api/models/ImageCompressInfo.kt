package app.api.models

import android.net.Uri

/**
 * Values for compressing one image; width and height are carried as Long.
 */
data class ImageCompressInfo(
    val uri: Uri,
    val height: Long,
    val quality: Double,
    val compressImage: Boolean,
    val width: Long,
) {
    /** The same values for the image at [uri]. */
    fun createCompressInfo(uri: Uri) = copy(uri = uri)
}
