/*
 * Wraps an already inflated planned-absence row and looks up its four text views once, when bind
 * constructs it, so callers can fill them without searching again.
 */
package databinding

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.lorsano.app.standalone.R

/** Binding of fragment_profile_planned_absence_item.xml: dates, type, approval time and approval state. */
class ItemPlannedAbsenceBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * Each lookup has a non-null Kotlin type, so bind throws NullPointerException if an id is
     * absent.
     */
    val first: TextView = rootView.findViewById(R.id.first)
    val second: TextView = rootView.findViewById(R.id.second)
    val third: TextView = rootView.findViewById(R.id.third)
    val divider: TextView = rootView.findViewById(R.id.divider)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): ItemPlannedAbsenceBinding = ItemPlannedAbsenceBinding(view)
    }
}
