/*
 * Renders a string as a QR code bitmap. width and height start at 0 and must be set to positive
 * sizes before createBitmap, since a zero-size bitmap cannot be created.
 */
package qrcode

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter

/** Draws [content] as a black QR code on [backgroundColor] of [width] by [height] pixels. */
class QrCodeEncoder(private val content: String?) {
    var width = 0
    var height = 0
    var backgroundColor = QrColor(Color.WHITE)

    fun createBitmap(): Bitmap {
        val matrix = QRCodeWriter().encode(content.orEmpty(), BarcodeFormat.QR_CODE, width, height)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        for (x in 0 until width) {
            for (y in 0 until height) {
                // Dark modules become black and light ones the background colour, with one
                // setPixel call per pixel.
                bitmap.setPixel(x, y, if (matrix[x, y]) Color.BLACK else backgroundColor.argb)
            }
        }
        return bitmap
    }
}
