/*
 * Wraps an already inflated documents list view and looks up its child views once, when bind runs,
 * so callers reach them as fields instead of repeating findViewById. The lookups run in
 * declaration order inside the constructor. Each field has a non-null declared type, so an id that
 * is not found makes construction throw instead of leaving a null field.
 */
package databinding

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.lorsano.app.standalone.R

/** Binding of documents_list_layout.xml: the documents list shared by the documents screens. */
class DocumentsListLayoutBinding private constructor(private val rootView: View) : ViewBinding {
    val documentsActionFilterText: TextView = rootView.findViewById(R.id.documentsActionFilterText)
    val tagsRecycleView: RecyclerView = rootView.findViewById(R.id.tagsRecycleView)
    /**
     * This field is found by the documentsSearchButton id; the field name drops the prefix.
     */
    val searchButton: View = rootView.findViewById(R.id.documentsSearchButton)
    val unitTitleLayout: View = rootView.findViewById(R.id.unitTitleLayout)
    val unitTitleText: TextView = rootView.findViewById(R.id.unitTitleText)
    val noResultsFoundView: View = rootView.findViewById(R.id.noResultsFoundView)
    val documentsRecycleView: RecyclerView = rootView.findViewById(R.id.documentsRecycleView)
    val groupedDocumentsRecycleView: RecyclerView = rootView.findViewById(R.id.groupedDocumentsRecycleView)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = DocumentsListLayoutBinding(view)
    }
}
