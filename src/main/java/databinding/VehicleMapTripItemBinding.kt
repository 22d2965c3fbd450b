/*
 * Inflates a trip row of the vehicle map and looks up its three children in the constructor, right
 * after inflation. rootView is public here, and rootLayout is a second name for the same object.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.lorsano.app.standalone.R

/** Binding of vehicle_map_trip_item.xml, a trip row of the vehicle map: its dates and the show-on-map button. */
class VehicleMapTripItemBinding private constructor(val rootView: LinearLayout) : ViewBinding {
    /** The row itself, framed in the trip's colour. */
    val rootLayout: LinearLayout = rootView
    /**
     * Field names differ from the ids they read: this one holds vehicleMapTripContent, the next
     * holds vehicleMapTripDates, and viewButton holds vehicleMapTripViewButton.
     */
    val tagsRecycleView: LinearLayout = rootView.findViewById(R.id.vehicleMapTripContent)
    val tagsErrorText: TextView = rootView.findViewById(R.id.vehicleMapTripDates)
    val viewButton: ImageView = rootView.findViewById(R.id.vehicleMapTripViewButton)

    override fun getRoot(): View = rootView

    companion object {
        /**
         * also runs after construction, so the row is added to parent only once its lookups are
         * done; a null parent skips the add.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            VehicleMapTripItemBinding(inflater.inflate(R.layout.vehicle_map_trip_item, parent, false) as LinearLayout).also { if (attachToParent) parent?.addView(it.root) }
    }
}
