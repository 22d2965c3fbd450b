/*
 * Inflates one workplace row for the selector sheet and looks up its state icon and two texts
 * once, at construction.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.lorsano.app.standalone.R

/** Binding of fragment_select_workplace_item.xml: one workplace row of the selector sheet. */
class SelectWorkplaceItemBinding private constructor(private val rootView: View) : ViewBinding {
    val stateImage: ImageView = rootView.findViewById(R.id.stateImage)
    val unitNameValue: TextView = rootView.findViewById(R.id.unitNameValue)
    val workplaceValue: TextView = rootView.findViewById(R.id.workplaceValue)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SelectWorkplaceItemBinding {
            // attachToRoot stays false, so the inflater returns the row root itself, which the
            // constructor needs. Attaching happens separately on the next line.
            val root = inflater.inflate(R.layout.fragment_select_workplace_item, parent, false)
            if (attachToParent) parent?.addView(root)
            return SelectWorkplaceItemBinding(root)
        }
    }
}
