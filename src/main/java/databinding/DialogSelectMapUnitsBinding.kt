/*
 * Binding for the map unit selection sheet: a toolbar, the unit list and a save button, looked up
 * once when inflate builds it; this class has no separate bind.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.ui.binding.ToolbarBinding
import com.lorsano.app.standalone.R

/** Binding of dialog_select_map_units.xml (MapUnitsSelectorBottomFragment). */
class DialogSelectMapUnitsBinding private constructor(private val root: View) : ViewBinding {
    val headerRootLayout: ToolbarBinding = ToolbarBinding.bind(root.findViewById(R.id.headerRootLayout))
    val unitsRecyclerView: RecyclerView = root.findViewById(R.id.unitsRecyclerView)
    val saveUnitsButton: Button = root.findViewById(R.id.saveUnitsButton)

    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            DialogSelectMapUnitsBinding(inflater.inflate(R.layout.dialog_select_map_units, parent, false)).also { if (attachToParent) parent?.addView(it.root) }
    }
}
