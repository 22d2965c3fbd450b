/*
 * Finds every view of the planned absence form once, when bind wraps an inflated root. It nests
 * separate bindings for the toolbar, the required-field markers and the person header.
 */
package app.ui.binding

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.lorsano.app.standalone.R

/** Binding of fragment_profile_add_edit_planned_absence_bottom_sheet.xml: the planned absence form. */
class FragmentAddEditPlannedAbsenceBinding private constructor(private val rootView: View) : ViewBinding {
    val headerRootLayout: ToolbarBinding = ToolbarBinding.bind(rootView.findViewById(R.id.headerRootLayout))
    val rootLayout: View = rootView.findViewById(R.id.rootLayout)
    val plannedAbsenceDateFromText: TextView = rootView.findViewById(R.id.plannedAbsenceDateFromText)
    val plannedAbsenceDateToText: TextView = rootView.findViewById(R.id.plannedAbsenceDateToText)
    /**
     * There are four required-field markers, one each for the two dates, the type and the note.
     * Each included marker root is wrapped in its own RequiredLabelBinding.
     */
    val plannedAbsenceDateFromRequired: RequiredLabelBinding = RequiredLabelBinding.bind(rootView.findViewById(R.id.plannedAbsenceDateFromRequired))
    val plannedAbsenceDateToRequired: RequiredLabelBinding = RequiredLabelBinding.bind(rootView.findViewById(R.id.plannedAbsenceDateToRequired))
    val plannedAbsenceTypeRequired: RequiredLabelBinding = RequiredLabelBinding.bind(rootView.findViewById(R.id.plannedAbsenceTypeRequired))
    val plannedAbsenceNoteRequired: RequiredLabelBinding = RequiredLabelBinding.bind(rootView.findViewById(R.id.plannedAbsenceNoteRequired))
    val spinnerLayout: View = rootView.findViewById(R.id.spinnerLayout)
    /**
     * Both the editable type spinner and the read-only type layout with its value are bound here.
     * Either can be shown or hidden later without another lookup.
     */
    val belsaTraSpinner: Spinner = rootView.findViewById(R.id.belsaTraSpinner)
    val disabledBelsaTraTypeLayout: View = rootView.findViewById(R.id.disabledBelsaTraTypeLayout)
    val disabledBelsaTraTypeValue: TextView = rootView.findViewById(R.id.disabledBelsaTraTypeValue)
    val noteValueLayout: View = rootView.findViewById(R.id.noteValueLayout)
    val noteValue: EditText = rootView.findViewById(R.id.noteValue)
    /**
     * Bound as ApprovedPersonBinding from its own included root, separate from headerRootLayout,
     * which carries the toolbar.
     */
    val header: ApprovedPersonBinding = ApprovedPersonBinding.bind(rootView.findViewById(R.id.header))
    val saveButton: Button = rootView.findViewById(R.id.saveButton)
    val deleteButton: Button = rootView.findViewById(R.id.deleteButton)

    override fun getRoot(): View = rootView

    /**
     * The private constructor leaves bind as the only way in. The view passed must be the form's
     * inflated root, because every lookup searches inside it.
     */
    companion object {
        @JvmStatic
        fun bind(view: View): FragmentAddEditPlannedAbsenceBinding = FragmentAddEditPlannedAbsenceBinding(view)
    }
}
