/*
 * Finds the food overview screen's views once, when inflate builds the binding: the toolbar, the
 * date filter row, the refresh layout, the menu days list, the my orders and daily menu sections,
 * the no-menu message and the download button. The my orders and daily menu sections each expose
 * an outer layout and an inner LinearLayout as separate fields. The date filter is reached through
 * Filters, whose lookup stays within the filter row.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import app.ui.binding.DateFilterBinding
import com.lorsano.app.standalone.R

/** Binding of fragment_workplace_food_overview.xml: a workplace restaurant's menu days, my orders and the daily menu. */
class FragmentWorkplaceFoodOverviewBinding private constructor(private val rootView: View) : ViewBinding {
    val toolbar: ToolbarBinding = ToolbarBinding.bind(rootView.findViewById(R.id.toolbar))
    val workplaceFilters = Filters(rootView.findViewById(R.id.workplaceFilters))
    val swipeRefreshLayout: SwipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout)
    /**
     * Despite its name, this field is a RecyclerView, so the view with this ID must be one, or
     * construction throws ClassCastException.
     */
    val menuDaysScrollView: RecyclerView = rootView.findViewById(R.id.menuDaysScrollView)
    val myOrdersLayout: View = rootView.findViewById(R.id.myOrdersLayout)
    val myOrdersView: LinearLayout = rootView.findViewById(R.id.myOrdersView)
    val dailyMenuLayout: View = rootView.findViewById(R.id.dailyMenuLayout)
    val dailyMenuView: LinearLayout = rootView.findViewById(R.id.dailyMenuView)
    val noMenuAvailableLayout: View = rootView.findViewById(R.id.noMenuAvailableLayout)
    val noMenuAvailableText: TextView = rootView.findViewById(R.id.noMenuAvailableText)
    /**
     * DownloadButton only keeps the found view and searches nothing inside it, so callers act on
     * that container directly.
     */
    val menuFileDownloadButtonLayout = DownloadButton(rootView.findViewById(R.id.menuFileDownloadButtonLayout))

    /** The filter row: the date filter. */
    class Filters(val root: View) {
        val workplaceDateFilter: DateFilterBinding = DateFilterBinding.bind(root.findViewById(R.id.workplaceDateFilter))
    }

    /** The menu file download button. */
    class DownloadButton(val root: View)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentWorkplaceFoodOverviewBinding {
            val root = inflater.inflate(R.layout.fragment_workplace_food_overview, parent, false)
            if (attachToParent) parent?.addView(root)
            return FragmentWorkplaceFoodOverviewBinding(root)
        }
    }
}
