/*
 * Gives the tool movement form typed access to its views: the toolbar header, tool name and type,
 * the issue and return dates with today and tomorrow shortcuts, storage, workplace and person
 * values with their clear buttons, a note and the save button. bind only wraps an existing view.
 * Every lookup runs in the constructor, top to bottom, so all of the form's views are resolved
 * once, before the fragment uses them.
 */
package databinding

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.ui.binding.RequiredLabelBinding
import app.ui.binding.ToolbarBinding
import com.lorsano.app.standalone.R

/** Binding of fragment_tools_movement_sheet.xml: the form of a new tool movement. */
class ToolsMovementSheetBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * The header is bound through its own binding class on the included toolbar container, so its
     * children are looked up only inside that container.
     */
    val headerRootLayout: ToolbarBinding = ToolbarBinding.bind(rootView.findViewById(R.id.headerRootLayout))
    val rootLayout: View = rootView.findViewById(R.id.rootLayout)
    val toolName: TextView = rootView.findViewById(R.id.toolName)
    val toolTypeSpinner: Spinner = rootView.findViewById(R.id.toolTypeSpinner)
    val dateFromItem: View = rootView.findViewById(R.id.dateFromItem)
    val date: TextView = rootView.findViewById(R.id.date)
    val returnDateTextField: View = rootView.findViewById(R.id.returnDateTextField)
    val returnDateTextView: TextView = rootView.findViewById(R.id.returnDateTextView)
    val dateToItem: View = rootView.findViewById(R.id.dateToItem)
    val returnDate: TextView = rootView.findViewById(R.id.returnDate)
    /**
     * Required-field markers are separate included layouts, each wrapped in its own binding; the
     * return date, storage and workplace each have one, and the person value has none.
     */
    val returnDateRequiredLabel: RequiredLabelBinding = RequiredLabelBinding.bind(rootView.findViewById(R.id.returnDateRequiredLabel))
    val timeButtons: View = rootView.findViewById(R.id.timeButtons)
    val todayButton: Button = rootView.findViewById(R.id.todayButton)
    val tomorrowButton: Button = rootView.findViewById(R.id.tomorrowButton)
    val storageSpinner: View = rootView.findViewById(R.id.storageSpinner)
    val storageValue: TextView = rootView.findViewById(R.id.storageValue)
    val clearStorageButton: View = rootView.findViewById(R.id.clearStorageButton)
    val storageRequiredLabel: RequiredLabelBinding = RequiredLabelBinding.bind(rootView.findViewById(R.id.storageRequiredLabel))
    val workplaceValue: TextView = rootView.findViewById(R.id.workplaceValue)
    val clearWorkplaceButton: View = rootView.findViewById(R.id.clearWorkplaceButton)
    val workplaceRequiredLabel: RequiredLabelBinding = RequiredLabelBinding.bind(rootView.findViewById(R.id.workplaceRequiredLabel))
    val personValue: TextView = rootView.findViewById(R.id.personValue)
    val clearPersonButton: View = rootView.findViewById(R.id.clearPersonButton)
    val noteTextView: EditText = rootView.findViewById(R.id.noteTextView)
    val saveButton: Button = rootView.findViewById(R.id.saveButton)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = ToolsMovementSheetBinding(view)
    }
}
