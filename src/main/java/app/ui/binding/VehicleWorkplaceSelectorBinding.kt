/*
 * Inflates the selector sheet layout and looks up its header, search field, list and empty-state
 * views. It then hands them to the binding's public constructor. inflate is the path that checks
 * each view exists; the constructor itself checks nothing.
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

/** Binding of fragment_workplace_selector_bottom_sheet.xml for the fuel sheet's vehicle/workplace selector. */
class VehicleWorkplaceSelectorBinding(
    private val rootView: View,
    val headerRootLayout: ToolbarBinding,
    val searchInput: EditText,
    val optionsRecyclerView: RecyclerView,
    val noResultsFoundView: View,
    val noResultsTextView: TextView,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): VehicleWorkplaceSelectorBinding {
            // Inflated without attaching, so the caller decides where the returned root goes, and
            // parent may be null.
            val view = inflater.inflate(R.layout.fragment_workplace_selector_bottom_sheet, parent, false)
            // Local helper used by every lookup below. A missing id throws with its resource name
            // instead of passing null on.
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            return VehicleWorkplaceSelectorBinding(
                view,
                ToolbarBinding.bind(find(R.id.headerRootLayout)),
                find(R.id.searchInput),
                find(R.id.workplacesRecyclerView),
                find(R.id.noResultsFoundView),
                find(R.id.noResultsTextView),
            )
        }
    }
}
