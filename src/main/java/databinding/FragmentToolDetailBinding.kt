/*
 * Inflates the tool detail screen and keeps its views: the tool header, bound through
 * app.ui.binding.ToolDetailBinding from appBarLayout; the refreshable detail area; the holder
 * card; the action buttons; and the identification and transmitter fields. The tool documents,
 * duties and movements bindings use the same appBarLayout id and ToolDetailBinding, so all four
 * tool screens share one header binding type.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.lorsano.app.standalone.R

/** Binding of fragment_tool_detail.xml: the tool detail screen. */
class FragmentToolDetailBinding private constructor(private val rootView: View) : ViewBinding {
    val appBarLayout = app.ui.binding.ToolDetailBinding.bind(rootView.findViewById(R.id.appBarLayout))
    val swipeRefreshLayout: SwipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout)
    val toolDetailLayout: View = rootView.findViewById(R.id.toolDetailLayout)
    val actualLocation: TextView = rootView.findViewById(R.id.actualLocation)
    /**
     * PersonLayout searches only inside the personLayout view, so nameLabel, surnameLabel and
     * personPhoto are resolved within that card.
     */
    val personLayout = PersonLayout(rootView.findViewById(R.id.personLayout))
    val confirmButton: Button = rootView.findViewById(R.id.confirmButton)
    val declineButton: Button = rootView.findViewById(R.id.declineButton)
    val newMovementButton: Button = rootView.findViewById(R.id.newMovementButton)
    val tagId: TextView = rootView.findViewById(R.id.tagId)
    val registrationNumber: TextView = rootView.findViewById(R.id.registrationNumber)
    /**
     * The serial number, the specification and the transmitter values each have a wrapping layout
     * view of their own, so a whole row can be hidden through its layout while its text view stays
     * bound.
     */
    val serialNumberLayout: View = rootView.findViewById(R.id.serialNumberLayout)
    val serialNumber: TextView = rootView.findViewById(R.id.serialNumber)
    val specificationLayout: View = rootView.findViewById(R.id.specificationLayout)
    val specification: TextView = rootView.findViewById(R.id.specification)
    val transmitterLayout: View = rootView.findViewById(R.id.transmitterLayout)
    val transmitterLocation: TextView = rootView.findViewById(R.id.transmitterLocation)
    val transmitterCoordinates: TextView = rootView.findViewById(R.id.transmitterCoordinates)

    /** The card of the person who holds the tool. */
    class PersonLayout(val root: View) {
        val nameLabel: TextView = root.findViewById(R.id.nameLabel)
        val surnameLabel: TextView = root.findViewById(R.id.surnameLabel)
        val personPhoto: ImageView = root.findViewById(R.id.personPhoto)
    }

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentToolDetailBinding {
            // Inflating without attaching makes the returned view the layout root, not the parent.
            val root = inflater.inflate(R.layout.fragment_tool_detail, parent, false)
            if (attachToParent) parent?.addView(root)
            return FragmentToolDetailBinding(root)
        }
    }
}
