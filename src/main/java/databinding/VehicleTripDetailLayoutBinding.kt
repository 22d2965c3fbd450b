package databinding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.ui.binding.ToolbarBinding
import com.lorsano.app.standalone.R
import org.osmdroid.views.MapView

/** Binding of fragment_vehicle_trip_detail.xml, the views VehicleTripDetailBottomFragment looks up. */
class VehicleTripDetailLayoutBinding(
    private val rootView: LinearLayout,
    val headerRootLayout: ToolbarBinding,
    val overviewTabTitleLayout: LinearLayout,
    val overviewTabTitle: TextView,
    val overviewTabUnderline: View,
    val checksTabTitleLayout: LinearLayout,
    val checksTabTitle: TextView,
    val checksTabUnderline: View,
    val overviewContent: View,
    val checksContent: View,
    val validationProblemsRecyclerView: RecyclerView,
    val mapView: MapView,
    val zoomInButton: ImageView,
    val zoomOutButton: ImageView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = VehicleTripDetailLayoutBinding(
            view as LinearLayout,
            ToolbarBinding.bind(view.findViewById(R.id.headerRootLayout)),
            view.findViewById(R.id.overviewTabTitleLayout),
            view.findViewById(R.id.overviewTabTitle),
            view.findViewById(R.id.overviewTabUnderline),
            view.findViewById(R.id.checksTabTitleLayout),
            view.findViewById(R.id.checksTabTitle),
            view.findViewById(R.id.checksTabUnderline),
            view.findViewById(R.id.overviewContent),
            view.findViewById(R.id.checksContent),
            view.findViewById(R.id.validationProblemsRecyclerView),
            view.findViewById(R.id.mapView),
            view.findViewById(R.id.zoomInButton),
            view.findViewById(R.id.zoomOutButton),
        )
    }
}
