/*
 * Binds the vehicle map screen. The property initializers look up its header, map, zoom buttons
 * and trips list while the constructor runs. inflate inflates the layout detached, builds the
 * binding on that root, then attaches the root if asked.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.ui.binding.VehicleDetailsBinding
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.central_map.BaseMapView

/** Binding of fragment_vehicle_map.xml: the vehicle header, the map with its zoom buttons and the trips row. */
class FragmentVehicleMapBinding private constructor(private val rootView: View) : ViewBinding {
    val header: VehicleDetailsBinding = VehicleDetailsBinding.bind(rootView.findViewById(R.id.header))
    val mapView: BaseMapView = rootView.findViewById(R.id.mapView)
    val zoomInButton: ImageView = rootView.findViewById(R.id.zoomInButton)
    val zoomOutButton: ImageView = rootView.findViewById(R.id.zoomOutButton)
    val tripsRecyclerView: RecyclerView = rootView.findViewById(R.id.tripsRecyclerView)

    override fun getRoot(): View = rootView

    companion object {
        /**
         * also attaches only after every lookup has succeeded. With attachToParent true and a null
         * parent, parent?. skips addView and the binding is returned unattached.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            FragmentVehicleMapBinding(inflater.inflate(R.layout.fragment_vehicle_map, parent, false)).also { if (attachToParent) parent?.addView(it.root) }
    }
}
