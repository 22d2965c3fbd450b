/*
 * Inflates the day heading of the movements list. The layout's root is itself the title TextView,
 * so root and titleTextView are the same view.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.lorsano.app.standalone.R

/** Binding of fragment_solro_nor_header_item.xml: the day heading of the movements list. */
class FragmentSolroNorHeaderItemBinding private constructor(
    private val rootView: TextView,
    val titleTextView: TextView,
) : ViewBinding {

    override fun getRoot(): TextView = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentSolroNorHeaderItemBinding {
            // Inflates detached and adds the view to parent only when asked; a null parent gets
            // nothing. The cast throws if the layout root is not a TextView.
            val view = inflater.inflate(R.layout.fragment_solro_nor_header_item, parent, false) as TextView
            if (attachToParent) parent?.addView(view)
            return FragmentSolroNorHeaderItemBinding(view, view)
        }
    }
}
