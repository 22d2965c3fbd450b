/*
 * Binds a row by looking up its seven views once, while the private constructor runs. The
 * companion inflate is the only way to create it.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.lorsano.app.standalone.R

/** Binding of item_jalla_tro.xml: one record or duty row. */
class JallaTroItemBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * Properties are resolved in declaration order during construction, so later reads cost no
     * tree search. checkCircleImage and navigationButton are typed as plain View, so callers get
     * only View members from them.
     */
    val datetimePretty: TextView = rootView.findViewById(R.id.datetimePretty)
    val recordType: TextView = rootView.findViewById(R.id.recordType)
    val description: TextView = rootView.findViewById(R.id.description)
    val completeToDatetimePretty: TextView = rootView.findViewById(R.id.completeToDatetimePretty)
    val checkCircleImage: View = rootView.findViewById(R.id.checkCircleImage)
    val note: TextView = rootView.findViewById(R.id.note)
    val navigationButton: View = rootView.findViewById(R.id.navigationButton)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): JallaTroItemBinding {
            // The row is inflated unattached and then added explicitly. A null parent with
            // attachToParent true is skipped by the safe call rather than throwing.
            val root = inflater.inflate(R.layout.item_jalla_tro, parent, false)
            if (attachToParent) parent?.addView(root)
            return JallaTroItemBinding(root)
        }
    }
}
