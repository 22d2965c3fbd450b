/*
 * Shows a QR code for a DailyMenuOrder. b inflates a layout and requires the qrCodeImage view. c
 * encodes a string built from the order id into a bitmap and sets it on that image. A new bitmap
 * is encoded on every call to c.
 */
package app.meal.options

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import app.ui.binding.StatusBinding
import com.lorsano.app.services.food.model.DailyMenuOrder
import com.lorsano.app.standalone.R
import com.lorsano.app.utils.dpToPx
import qrcode.QrCodeEncoder
import qrcode.QrColor

class QrCodeItem(
    id: String,
    private val order: DailyMenuOrder
) : androidx.activity.result.c_2(id) {

    override fun b(layoutInflater: LayoutInflater, parent: ViewGroup): androidx.viewbinding.ViewBinding {
        val view = layoutInflater.inflate(R.layout.fragment_workplace_food_order_qr_code_view, parent, false)
        // This is the only required child; if it is absent, the exception names R.id.qrCodeImage.
        val qrCodeImage = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.qrCodeImage) as ImageView?
        if (qrCodeImage == null) {
            val resourceName = view.resources.getResourceName(R.id.qrCodeImage)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        val layout = view as LinearLayout
        return StatusBinding(layout, qrCodeImage)
    }

    override fun c(view: androidx.viewbinding.ViewBinding) {
        // The cast fails with ClassCastException unless the binding came from b.
        val binding = view as StatusBinding
        // The payload is the fixed prefix "meal-order;" followed by the order id; for an id of 42
        // it reads "meal-order;42".
        val qrId = "meal-order;" + order.id
        QrCodeEncoder(qrId)
            .apply {
                // Width and height both come from dpToPx(400, binding.icon), so the bitmap is
                // square.
                width = dpToPx(400, binding.icon)
                height = dpToPx(400, binding.icon)
                backgroundColor = QrColor(-657671)
            }
            .createBitmap()
            .let {
                // The bitmap replaces whatever image the view held before.
                binding.icon.setImageBitmap(it)
            }
    }
}
