/*
 * Wraps the inflated profile-tools screen: the refresh layout, the list and the header. The
 * header's included view is wrapped again through SearchFilterBinding.bind, and all three are
 * found once, when the binding is built. inflate is the only way to build one, and it adds the
 * root to parent only when attachToParent is true and parent exists.
 */
package bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import app.ui.binding.SearchFilterBinding
import com.lorsano.app.standalone.R

/** Binding of fragment_profile_tools.xml: the profile header and the person's tools and movements. */
class FragmentProfileToolsBinding private constructor(private val rootView: View) : ViewBinding {
    val header: SearchFilterBinding = SearchFilterBinding.bind(rootView.findViewById(R.id.header))
    val swipeRefreshLayout: SwipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout)
    val melmeLorRecyclerView: RecyclerView = rootView.findViewById(R.id.melmeLorRecyclerView)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentProfileToolsBinding {
            val root = inflater.inflate(R.layout.fragment_profile_tools, parent, false)
            if (attachToParent) parent?.addView(root)
            return FragmentProfileToolsBinding(root)
        }
    }
}
