/*
 * Inflates one movement row and picks out its arrival icon, time, construction, origin and media
 * button by their movement-prefixed ids.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.lorsano.app.standalone.R

/** Binding of fragment_solro_nor_item.xml: one movement row. */
class FragmentSolroNorItemBinding private constructor(
    private val rootView: LinearLayout,
    val arrivalImageView: ImageView,
    val timeTextView: TextView,
    val constructionTextView: TextView,
    val originTextView: TextView,
    val mediaButton: View,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentSolroNorItemBinding {
            // Inflates detached and adds the view to parent afterwards only when attachToParent is
            // true. A null parent is silently skipped.
            val view = inflater.inflate(R.layout.fragment_solro_nor_item, parent, false)
            if (attachToParent) parent?.addView(view)
            // The root is cast to LinearLayout, which throws ClassCastException for any other
            // type. Children come from findViewById without checks, so a missing id is not
            // reported here.
            return FragmentSolroNorItemBinding(
                view as LinearLayout,
                view.findViewById(R.id.movementArrivalImageView),
                view.findViewById(R.id.movementTimeTextView),
                view.findViewById(R.id.movementConstructionTextView),
                view.findViewById(R.id.movementOriginTextView),
                view.findViewById(R.id.movementMediaButton),
            )
        }
    }
}
