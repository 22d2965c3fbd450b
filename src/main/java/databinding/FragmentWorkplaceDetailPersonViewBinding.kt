/*
 * Holds the name, role and presence icon views of one person row, found once when inflate builds
 * the binding. There is no bind entry, so rows can only be created by inflating this layout.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.lorsano.app.standalone.R

/** Binding of fragment_workplace_detail_person_view.xml: a person in charge of the workplace. */
class FragmentWorkplaceDetailPersonViewBinding private constructor(private val rootView: View) : ViewBinding {
    val personNameValue: TextView = rootView.findViewById(R.id.personNameValue)
    val personRoleValue: TextView = rootView.findViewById(R.id.personRoleValue)
    val personPresenceIcon: ImageView = rootView.findViewById(R.id.personPresenceIcon)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentWorkplaceDetailPersonViewBinding {
            // The parent only supplies layout parameters here. The row is added to it afterwards
            // only when attachToParent is true and parent is not null.
            val root = inflater.inflate(R.layout.fragment_workplace_detail_person_view, parent, false)
            if (attachToParent) parent?.addView(root)
            return FragmentWorkplaceDetailPersonViewBinding(root)
        }
    }
}
