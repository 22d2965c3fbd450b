/*
 * Holds the single title text of a lock zone row, found once when inflate builds the binding;
 * inflate is the only entry point because the constructor is private.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.lorsano.app.standalone.R

/** Binding of fragment_workplace_controllers_locks_zone_title_view.xml: the title row of a lock zone. */
class FragmentWorkplaceControllersLocksZoneTitleViewBinding private constructor(private val rootView: View) : ViewBinding {
    val zoneName: TextView = rootView.findViewById(R.id.zoneName)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentWorkplaceControllersLocksZoneTitleViewBinding {
            // The view is inflated detached, so the parent only supplies layout parameters. It is
            // added to the parent afterwards when asked, and nothing is attached if parent is
            // null.
            val root = inflater.inflate(R.layout.fragment_workplace_controllers_locks_zone_title_view, parent, false)
            if (attachToParent) parent?.addView(root)
            return FragmentWorkplaceControllersLocksZoneTitleViewBinding(root)
        }
    }
}
