/*
 * Inflates the person attendance screen and holds a person header, a month spinner, the swipe
 * refresh layout around the days list and a no-results text, all found once during construction.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.jaredrummler.materialspinner.MaterialSpinner
import com.lorsano.app.standalone.R

/** Binding of fragment_person_attendance.xml: the person header, the month picker and the days. */
class FragmentPersonAttendanceBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * HeaderBinding.bind receives the included header view, so its own lookups run while this
     * binding is built.
     */
    val header: HeaderBinding = HeaderBinding.bind(rootView.findViewById(R.id.header))
    val monthsSpinner: MaterialSpinner = rootView.findViewById(R.id.monthsSpinner)
    val swipeRefreshLayout: SwipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout)
    val recyclerView: RecyclerView = rootView.findViewById(R.id.recyclerView)
    val noResultsTextView: TextView = rootView.findViewById(R.id.noResultsTextView)

    override fun getRoot(): View = rootView

    companion object {
        /**
         * The root is added to parent before the binding is constructed, and only when
         * attachToParent is true and parent is not null.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentPersonAttendanceBinding {
            val root = inflater.inflate(R.layout.fragment_person_attendance, parent, false)
            if (attachToParent) parent?.addView(root)
            return FragmentPersonAttendanceBinding(root)
        }
    }
}
