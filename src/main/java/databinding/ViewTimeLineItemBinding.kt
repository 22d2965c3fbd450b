/*
 * Inflates one time label of the recordings timeline and exposes its text view; no bind exists, so
 * every instance owns a fresh inflation.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.lorsano.app.standalone.R

/** Binding of view_time_line_item.xml: one time label of the recordings timeline. */
class ViewTimeLineItemBinding private constructor(private val rootView: View) : ViewBinding {
    val timeText: TextView = rootView.findViewById(R.id.timeText)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ViewTimeLineItemBinding {
            // Passing false keeps the returned view the label itself; it is attached afterwards
            // only when asked and only to a non-null parent.
            val root = inflater.inflate(R.layout.view_time_line_item, parent, false)
            if (attachToParent) parent?.addView(root)
            return ViewTimeLineItemBinding(root)
        }
    }
}
