/*
 * Inflates the single events row and exposes its one text view. There is no bind, so each instance
 * always owns a freshly inflated row.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.lorsano.app.standalone.R

/** Binding of fragment_events_unfiltered_item.xml: the row that turns the top-events filter off. */
class UnfilteredEventsBinding private constructor(private val rootView: View) : ViewBinding {
    val unfilteredEventsText: TextView = rootView.findViewById(R.id.unfilteredEventsText)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): UnfilteredEventsBinding {
            // Inflated unattached so that root is the row itself; it is added to parent afterwards
            // only when asked, and a null parent skips the add.
            val root = inflater.inflate(R.layout.fragment_events_unfiltered_item, parent, false)
            if (attachToParent) parent?.addView(root)
            return UnfilteredEventsBinding(root)
        }
    }
}
