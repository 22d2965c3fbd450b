/*
 * Binding whose view references are all looked up once, in declaration order, when bind constructs
 * it. The header and the documents list each get their own nested binding.
 */
package databinding

import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.lorsano.app.standalone.R

/** Binding of fragment_person_documents.xml: a person's documents under the person header. */
class ContainerBinding3 private constructor(private val rootView: View) : ViewBinding {
    val header: HeaderBinding = HeaderBinding.bind(rootView.findViewById(R.id.header))
    val documentsActionAdd: View = rootView.findViewById(R.id.documents_action_add)
    val secondaryView: SwipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout)
    val DocumentsListLayout = DocumentsListLayoutBinding.bind(rootView.findViewById(R.id.DocumentsListLayout))

    override fun getRoot(): View = rootView

    companion object {
        /**
         * There is no inflate here; callers inflate the layout and pass its root to bind.
         */
        @JvmStatic
        fun bind(view: View) = ContainerBinding3(view)
    }
}
