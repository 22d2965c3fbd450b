/*
 * Gives typed access to one day cell of the menu strip: its row layout, icon text, name text and
 * separator. They are looked up once, as the binding is constructed. Both inflate and bind end in
 * the private constructor, so an instance always wraps a view whose lookups have already run.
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

/** Binding of fragment_workplace_food_overview_day_view.xml: a day of the menu strip. */
class FragmentWorkplaceFoodOverviewDayViewBinding private constructor(private val rootView: View) : ViewBinding {
    val itemRoot: LinearLayout = rootView.findViewById(R.id.itemRoot)
    val itemIcon: TextView = rootView.findViewById(R.id.itemIcon)
    val itemNameValue: TextView = rootView.findViewById(R.id.itemNameValue)
    val itemSeparator: View = rootView.findViewById(R.id.itemSeparator)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): FragmentWorkplaceFoodOverviewDayViewBinding = FragmentWorkplaceFoodOverviewDayViewBinding(view)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentWorkplaceFoodOverviewDayViewBinding {
            // The root is inflated with attachToParent false so that the parent's layout params
            // still apply to it. When parent is null and attaching is asked for, the safe call
            // skips addView.
            val root = inflater.inflate(R.layout.fragment_workplace_food_overview_day_view, parent, false)
            if (attachToParent) parent?.addView(root)
            return FragmentWorkplaceFoodOverviewDayViewBinding(root)
        }
    }
}
