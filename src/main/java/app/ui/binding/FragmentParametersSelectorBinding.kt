/*
 * Groups the views shared by the searchable option sheets. The constructor takes them ready-made,
 * while bind finds them in an inflated root and fails fast on the first one missing.
 */
package app.ui.binding

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.lorsano.app.standalone.R

/**
 * Binding of the searchable option sheets: the parameters selector and the camera sheet
 * (fragment_camera_selector_bottom_sheet.xml, bound by [bind]).
 */
class FragmentParametersSelectorBinding(
    private val rootView: View,
    val headerRootLayout: ToolbarBinding,
    val noResultsFoundView: View,
    val noResultsTextView: TextView,
    val optionsRecyclerView: RecyclerView,
    val searchInput: EditText,
) : ViewBinding {

    /** The camera sheet's names for the list and its empty-state text. */
    val camerasRecyclerView: RecyclerView get() = optionsRecyclerView
    val emptyStateText: TextView get() = noResultsTextView

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): FragmentParametersSelectorBinding {
            // The local find throws NullPointerException naming the missing id by its resource
            // name, such as package:id/searchInput, instead of returning null.
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            // bind reads the camera sheet's ids, emptyStateText and camerasRecyclerView, and
            // stores them in the general noResultsTextView and optionsRecyclerView fields. The
            // aliases above return those same objects.
            return FragmentParametersSelectorBinding(
                view,
                ToolbarBinding.bind(find(R.id.headerRootLayout)),
                find(R.id.noResultsFoundView),
                find(R.id.emptyStateText),
                find(R.id.camerasRecyclerView),
                find(R.id.searchInput),
            )
        }
    }
}
