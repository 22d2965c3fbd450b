/*
 * Inflates one timeline record layout and exposes its single inner view, itemView, which is a
 * child found by id and distinct from the view getRoot returns.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.lorsano.app.standalone.R

/** Binding of view_record_item.xml: one record (or gap) on the recordings timeline. */
class ViewRecordItemBinding private constructor(private val rootView: View) : ViewBinding {
    val itemView: View = rootView.findViewById(R.id.itemView)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ViewRecordItemBinding {
            // Inflated unattached so that root is the item itself; it is added to parent only on
            // request, and a null parent skips the add.
            val root = inflater.inflate(R.layout.view_record_item, parent, false)
            if (attachToParent) parent?.addView(root)
            return ViewRecordItemBinding(root)
        }
    }
}
