/*
 * Reacts to the base-type spinner on the detail sheet. The selected position is mapped to a type
 * id through items. A changed type clears the type-dependent value in both the input and the view
 * model. Duty-only fields are shown for duties and hidden, together with their required markers,
 * for records.
 */
package app.factory.jallatro

import android.view.View
import android.widget.AdapterView
import com.lorsano.app.ui.app.records_duties.records_duties_detail.BaseType
import com.lorsano.app.ui.app.records_duties.records_duties_detail.JallaTroDetailBottomFragment
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.show
import records.duty.RecordDutyBaseType

class BaseTypeSelectedListener(
    val fragment: JallaTroDetailBottomFragment,
    val items: List<RecordDutyBaseType>
) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // position indexes items directly, so items must be in the same order as the spinner's
        // adapter, or this selects the wrong type or throws.
        val selectedValue = items[position].id
        with(fragment) {
            // Only an actual change of type wipes the entered value. Reselecting the current type,
            // for example when the spinner reports the loaded type again, keeps the user's input.
            if (viewModel.selectedType != selectedValue) {
                // binding!! throws if this fires while the fragment has no binding.
                binding!!.typeValue.setText("")
                viewModel.typeDependentValue = ""
                viewModel.selectedType = selectedValue
            }
            // For duties only the layouts are shown; required labels keep their current
            // visibility. Any id other than DUTY or RECORD leaves every view unchanged.
            if (selectedValue == BaseType.DUTY.value) {
                binding!!.dutyDescriptionLayout.show()
                binding!!.completeToDateTimeCommonLayout.show()
                binding!!.completedDateTimeCommonLayout.show()
                binding!!.completeToCommonLayout.show()
                binding!!.completedCommonLayout.show()
            } else if (selectedValue == BaseType.RECORD.value) {
                binding!!.dutyDescriptionLayout.hide()
                binding!!.dutyDescriptionRequiredLabel.hide()
                binding!!.completeToDateTimeCommonLayout.hide()
                binding!!.completeToDateRequiredLabel.hide()
                binding!!.completedDateTimeCommonLayout.hide()
                binding!!.completeToCommonLayout.hide()
                binding!!.completedCommonLayout.hide()
                binding!!.completeToRequiredLabel.hide()
                binding!!.completedRequiredLabel.hide()
            }
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
