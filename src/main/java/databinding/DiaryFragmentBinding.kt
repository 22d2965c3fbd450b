/*
 * Binding for the diary list screen; its views are found once, top to bottom, when inflate builds
 * it. The filter row and the month picker are wrapped in small holders that search only inside
 * their own container.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import app.ui.binding.DateFilterBinding
import com.jaredrummler.materialspinner.MaterialSpinner
import com.lorsano.app.standalone.R

/** Binding of diary_fragment.xml: a workplace's construction diary, one row per day of the month. */
class DiaryFragmentBinding private constructor(private val rootView: View) : ViewBinding {
    val toolbar: ToolbarBinding = ToolbarBinding.bind(rootView.findViewById(R.id.toolbar))
    val workplaceFilters = Filters(rootView.findViewById(R.id.workplaceFilters))
    val monthsSpinnerView = MonthsSpinnerView(rootView.findViewById(R.id.monthsSpinnerView))
    val swipeRefreshLayout: SwipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout)
    val recyclerView: RecyclerView = rootView.findViewById(R.id.recyclerView)
    val noResultsTextView: TextView = rootView.findViewById(R.id.noResultsTextView)

    /** The filter row holding the date filter. */
    class Filters(val root: View) {
        // The date filter gets its own DateFilterBinding, found within the filter row rather than
        // the whole screen.
        val workplaceDateFilter: DateFilterBinding = DateFilterBinding.bind(root.findViewById(R.id.workplaceDateFilter))
    }

    /** The month picker above the days. */
    class MonthsSpinnerView(val root: View) {
        /**
         * MaterialSpinner comes from the jaredrummler library, not the platform Spinner.
         */
        val monthsSpinner: MaterialSpinner = root.findViewById(R.id.monthsSpinner)
    }

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DiaryFragmentBinding {
            // The layout is inflated against parent only for layout params. The root is added when
            // attachToParent is true and parent is not null, and the binding is built afterwards
            // either way.
            val root = inflater.inflate(R.layout.diary_fragment, parent, false)
            if (attachToParent) parent?.addView(root)
            return DiaryFragmentBinding(root)
        }
    }
}
