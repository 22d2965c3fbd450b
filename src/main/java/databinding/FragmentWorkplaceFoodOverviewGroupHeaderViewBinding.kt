/*
 * Holds the header of one meal group, finding its root layout, icon image and description text
 * from the given root when the binding is created. A caller either inflates the header layout with
 * inflate or wraps an already inflated header with bind, and the binding keeps no other state.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.lorsano.app.standalone.R

/** Binding of fragment_workplace_food_overview_group_header_view.xml: a meal group's header. */
class FragmentWorkplaceFoodOverviewGroupHeaderViewBinding private constructor(private val rootView: View) : ViewBinding {
    val rootLayout: LinearLayout = rootView.findViewById(R.id.rootLayout)
    val iconImage: ImageView = rootView.findViewById(R.id.iconImage)
    val descriptionText: TextView = rootView.findViewById(R.id.descriptionText)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): FragmentWorkplaceFoodOverviewGroupHeaderViewBinding = FragmentWorkplaceFoodOverviewGroupHeaderViewBinding(view)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentWorkplaceFoodOverviewGroupHeaderViewBinding {
            val root = inflater.inflate(R.layout.fragment_workplace_food_overview_group_header_view, parent, false)
            // Attaching is done here rather than by the inflater, so the returned binding wraps
            // the inflated header itself whichever way attachToParent is set.
            if (attachToParent) parent?.addView(root)
            return FragmentWorkplaceFoodOverviewGroupHeaderViewBinding(root)
        }
    }
}
