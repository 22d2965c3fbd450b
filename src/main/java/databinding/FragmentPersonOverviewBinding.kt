/*
 * Binds the person overview screen. inflate creates the layout, optionally attaches it, and then
 * builds the binding, whose initializers find the header, refresh layout, list and empty-state
 * text once and keep them.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.lorsano.app.standalone.R

/** Binding of fragment_person_overview.xml: the person header and the person's records and duties. */
class FragmentPersonOverviewBinding private constructor(private val rootView: View) : ViewBinding {
    val header: HeaderBinding = HeaderBinding.bind(rootView.findViewById(R.id.header))
    val swipeRefreshLayout: SwipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout)
    val jallaTroRecyclerView: RecyclerView = rootView.findViewById(R.id.jallaTroRecyclerView)
    val noResultsTextView: TextView = rootView.findViewById(R.id.noResultsTextView)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentPersonOverviewBinding {
            // Inflates without attaching, so parent only supplies layout parameters; attaching,
            // when asked, happens on the next line.
            val root = inflater.inflate(R.layout.fragment_person_overview, parent, false)
            // If attachToParent is true but parent is null, the safe call skips addView and the
            // view stays detached, with no error.
            if (attachToParent) parent?.addView(root)
            return FragmentPersonOverviewBinding(root)
        }
    }
}
