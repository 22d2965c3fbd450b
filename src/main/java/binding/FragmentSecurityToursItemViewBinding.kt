/*
 * Wraps one inflated tour row and finds its seven child views once, when the binding is built.
 * Only inflate can create one. It inflates against parent for the layout params but does not
 * attach. It then adds the row to parent only when attachToParent is true, so with a null parent
 * the row is never attached.
 */
package binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.lorsano.app.standalone.R

/** Binding of fragment_security_tours_item_view.xml: one tour row. */
class FragmentSecurityToursItemViewBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * Ids are looked up here, at construction, so a missing view fails as soon as the binding is
     * built rather than at first use.
     */
    val stateIcon: ImageView = rootView.findViewById(R.id.stateIcon)
    val name: TextView = rootView.findViewById(R.id.name)
    val duration: TextView = rootView.findViewById(R.id.duration)
    val workplace: TextView = rootView.findViewById(R.id.workplace)
    val description: TextView = rootView.findViewById(R.id.description)
    val schedule: TextView = rootView.findViewById(R.id.schedule)
    val nextTour: TextView = rootView.findViewById(R.id.nextTour)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentSecurityToursItemViewBinding {
            val root = inflater.inflate(R.layout.fragment_security_tours_item_view, parent, false)
            if (attachToParent) parent?.addView(root)
            return FragmentSecurityToursItemViewBinding(root)
        }
    }
}
