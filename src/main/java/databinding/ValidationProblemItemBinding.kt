/*
 * Inflates one row of the trip checks list and exposes its info layout, text, alert icon and
 * divider. The constructor is public and only stores references, so inflate is the route that
 * guarantees all four come from the same row.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.lorsano.app.standalone.R

/** Binding of item_validation_problem.xml, one row of the trip detail's checks tab. */
class ValidationProblemItemBinding(
    private val rootView: LinearLayout,
    val checksInfoLayout: LinearLayout,
    val checksInfoText: TextView,
    val imageAlert: ImageView,
    val divider: View,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ValidationProblemItemBinding {
            // The cast requires the layout root to be a LinearLayout; the four children are then
            // looked up in argument order, within this row only.
            val view = inflater.inflate(R.layout.item_validation_problem, parent, false) as LinearLayout
            if (attachToParent) parent?.addView(view)
            return ValidationProblemItemBinding(
                view,
                view.findViewById(R.id.checksInfoLayout),
                view.findViewById(R.id.checksInfoText),
                view.findViewById(R.id.imageAlert),
                view.findViewById(R.id.divider),
            )
        }
    }
}
