/*
 * Wraps one inflated vehicle row and finds its name text and its edit and Bluetooth icons once, at
 * construction. inflate inflates without attaching, so parent only lends layout params. It then
 * adds the row to parent itself, but only when attachToParent is true and parent is not null.
 */
package bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.lorsano.app.standalone.R

/** Binding of fragment_delivery_vehicle_item_view.xml: a vehicle row of the delivery screen. */
class FragmentDeliveryVehicleItemViewBinding private constructor(private val rootView: View) : ViewBinding {
    val vehicleName: TextView = rootView.findViewById(R.id.vehicleName)
    val editItemIcon: View = rootView.findViewById(R.id.editItemIcon)
    val bluetoothIcon: View = rootView.findViewById(R.id.bluetoothIcon)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            FragmentDeliveryVehicleItemViewBinding(inflater.inflate(R.layout.fragment_delivery_vehicle_item_view, parent, false).also { if (attachToParent) parent?.addView(it) })
    }
}
