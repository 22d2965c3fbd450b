/*
 * Handles three actions on the detail fragment, chosen by type: 0 empties warningDateTime and
 * hides the clicked view, 1 removes every selected person, and any other value opens the
 * parameters selector for the record-duty type.
 */
package app.factory.jallatro

import android.view.View
import com.lorsano.app.ui.app.parameters_selector.ParametersFieldNameType
import com.lorsano.app.ui.app.records_duties.records_duties_detail.JallaTroDetailBottomFragment
import com.lorsano.app.utils.hide

class JallaTroActionClickListener(private val fragment: JallaTroDetailBottomFragment, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> fragment.binding!!.warningDateTime.setText("").also {
                v.hide()
            }
            1 -> {
              // The chips, the backing selectedPersons list and the hint are reset together, so
              // the view and the selection stay in step and the hint shows once nothing is
              // selected.
              fragment.binding!!.personsChipGroup.removeAllViews()
              fragment.selectedPersons.clear()
              fragment.showPersonsHint()
            }
            else -> {
              // Type selection is only offered once the detail is loaded
              if (fragment.viewModel.uiStateLiveData.value != null) {
                val selectedTypeId = fragment.viewModel.typeDependentValue
                // The selector receives the current type as its single preselected id, or an empty
                // array when typeDependentValue is null or empty.
                val selectedIds: Array<String> = if (!selectedTypeId.isNullOrEmpty()) {
                  arrayListOf(fragment.viewModel.typeDependentValue!!).toTypedArray()
                } else {
                  arrayOf()
                }
                val unitId = fragment.viewModel.selectedRecordId
                val filterId = fragment.viewModel.selectedType
                val fieldName = ParametersFieldNameType.RECORD_DUTY_TYPE.toString()
                fragment.navigateIfCurrent(ActionJallaTroDetailBottomFragmentToParametersSelectorBottomFragment(unitId, fieldName, filterId, selectedIds))
              }
            }
        }
    }
}
