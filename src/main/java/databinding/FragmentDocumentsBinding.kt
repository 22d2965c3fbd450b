/*
 * Wraps the already inflated documents tab and holds its toolbar title, the grouping switch, the
 * date filter, the swipe refresh layout and the shared documents list. The nested Toolbar and
 * TopSwitch helpers, like DocumentsListLayoutBinding, search only inside their own included view.
 */
package databinding

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import app.ui.binding.DateFilterBinding
import com.lorsano.app.standalone.R

/** Binding of fragment_documents.xml: the DOCUMENTS tab. */
class FragmentDocumentsBinding private constructor(private val rootView: View) : ViewBinding {
    val toolbarLayout = Toolbar(rootView.findViewById(R.id.documentsToolbar))
    val topSwitchLayout = TopSwitch(rootView.findViewById(R.id.documentsTopSwitch))
    val dateFilterLayout: DateFilterBinding = DateFilterBinding.bind(rootView.findViewById(R.id.documentsDateFilter))
    val swipeRefreshLayout: SwipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout)
    /**
     * Binding the shared list here runs all of DocumentsListLayoutBinding's lookups while this
     * binding is built.
     */
    val DocumentsListLayout = DocumentsListLayoutBinding.bind(rootView.findViewById(R.id.DocumentsListLayout))

    class Toolbar(val root: View) {
        val titleText: TextView = root.findViewById(R.id.titleTextView)
    }

    class TopSwitch(val root: View) {
        val switchView: SwitchCompat = root.findViewById(R.id.documentsGroupSwitch)
    }

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = FragmentDocumentsBinding(view)
    }
}
