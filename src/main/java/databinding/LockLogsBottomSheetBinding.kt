/*
 * Inflates a lock's log sheet and looks up its header and date filter sub-bindings, the log list
 * and the no-results text once, at construction. Only inflate creates it, so the layout is always
 * built here.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.ui.binding.DateFilterBinding
import app.ui.binding.ToolbarBinding
import com.lorsano.app.standalone.R

/** Binding of fragment_workplace_lock_logs.xml: a lock's log sheet (CyveVioBottomFragment). */
class LockLogsBottomSheetBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * The header and the date filter are wrapped by their own bind calls, so the lookups for their
     * children stay inside those subtrees.
     */
    val headerRootLayout: ToolbarBinding = ToolbarBinding.bind(rootView.findViewById(R.id.headerRootLayout))
    val dateFilter: DateFilterBinding = DateFilterBinding.bind(rootView.findViewById(R.id.dateFilter))
    val cyveVioRecyclerView: RecyclerView = rootView.findViewById(R.id.cyveVioRecyclerView)
    val noResultsFoundView: TextView = rootView.findViewById(R.id.noResultsFoundView)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LockLogsBottomSheetBinding {
            val root = inflater.inflate(R.layout.fragment_workplace_lock_logs, parent, false)
            // If attachToParent is true but there is no parent, the root stays detached and the
            // binding is still returned.
            if (attachToParent) parent?.addView(root)
            return LockLogsBottomSheetBinding(root)
        }
    }
}
