/*
 * Binds one grouped event row: three background views, an event container and a nested event
 * layout binding, all found when the binding is created. inflate is the only way to build it. It
 * needs a non-null parent for layout params and never attaches the row, so adding the row is left
 * to whoever receives it.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.lorsano.app.standalone.R

/** Binding of fragment_events_grouped_event_view_item.xml: an event row over up to three stacked cards. */
class GroupedEventBinding private constructor(private val rootView: View) : ViewBinding {
    val mutlipleBackground1: View = rootView.findViewById(R.id.mutlipleBackground1)
    val mutlipleBackground2: View = rootView.findViewById(R.id.mutlipleBackground2)
    val mutlipleBackground3: View = rootView.findViewById(R.id.mutlipleBackground3)
    val eventContainer: View = rootView.findViewById(R.id.eventContainer)
    val eventLayout = EventLayoutBinding(rootView.findViewById(R.id.eventLayout))

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): GroupedEventBinding =
            GroupedEventBinding(inflater.inflate(R.layout.fragment_events_grouped_event_view_item, parent, false))
    }
}
