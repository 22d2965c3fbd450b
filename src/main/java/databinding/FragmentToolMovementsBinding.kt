/*
 * Inflates the tool movements screen and keeps the shared tool header from appBarLayout, the
 * pull-to-refresh container, garneTorRecyclerView and the no-results view. Each is looked up once
 * from the new root when the private constructor runs, so inflate is the only way to build this
 * binding.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.lorsano.app.standalone.R

/** Binding of fragment_tool_movements.xml: the movements of a tool. */
class FragmentToolMovementsBinding private constructor(private val rootView: View) : ViewBinding {
    val appBarLayout = app.ui.binding.ToolDetailBinding.bind(rootView.findViewById(R.id.appBarLayout))
    val swipeRefreshLayout: SwipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout)
    val garneTorRecyclerView: RecyclerView = rootView.findViewById(R.id.garneTorRecyclerView)
    val noResultsFoundView: View = rootView.findViewById(R.id.noResultsFoundView)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentToolMovementsBinding {
            // Passing the parent without attaching lets inflate return the layout root itself
            // while still sizing it for that parent.
            val root = inflater.inflate(R.layout.fragment_tool_movements, parent, false)
            if (attachToParent) parent?.addView(root)
            return FragmentToolMovementsBinding(root)
        }
    }
}
