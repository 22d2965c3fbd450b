/*
 * Binds an already inflated tool documents screen: the shared tool header from appBarLayout,
 * pull-to-refresh, and the documents list, which DocumentsListLayoutBinding wraps from the view
 * with id DocumentsListLayout. Only bind is offered, so the caller must inflate the layout first.
 */
package databinding

import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.lorsano.app.standalone.R

/** Binding of fragment_tool_documents.xml: the documents of a tool. */
class FragmentToolDocumentsBinding private constructor(private val rootView: View) : ViewBinding {
    val appBarLayout = app.ui.binding.ToolDetailBinding.bind(rootView.findViewById(R.id.appBarLayout))
    val swipeRefreshLayout: SwipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout)
    val DocumentsListLayout = DocumentsListLayoutBinding.bind(rootView.findViewById(R.id.DocumentsListLayout))

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = FragmentToolDocumentsBinding(view)
    }
}
