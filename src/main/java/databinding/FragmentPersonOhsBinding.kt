/*
 * Finds each view of the person documents screen once, when bind builds the binding, and keeps it
 * in a field, so callers read fields instead of searching the tree again. The header subtree is
 * wrapped by HeaderBinding.bind as soon as the binding is created.
 */
package databinding

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.lorsano.app.standalone.R

/**
 * Binding of fragment_person_ohs.xml: the person header, the documents to fill ([itemTypeFilter]) and
 * the completed documents ([dateFilter]), under the names PersonOhsFragment uses.
 */
class FragmentPersonOhsBinding private constructor(private val rootView: View) : ViewBinding {
    val header: HeaderBinding = HeaderBinding.bind(rootView.findViewById(R.id.header))
    /**
     * searchFilter holds the screen's SwipeRefreshLayout, so pull-to-refresh handling goes through
     * this field.
     */
    val searchFilter: SwipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout)
    val itemTypeFilter: RecyclerView = rootView.findViewById(R.id.ohsDocumentsToFillRecycleView)
    val dateFilter: RecyclerView = rootView.findViewById(R.id.ohsDocumentsRecycleView)
    val noResultsFoundView: View = rootView.findViewById(R.id.noResultsFoundView)
    val titleText: TextView = rootView.findViewById(R.id.noRecordsText)

    override fun getRoot(): View = rootView

    companion object {
        /**
         * With the constructor private, bind is the only way to get this binding. It wraps a view
         * that is already inflated, so inflating is the caller's job.
         */
        @JvmStatic
        fun bind(view: View) = FragmentPersonOhsBinding(view)
    }
}
