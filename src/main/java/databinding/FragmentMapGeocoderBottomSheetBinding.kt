/*
 * Inflates the central map's location search sheet and holds its toolbar, search input, results
 * list, and the no-results view with its text.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.ui.binding.ToolbarBinding
import com.lorsano.app.standalone.R

/** Binding of fragment_map_geocoder_bottom_sheet.xml (MapGeocoderBottomFragment, the central map's location search). */
class FragmentMapGeocoderBottomSheetBinding private constructor(private val root: View) : ViewBinding {
    val headerRootLayout: ToolbarBinding = ToolbarBinding.bind(root.findViewById(R.id.headerRootLayout))
    val searchInput: EditText = root.findViewById(R.id.searchInput)
    val mapGeocoderRecyclerView: RecyclerView = root.findViewById(R.id.mapGeocoderRecyclerView)
    /**
     * noResultsFoundView and noResultsTextView are two separate lookups, a container and a
     * TextView, both searched from the sheet root.
     */
    val noResultsFoundView: View = root.findViewById(R.id.noResultsFoundView)
    val noResultsTextView: TextView = root.findViewById(R.id.noResultsTextView)

    override fun getRoot(): View = root

    companion object {
        /**
         * The root is built unattached so the binding can wrap it. It is then added to parent only
         * when attachToParent is true and parent is not null.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            FragmentMapGeocoderBottomSheetBinding(inflater.inflate(R.layout.fragment_map_geocoder_bottom_sheet, parent, false)).also { if (attachToParent) parent?.addView(it.root) }
    }
}
