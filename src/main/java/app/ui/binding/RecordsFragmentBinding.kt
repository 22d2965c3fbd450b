/*
 * Binds the recordings screen: the toolbar, refresh controls, filter row, video player with its
 * navigation and full-screen buttons, camera selection, the horizontally scrolled timeline and
 * record strips, and the zoom controls. Every property is looked up once while the private
 * constructor runs, in declaration order. The nested Filters and CameraFilter objects resolve
 * their views within their own subtrees. inflate is the only way to build the binding.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import android.widget.VideoView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.lorsano.app.standalone.R
import databinding.ToolbarBinding

/** Binding of fragment_records.xml: the camera recordings of a workplace. */
class RecordsFragmentBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * The toolbar view is passed to ToolbarBinding.bind, so this field holds the nested binding
     * rather than the view.
     */
    val toolbar: ToolbarBinding = ToolbarBinding.bind(rootView.findViewById(R.id.toolbar))
    val swipeRefreshLayout: SwipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout)
    /**
     * Filters receives the workplaceFilters view, and its own lookups start from that view.
     */
    val workplaceFilters = Filters(rootView.findViewById(R.id.workplaceFilters))
    val refreshDataProgress: ProgressBar = rootView.findViewById(R.id.refreshDataProgress)
    val playRecordLayout: View = rootView.findViewById(R.id.playRecordLayout)
    val videoView: VideoView = rootView.findViewById(R.id.videoView)
    val videoTime: TextView = rootView.findViewById(R.id.videoTime)
    val arrowPrevButton: ImageView = rootView.findViewById(R.id.arrowPrevButton)
    val arrowNextButton: ImageView = rootView.findViewById(R.id.arrowNextButton)
    val videoFullScreenButton: ImageView = rootView.findViewById(R.id.videoFullScreenButton)
    val selectLayout: View = rootView.findViewById(R.id.selectLayout)
    val selectText: TextView = rootView.findViewById(R.id.selectText)
    val selectCameraButton: Button = rootView.findViewById(R.id.selectCameraButton)
    /**
     * The two strips below sit inside this HorizontalScrollView. It allows only one direct child,
     * so the strips are reached through their own ids.
     */
    val recordsWrapperLayout: HorizontalScrollView = rootView.findViewById(R.id.recordsWrapperLayout)
    /**
     * Both strips are typed LinearLayout, not RecyclerView, so no adapter can be set on them and
     * their content is added as child views.
     */
    val timeLineRecyclerView: LinearLayout = rootView.findViewById(R.id.timeLineRecyclerView)
    val recordsRecyclerView: LinearLayout = rootView.findViewById(R.id.recordsRecyclerView)
    val zoomLayout: View = rootView.findViewById(R.id.zoomLayout)
    val zoomOutImage: ImageView = rootView.findViewById(R.id.zoomOutImage)
    val seekBar: SeekBar = rootView.findViewById(R.id.seekBar)
    val zoomInImage: ImageView = rootView.findViewById(R.id.zoomInImage)

    /** The filter row: the date filter and the camera filter. */
    class Filters(val root: View) {
        // View.findViewById matches the view itself first, so this returns root, the same view the
        // outer binding passed in as workplaceFilters.
        val workplaceFilters: View = root.findViewById(R.id.workplaceFilters)
        // The date filter view is wrapped by DateFilterBinding.bind, so callers get that binding
        // rather than the raw view.
        val workplaceDateFilter: DateFilterBinding = DateFilterBinding.bind(root.findViewById(R.id.workplaceDateFilter))
        // CameraFilter searches beneath the cameraItemTypeFilter view for the selected camera's
        // name text.
        val cameraItemTypeFilter = CameraFilter(root.findViewById(R.id.cameraItemTypeFilter))
    }

    /** The camera filter: the picked camera's name. */
    class CameraFilter(val root: View) {
        val selectedValueText: TextView = root.findViewById(R.id.selectedValueText)
    }

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): RecordsFragmentBinding {
            // The layout is inflated unattached and then added only when a parent exists. The
            // lookups run inside the constructor that follows.
            val root = inflater.inflate(R.layout.fragment_records, parent, false)
            if (attachToParent) parent?.addView(root)
            return RecordsFragmentBinding(root)
        }
    }
}
