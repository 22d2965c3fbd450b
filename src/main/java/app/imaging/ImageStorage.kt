/*
 * Keeps the app's images under filesDir, with named files in images and temporary ones in temp,
 * each folder created on demand. Photos are copied in from content URIs and measured with a
 * bounds-only decode. They are rewritten in place as JPEG, either at a server-chosen size and
 * quality or downscaled to at most 1920 pixels on the longer side. Each rewrite carries a fixed
 * set of EXIF tags over to the new file: orientation, dates, camera and GPS.
 */
package app.imaging

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.exifinterface.media.ExifInterface
import app.api.models.ImageCompressInfo
import logging.ErrorLog
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Image files of the app in its private storage: photos taken or picked, their temporary copies,
 * and the compression and downscaling applied before upload.
 */
class ImageStorage(val context: Context) {

    val croppedImageName = "_cropped.jpg"
    /**
     * Suffix after a timestamp: a photo taken at timestamp T is stored in images as T_raw.jpg.
     */
    val rawImageName = "_raw.jpg"
    val tempDirName = "temp"

    data class ImageMetaData(val width: Long, val height: Long, val size: Long, val name: String)

    /**
     * mkdirs runs on every call, so the folder exists before any file in it is opened; it returns
     * false without error when the folder is already there.
     */
    private fun imagesDir(): File = File(context.filesDir, IMAGES_DIR).apply { mkdirs() }

    fun getImageFile(name: String): File = File(imagesDir(), name)

    /** A null or blank name gives a new uniquely named file in the temporary directory. */
    fun createTempImageFile(name: String?): File {
        val dir = File(context.filesDir, tempDirName).apply { mkdirs() }
        // createTempFile makes a new empty file with a unique name, while a given name only builds
        // the path without creating the file.
        return if (name.isNullOrBlank()) File.createTempFile("IMG_", ".jpg", dir) else File(dir, name)
    }

    /**
     * Deletes the raw (uncropped) photo taken at the given timestamp, a temporary file: the cropped photo and a
     * document's photo stay, since their uploads read them after this runs.
     */
    fun deleteImage(timestamp: String?) {
        // Without this check, a null timestamp would build the name null_raw.jpg through the
        // string template.
        if (timestamp.isNullOrBlank()) return
        getImageFile("$timestamp$rawImageName").delete()
    }

    /**
     * Returns false when the resolver gives no stream or any step throws, and logs the error. The
     * parent folder is made first so that FileOutputStream can open the file.
     */
    fun saveUriToFile(uri: Uri, file: File): Boolean = try {
        file.parentFile?.mkdirs()
        // use closes both streams even when the copy throws.
        context.contentResolver.openInputStream(uri)?.use { input ->
            FileOutputStream(file).use { input.copyTo(it) }
            true
        } ?: false
    } catch (e: Exception) {
        ErrorLog.e(e)
        false
    }

    /** Throws when the file is not a readable image. */
    fun readImageMetaData(file: File): ImageMetaData {
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        // Only the header is read and no pixels are allocated; an unreadable file leaves outWidth
        // or outHeight at zero or below, hence the throw.
        BitmapFactory.decodeFile(file.path, options)
        if (options.outWidth <= 0 || options.outHeight <= 0) throw IOException("Not an image: ${file.name}")
        // size is the file's length in bytes on disk.
        return ImageMetaData(options.outWidth.toLong(), options.outHeight.toLong(), file.length(), file.name)
    }

    fun compressImage(file: File, compressInfo: ImageCompressInfo) = applyCompressInfo(file, compressInfo)

    /** Scales the image in place so that its longer side is at most [MAX_SIZE] pixels. */
    fun downscaleImage(file: File) {
        val metaData = readImageMetaData(file)
        // Example: 4000 by 3000 gives factor 1920/4000 = 0.48, so the image is written at 1920 by
        // 1440 with quality 80. A 1920 by 1080 image returns untouched, and toInt truncates any
        // fraction.
        val longer = maxOf(metaData.width, metaData.height)
        if (longer <= MAX_SIZE) return
        val factor = MAX_SIZE.toDouble() / longer
        writeScaled(file, (metaData.width * factor).toInt(), (metaData.height * factor).toInt(), DEFAULT_QUALITY)
    }

    companion object {
        private const val IMAGES_DIR = "images"
        private const val MAX_SIZE = 1920L
        private const val DEFAULT_QUALITY = 80

        /**
         * Only these tags survive a rewrite, because Bitmap.compress writes a JPEG without EXIF.
         */
        private val EXIF_TAGS = arrayOf(
            ExifInterface.TAG_ORIENTATION,
            ExifInterface.TAG_DATETIME,
            ExifInterface.TAG_DATETIME_ORIGINAL,
            ExifInterface.TAG_DATETIME_DIGITIZED,
            ExifInterface.TAG_MAKE,
            ExifInterface.TAG_MODEL,
            ExifInterface.TAG_GPS_LATITUDE,
            ExifInterface.TAG_GPS_LATITUDE_REF,
            ExifInterface.TAG_GPS_LONGITUDE,
            ExifInterface.TAG_GPS_LONGITUDE_REF,
            ExifInterface.TAG_GPS_ALTITUDE,
            ExifInterface.TAG_GPS_ALTITUDE_REF,
            ExifInterface.TAG_GPS_TIMESTAMP,
            ExifInterface.TAG_GPS_DATESTAMP,
        )

        /** Rewrites the image in place with the size and JPEG quality (0–100) the server chose. */
        @JvmStatic
        fun applyCompressInfo(file: File, compressInfo: ImageCompressInfo) {
            // A width or height of zero or below keeps the decoded size while the quality still
            // applies; a quality of 150 is written as 100.
            writeScaled(file, compressInfo.width.toInt(), compressInfo.height.toInt(), compressInfo.quality.toInt())
        }

        @JvmStatic
        fun copyExifAttributes(source: ExifInterface, target: ExifInterface) {
            // A tag absent from the source leaves the target's value as it is; saveAttributes then
            // rewrites the target file.
            EXIF_TAGS.forEach { tag -> source.getAttribute(tag)?.let { target.setAttribute(tag, it) } }
            target.saveAttributes()
        }

        private fun writeScaled(file: File, width: Int, height: Int, quality: Int) {
            // Decodes the whole image into memory and throws IOException when it cannot be
            // decoded.
            val bitmap = BitmapFactory.decodeFile(file.path) ?: throw IOException("Not an image: ${file.name}")
            // The size is used exactly as given, with no aspect-ratio check; true enables
            // filtering while scaling.
            val scaled = if (width > 0 && height > 0) Bitmap.createScaledBitmap(bitmap, width, height, true) else bitmap
            // The EXIF is read before FileOutputStream truncates the file, since reading it
            // afterwards would find no tags.
            val exif = ExifInterface(file)
            FileOutputStream(file).use { scaled.compress(Bitmap.CompressFormat.JPEG, quality.coerceIn(0, 100), it) }
            copyExifAttributes(exif, ExifInterface(file))
        }
    }
}
