/*
 * Looks up the views of one trip row once, while the binding is built, and exposes them as
 * read-only properties. The constructor is private, so bind is the only way to create the binding.
 */
package app.ui.binding

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.lorsano.app.standalone.R

/** Binding of fragment_profile_my_trips_trip_item.xml: one trip of my trips. */
class TripItemBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * Each lookup runs while the binding is constructed. Because the properties have non-null
     * types, a missing id fails right there rather than later when the view is used.
     */
    val tripTime: TextView = rootView.findViewById(R.id.tripTime)
    val tripDistance: TextView = rootView.findViewById(R.id.tripDistance)
    val carIdentifier: TextView = rootView.findViewById(R.id.carIdentifier)
    val carDescription: TextView = rootView.findViewById(R.id.carDescription)
    val tripType: TextView = rootView.findViewById(R.id.tripType)
    val workplace: TextView = rootView.findViewById(R.id.workplace)
    val stateClickLayout: View = rootView.findViewById(R.id.stateClickLayout)
    val statusIcon: View = rootView.findViewById(R.id.statusIcon)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = TripItemBinding(view)
    }
}
