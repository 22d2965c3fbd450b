/*
 * Binds the person tools screen. inflate creates the layout unattached, adds it to parent only if
 * asked, and then builds the binding, whose initializers find the header, refresh layout and tools
 * list once each.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.lorsano.app.standalone.R

/** Binding of fragment_person_tools.xml: the person header and the person's tools list. */
class FragmentPersonToolsBinding private constructor(private val rootView: View) : ViewBinding {
    val header: HeaderBinding = HeaderBinding.bind(rootView.findViewById(R.id.header))
    val swipeRefreshLayout: SwipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout)
    val melmeLorRecyclerView: RecyclerView = rootView.findViewById(R.id.melmeLorRecyclerView)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentPersonToolsBinding {
            // The parent is passed only for layout parameters; the inflater never attaches here,
            // whatever attachToParent says.
            val root = inflater.inflate(R.layout.fragment_person_tools, parent, false)
            // A null parent with attachToParent true is skipped by the safe call, leaving the root
            // unattached and raising no error.
            if (attachToParent) parent?.addView(root)
            return FragmentPersonToolsBinding(root)
        }
    }
}
