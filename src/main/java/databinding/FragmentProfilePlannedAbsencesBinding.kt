/*
 * Inflates the planned-absences screen and keeps its views: the profile header wrapped in
 * SearchFilterBinding, a pull-to-refresh list, an empty label and an add button. Each id is looked
 * up once, from the root returned by inflate, when the binding is constructed.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import app.ui.binding.SearchFilterBinding
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.lorsano.app.standalone.R

/** Binding of fragment_profile_planned_absences.xml: the profile header and the planned absences. */
class FragmentProfilePlannedAbsencesBinding private constructor(private val rootView: View) : ViewBinding {
    val header: SearchFilterBinding = SearchFilterBinding.bind(rootView.findViewById(R.id.header))
    val swipeRefreshLayout: SwipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout)
    val belsaTraRecyclerView: RecyclerView = rootView.findViewById(R.id.belsaTraRecyclerView)
    val noResultsTextView: TextView = rootView.findViewById(R.id.noResultsTextView)
    val addNewAbsenceFab: FloatingActionButton = rootView.findViewById(R.id.addNewAbsenceFab)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentProfilePlannedAbsencesBinding {
            val root = inflater.inflate(R.layout.fragment_profile_planned_absences, parent, false)
            // addView runs only when attachToParent is true and a parent exists. With a null
            // parent the flag has no effect, and the root stays detached for the caller to place.
            if (attachToParent) parent?.addView(root)
            return FragmentProfilePlannedAbsencesBinding(root)
        }
    }
}
