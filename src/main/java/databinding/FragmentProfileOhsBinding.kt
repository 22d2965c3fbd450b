/*
 * Inflates the OHS profile screen and keeps its views. inflate builds the view tree, and the
 * private constructor then looks up each id once against the new root. The screen holds two lists,
 * one for documents still to fill and one for the rest, plus a single shared no-results view.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import app.ui.binding.SearchFilterBinding
import com.lorsano.app.standalone.R

/** Binding of fragment_profile_ohs.xml: the profile header and my OHS documents, to fill and completed. */
class FragmentProfileOhsBinding private constructor(private val rootView: View) : ViewBinding {
    val header: SearchFilterBinding = SearchFilterBinding.bind(rootView.findViewById(R.id.header))
    val swipeRefreshLayout: SwipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout)
    val ohsDocumentsToFillRecycleView: RecyclerView = rootView.findViewById(R.id.ohsDocumentsToFillRecycleView)
    val ohsDocumentsRecycleView: RecyclerView = rootView.findViewById(R.id.ohsDocumentsRecycleView)
    val noResultsFoundView: View = rootView.findViewById(R.id.noResultsFoundView)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentProfileOhsBinding {
            // Inflating with attachToParent false returns the layout's own root rather than the
            // parent, and the binding needs that root. The parent is still passed so that the
            // root's layout parameters are generated for it.
            val root = inflater.inflate(R.layout.fragment_profile_ohs, parent, false)
            if (attachToParent) parent?.addView(root)
            return FragmentProfileOhsBinding(root)
        }
    }
}
