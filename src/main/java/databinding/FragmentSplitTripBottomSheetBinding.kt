package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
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
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentSplitTripBottomSheetBinding {
            val view = inflater.inflate(R.layout.fragment_split_trip_bottom_sheet, parent, attachToParent)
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
