/*
 * Inflates the person selector sheet and resolves its toolbar, search field, list and empty-state
 * views, failing at once if any is missing.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.lorsano.app.standalone.R

/** Binding of fragment_person_selector_bottom.xml, the person selector sheet. */
class FragmentPersonSelectorBottomBinding(
    private val rootView: View,
    val headerRootLayout: ToolbarBinding,
    val searchInput: EditText,
    val personsRecyclerView: RecyclerView,
    val noResultsFoundView: View,
    val noRecordsText: TextView,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): FragmentPersonSelectorBottomBinding {
            // Always inflates with attachToParent false, so parent only supplies layout parameters
            // and the caller adds the root itself. A null parent is allowed.
            val view = inflater.inflate(R.layout.fragment_person_selector_bottom, parent, false)
            // Throws NullPointerException with the missing id's resource name rather than
            // returning null, so a layout lacking any of these ids fails during inflate.
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            return FragmentPersonSelectorBottomBinding(
                view,
                ToolbarBinding.bind(find(R.id.headerRootLayout)),
                find(R.id.searchInput),
                find(R.id.personsRecyclerView),
                find(R.id.noResultsFoundView),
                find(R.id.noRecordsText),
            )
        }
    }
}
