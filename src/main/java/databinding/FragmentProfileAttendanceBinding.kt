/*
 * Binds the profile attendance screen: each view is found once, when bind builds the binding, and
 * kept in a field. The header is a SearchFilterBinding over the header view, and the month spinner
 * is reached through MonthsSpinnerView, whose lookup runs inside the month view rather than the
 * whole screen.
 */
package databinding

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import app.ui.binding.SearchFilterBinding
import com.jaredrummler.materialspinner.MaterialSpinner
import com.lorsano.app.standalone.R

/** Binding of fragment_profile_attendance.xml: the profile header, the month picker and the days. */
class FragmentProfileAttendanceBinding private constructor(private val rootView: View) : ViewBinding {
    val header: SearchFilterBinding = SearchFilterBinding.bind(rootView.findViewById(R.id.header))
    /**
     * The monthsSpinnerView container is found first, and only its subtree is then searched for
     * the spinner.
     */
    val monthsSpinnerView = MonthsSpinnerView(rootView.findViewById(R.id.monthsSpinnerView))
    val swipeRefreshLayout: SwipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout)
    val recyclerView: RecyclerView = rootView.findViewById(R.id.recyclerView)
    val noResultsTextView: TextView = rootView.findViewById(R.id.noResultsTextView)

    /** The month picker above the days. */
    class MonthsSpinnerView(val root: View) {
        val monthsSpinner: MaterialSpinner = root.findViewById(R.id.monthsSpinner)
    }

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(rootView: View): FragmentProfileAttendanceBinding = FragmentProfileAttendanceBinding(rootView)
    }
}
