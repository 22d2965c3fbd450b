/*
 * Resolves every view of the add phone permit sheet eagerly, in declaration order, at the moment
 * bind wraps an already inflated root. The constructor is private, so bind is the only way in, and
 * every id must exist in that root.
 */
package app.ui.binding

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.lorsano.app.standalone.R

/** Binding of fragment_workplace_add_new_phone_permit_bottom_sheet.xml: the add phone permit sheet. */
class AddPhonePermitBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * The header is an included layout. Its root is found here and handed to ToolbarBinding, so
     * the toolbar's views are reached through that nested binding.
     */
    val headerRootLayout: ToolbarBinding = ToolbarBinding.bind(rootView.findViewById(R.id.headerRootLayout))
    /**
     * Each input is paired with its title label, for example dateTimeFromTitle above
     * dateTimeFromEditText. Each pair is found independently by its own id.
     */
    val dateTimeFromTitle: TextView = rootView.findViewById(R.id.dateTimeFromTitle)
    val dateTimeFromEditText: EditText = rootView.findViewById(R.id.dateTimeFromEditText)
    val dateTimeToTitle: TextView = rootView.findViewById(R.id.dateTimeToTitle)
    val dateTimeToEditText: EditText = rootView.findViewById(R.id.dateTimeToEditText)
    val nameTitle: TextView = rootView.findViewById(R.id.nameTitle)
    val nameEditText: EditText = rootView.findViewById(R.id.nameEditText)
    val phoneTitle: TextView = rootView.findViewById(R.id.phoneTitle)
    val phoneEditText: EditText = rootView.findViewById(R.id.phoneEditText)
    val rolesOptionsSpinner: Spinner = rootView.findViewById(R.id.rolesOptionsSpinner)
    val noteEditText: EditText = rootView.findViewById(R.id.noteEditText)
    val saveButton: Button = rootView.findViewById(R.id.saveButton)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = AddPhonePermitBinding(view)
    }
}
