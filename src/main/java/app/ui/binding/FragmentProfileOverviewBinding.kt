/*
 * Resolves every view of the profile overview once, when bind wraps an inflated root, grouped by
 * widget: attendance, the last two days, tools, OHS and restaurant. Lookups run in declaration
 * order during construction, so every id must already be present in the root passed to bind.
 */
package app.ui.binding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.lorsano.app.standalone.R

/** Binding of fragment_profile_overview.xml: the profile header, attendance buttons and the overview widgets. */
class FragmentProfileOverviewBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * The header's included root is wrapped in SearchFilterBinding, so its views are reached
     * through that nested binding.
     */
    val header: SearchFilterBinding = SearchFilterBinding.bind(rootView.findViewById(R.id.header))
    val swipeRefreshLayout: SwipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout)
    val rootLayout: View = rootView.findViewById(R.id.rootLayout)
    /**
     * Typed as RecyclerView despite its scroll-view name, so the element behind this id must be a
     * RecyclerView.
     */
    val attendanceScrollView: RecyclerView = rootView.findViewById(R.id.attendanceScrollView)
    val actualAttendanceLayout: View = rootView.findViewById(R.id.actualAttendanceLayout)
    val actualAttendanceIcon: ImageView = rootView.findViewById(R.id.actualAttendanceIcon)
    val actualAttendanceDescription: TextView = rootView.findViewById(R.id.actualAttendanceDescription)
    val lastAttendanceWidget: View = rootView.findViewById(R.id.lastAttendanceWidget)
    val profileAttendanceButtonLayout: View = rootView.findViewById(R.id.profileAttendanceButtonLayout)
    /**
     * The last and second-last day rows have the same shape: a layout, a day label, a total time
     * and a total time out.
     */
    val lastDayLayout: View = rootView.findViewById(R.id.lastDayLayout)
    val lastDayText: TextView = rootView.findViewById(R.id.lastDayText)
    val lastDayTotalTime: TextView = rootView.findViewById(R.id.lastDayTotalTime)
    val lastDayTotalTimeOut: TextView = rootView.findViewById(R.id.lastDayTotalTimeOut)
    val secondLastDayLayout: View = rootView.findViewById(R.id.secondLastDayLayout)
    val secondLastDayText: TextView = rootView.findViewById(R.id.secondLastDayText)
    val secondLastDayTotalTime: TextView = rootView.findViewById(R.id.secondLastDayTotalTime)
    val secondLastDayTotalTimeOut: TextView = rootView.findViewById(R.id.secondLastDayTotalTimeOut)
    val toolsWidget: View = rootView.findViewById(R.id.toolsWidget)
    val profileToolsButtonLayout: View = rootView.findViewById(R.id.profileToolsButtonLayout)
    val borrowedItemValue: TextView = rootView.findViewById(R.id.borrowedItemValue)
    val forApprovalItemValue: TextView = rootView.findViewById(R.id.forApprovalItemValue)
    val ohsLayout: View = rootView.findViewById(R.id.ohsLayout)
    /**
     * A nested holder rather than a ViewBinding. Its own views are searched only inside the row
     * found here.
     */
    val quaviNorItem = QuaviNorItem(rootView.findViewById(R.id.quaviNorItem))
    val lastRestaurantLayout: View = rootView.findViewById(R.id.lastRestaurantLayout)
    val restaurantName: TextView = rootView.findViewById(R.id.restaurantName)
    val restaurantPlace: TextView = rootView.findViewById(R.id.restaurantPlace)

    override fun getRoot(): View = rootView

    /** The last OHS protocol row. */
    class QuaviNorItem(val root: View) {
        /**
         * Lookups run against root, so these ids only need to exist inside the OHS row. Each view
         * is found once, when the holder is created.
         */
        val lastOhsName: TextView = root.findViewById(R.id.lastOhsName)
        val lastOhsDocument: TextView = root.findViewById(R.id.lastOhsDocument)
        val lastOhsPerson: TextView = root.findViewById(R.id.lastOhsPerson)
        val lastOhsDownloadButton: View = root.findViewById(R.id.lastOhsDownloadButton)
    }

    /**
     * bind is the only way in, because the constructor is private.
     */
    companion object {
        @JvmStatic
        fun bind(rootView: View) = FragmentProfileOverviewBinding(rootView)
    }
}
