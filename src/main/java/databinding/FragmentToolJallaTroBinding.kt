/*
 * Inflates this tool screen and keeps its views: the shared tool header, pull-to-refresh,
 * jallaTroRecyclerView, an empty label and an add button. noResultsTextView and addNewDutyFab are
 * typed only as View, so callers that need text or FloatingActionButton methods must cast.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.lorsano.app.standalone.R

/** Binding of fragment_tool_jalla_tro.xml: the records and duties of a tool. */
class FragmentToolJallaTroBinding private constructor(private val rootView: View) : ViewBinding {
    val appBarLayout = app.ui.binding.ToolDetailBinding.bind(rootView.findViewById(R.id.appBarLayout))
    val swipeRefreshLayout: SwipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout)
    val jallaTroRecyclerView: RecyclerView = rootView.findViewById(R.id.jallaTroRecyclerView)
    val noResultsTextView: View = rootView.findViewById(R.id.noResultsTextView)
    val addNewDutyFab: View = rootView.findViewById(R.id.addNewDutyFab)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentToolJallaTroBinding {
            // If attachToParent is true and the parent is null, the root is left unattached rather
            // than failing.
            val root = inflater.inflate(R.layout.fragment_tool_jalla_tro, parent, false)
            if (attachToParent) parent?.addView(root)
            return FragmentToolJallaTroBinding(root)
        }
    }
}
