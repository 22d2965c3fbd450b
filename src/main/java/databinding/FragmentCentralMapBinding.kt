/*
 * Inflates the central map screen and holds its views: the header with its date filter and
 * interval controls, the search row, the unit type picker, the map with its zoom and scroll
 * buttons, and the loading overlay. All lookups run in the constructor in declaration order, after
 * inflate has produced the CoordinatorLayout root. Each nested helper searches only inside its own
 * subtree.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBinding
import app.ui.binding.DateFilterBinding
import com.google.android.material.appbar.AppBarLayout
import com.lorsano.app.standalone.R
import me.zhanghai.android.materialprogressbar.MaterialProgressBar
import com.lorsano.app.ui.app.central_map.BaseMapView

/** Binding of fragment_central_map.xml (CentralMapFragment). */
class FragmentCentralMapBinding private constructor(private val root: CoordinatorLayout) : ViewBinding {

    /** The overlay shown over the map while it loads (sheets_disabled_overlay.xml). */
    class DisabledOverlay(val disabledOverlayView: FrameLayout) {
        /**
         * These views are searched under the overlay's FrameLayout only, so their ids need to be
         * unique within that subtree, not across the whole screen.
         */
        val disabledOverlayTitle: TextView = disabledOverlayView.findViewById(R.id.disabledOverlayTitle)
        val mapRefreshDataProgress: MaterialProgressBar = disabledOverlayView.findViewById(R.id.mapRefreshDataProgress)
    }

    val header: AppBarLayout = root.findViewById(R.id.header)
    /**
     * DateFilterBinding.bind receives the included date filter view, so its own lookups run while
     * this binding is built.
     */
    val dateFilterLayout: DateFilterBinding = DateFilterBinding.bind(root.findViewById(R.id.centralMapDateFilter))
    val intervalActionLayout: View = root.findViewById(R.id.intervalActionLayout)
    val selectedIntervalLayout: View = root.findViewById(R.id.selectedIntervalLayout)
    val dateIntervalButton: ImageView = root.findViewById(R.id.dateIntervalButton)
    val previousIntervalButton: ImageView = root.findViewById(R.id.previousIntervalButton)
    val nextIntervalButton: ImageView = root.findViewById(R.id.nextIntervalButton)
    val datetimeIntervalText: TextView = root.findViewById(R.id.datetimeIntervalText)
    val searchInput: EditText = root.findViewById(R.id.searchInput)
    val searchHintButton: ImageView = root.findViewById(R.id.searchHintButton)
    val searchLocationButton: ImageView = root.findViewById(R.id.searchLocationButton)
    val searchExactMatchLayout: View = root.findViewById(R.id.searchExactMatchLayout)
    val searchExactMatchSwitch: SwitchCompat = root.findViewById(R.id.searchExactMatchSwitch)
    val unitTypesLayout: View = root.findViewById(R.id.unitTypesLayout)
    val unitTypesTextView: TextView = root.findViewById(R.id.unitTypesTextView)
    val mapView: BaseMapView = root.findViewById(R.id.mapView)
    val mapScrollToggleButton: ImageView = root.findViewById(R.id.mapScrollToggleButton)
    val zoomInButton: ImageView = root.findViewById(R.id.zoomInButton)
    val zoomOutButton: ImageView = root.findViewById(R.id.zoomOutButton)
    /**
     * This wrapper lets the overlay's title and progress bar be reached as
     * disabledOverlayView.disabledOverlayTitle and disabledOverlayView.mapRefreshDataProgress.
     */
    val disabledOverlayView = DisabledOverlay(root.findViewById(R.id.disabledOverlayView))

    override fun getRoot(): CoordinatorLayout = root

    companion object {
        /**
         * Inflates with attachToRoot false, so the layout's own CoordinatorLayout comes back for
         * the cast while parent still supplies layout params. The view is added to parent only
         * when attachToParent is true and parent is not null, and only after all lookups have
         * succeeded.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            FragmentCentralMapBinding(inflater.inflate(R.layout.fragment_central_map, parent, false) as CoordinatorLayout).also { if (attachToParent) parent?.addView(it.root) }
    }
}
