/*
 * Binds a grouped event row whose only bound child is the eventLayout view, wrapped in
 * EventLayoutBinding while the binding is constructed. inflate, with an optional attach to a
 * non-null parent, is its only entry point.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.lorsano.app.standalone.R
import databinding.EventLayoutBinding

/** Binding of fragment_events_child_event_item.xml: a grouped (child) event row. */
class ParentEventBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * This is resolved once, during construction, by searching from the row root. The field holds
     * the wrapper, not the raw view.
     */
    val eventLayout = EventLayoutBinding(rootView.findViewById(R.id.eventLayout))

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ParentEventBinding {
            val root = inflater.inflate(R.layout.fragment_events_child_event_item, parent, false)
            if (attachToParent) parent?.addView(root)
            return ParentEventBinding(root)
        }
    }
}
