/*
 * Inflates the split-trip bottom sheet and keeps its views in two groups. The first group, passed
 * as constructor parameters, holds the header, the MapView with its zoom buttons,
 * splitttedDataContent and the save button, all looked up by inflate. The second group, the detail
 * text views, is looked up by the class itself from rootView during construction. The constructor
 * is public, so a caller may supply its own views for the first group, but the second group always
 * comes from the given root.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.ui.binding.ToolbarBinding
import com.lorsano.app.standalone.R
import org.osmdroid.views.MapView

/** Binding of fragment_split_trip_bottom_sheet.xml, the views SplitTripBottomFragment looks up. */
class FragmentSplitTripBottomSheetBinding(
    private val rootView: LinearLayout,
    val headerRootLayout: ToolbarBinding,
    val mapView: MapView,
    val zoomInButton: ImageView,
    val zoomOutButton: ImageView,
    val splitttedDataContent: View,
    val saveButton: Button,
) : ViewBinding {
    val infoLayout: View = rootView.findViewById(R.id.infoLayout)
    val datetimeStartView: TextView = rootView.findViewById(R.id.datetimeStartView)
    val datetimeEndView: TextView = rootView.findViewById(R.id.datetimeEndView)
    val userDistanceView: TextView = rootView.findViewById(R.id.userDistanceView)
    val odometerStartView: TextView = rootView.findViewById(R.id.odometerStartView)
    val odometerEndView: TextView = rootView.findViewById(R.id.odometerEndView)
    /**
     * The second-prefixed views mirror the five fields above: start and end time, user distance,
     * and odometer start and end. They hold a second set of values on the same sheet.
     */
    val secondDatetimeStartView: TextView = rootView.findViewById(R.id.secondDatetimeStartView)
    val secondDatetimeEndView: TextView = rootView.findViewById(R.id.secondDatetimeEndView)
    val secondUserDistanceView: TextView = rootView.findViewById(R.id.secondUserDistanceView)
    val secondOdometerStartView: TextView = rootView.findViewById(R.id.secondOdometerStartView)
    val secondOdometerEndView: TextView = rootView.findViewById(R.id.secondOdometerEndView)

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentSplitTripBottomSheetBinding {
            // The inflated root is cast to LinearLayout when the constructor is called, so the
            // layout's root element must be one.
            val view = inflater.inflate(R.layout.fragment_split_trip_bottom_sheet, parent, false)
            if (attachToParent) parent?.addView(view)
            return FragmentSplitTripBottomSheetBinding(
                view as LinearLayout,
                ToolbarBinding.bind(view.findViewById(R.id.headerRootLayout)),
                view.findViewById(R.id.mapView),
                view.findViewById(R.id.zoomInButton),
                view.findViewById(R.id.zoomOutButton),
                view.findViewById(R.id.splitttedDataContent),
                view.findViewById(R.id.saveButton),
            )
        }
    }
}
