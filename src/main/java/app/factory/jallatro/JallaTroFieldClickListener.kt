/*
 * Handles three actions on the detail fragment, chosen by type: 0 empties completedDateTime and
 * hides the clicked view, 1 opens the parameters selector for persons, and any other value opens
 * the documents upload screen.
 */
package app.factory.jallatro

import android.view.View
import com.lorsano.app.ui.app.parameters_selector.ParametersFieldNameType
import com.lorsano.app.ui.app.records_duties.records_duties_detail.JallaTroDetailBottomFragment
import com.lorsano.app.utils.hide

class JallaTroFieldClickListener(private val fragment: JallaTroDetailBottomFragment, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> fragment.binding!!.completedDateTime.setText("").also {
                v.hide()
            }
            1 -> {
              val fieldName = ParametersFieldNameType.RECORD_DUTY_PERSON.toString()
              // The ids of the persons already selected go to the selector in the order of
              // selectedPersons, with no unit or filter id for this field.
              val personIds = ArrayList<String>()
              for (person in fragment.selectedPersons) {
                personIds.add(person.id)
              }
              fragment.navigateIfCurrent(ActionJallaTroDetailBottomFragmentToParametersSelectorBottomFragment(null, fieldName, null, personIds.toTypedArray()))
            }
            else -> {
              val unitId = fragment.viewModel.selectedRecordId
              val recordId = fragment.viewModel.searchQuery
              fragment.navigateIfCurrent(ActionJallaTroDetailBottomFragmentToDocumentsUploadBottomFragment(unitId, recordId, null))
            }
        }
    }
}
