/*
 * Turns a picked selector option into a WarningPerson with the same id and label and adds it as a
 * chip; a null option does nothing.
 */
package com.lorsano.app.ui.app.records_duties.records_duties_detail

import com.lorsano.app.services.selector_options.ParametersSelectorOption
import records.duty.WarningPerson

class DutyShiftSelected(private val fragment: JallaTroDetailBottomFragment) :
        (ParametersSelectorOption?) -> Unit {
    override fun invoke(person: ParametersSelectorOption?) {
        person?.let {
            fragment.addPersonChip(WarningPerson(it.id, it.label))
        }
    }
}
