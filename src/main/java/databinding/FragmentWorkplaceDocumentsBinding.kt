/*
 * Wraps an already inflated documents screen through bind, its only entry point, and finds the
 * toolbar, date filter, refresh layout, nested documents list binding and add action once. No
 * inflate is offered, so the caller must inflate the layout itself.
 */
package databinding

import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import app.ui.binding.DateFilterBinding
import com.lorsano.app.standalone.R

/** Binding of fragment_workplace_documents.xml: the documents of a workplace. */
class FragmentWorkplaceDocumentsBinding private constructor(private val rootView: View) : ViewBinding {
    val toolbar: ToolbarBinding = ToolbarBinding.bind(rootView.findViewById(R.id.toolbar))
    val workplaceDateFilter: DateFilterBinding = DateFilterBinding.bind(rootView.findViewById(R.id.workplaceDateFilter))
    val swipeRefreshLayout: SwipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout)
    val DocumentsListLayout = DocumentsListLayoutBinding.bind(rootView.findViewById(R.id.DocumentsListLayout))
    /**
     * The field name differs from the resource ID documents_action_add, so any search by ID must
     * use the underscored form.
     */
    val documentsActionAdd: View = rootView.findViewById(R.id.documents_action_add)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = FragmentWorkplaceDocumentsBinding(view)
    }
}
