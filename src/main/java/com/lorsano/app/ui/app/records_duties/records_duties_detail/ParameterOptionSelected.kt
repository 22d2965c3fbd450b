/*
 * Applies a picked option: its label goes to the type value text and the view model note, and its
 * id goes to typeDependentValue; a null option is ignored.
 */
package com.lorsano.app.ui.app.records_duties.records_duties_detail

import com.lorsano.app.services.selector_options.ParametersSelectorOption

class ParameterOptionSelected(private val fragment: JallaTroDetailBottomFragment) : (ParametersSelectorOption?) -> Unit {
    override fun invoke(parameter: ParametersSelectorOption?) {
        parameter?.let {
            fragment.binding.typeValue.text = it.label
            fragment.viewModel.typeDependentValue = it.id
            fragment.viewModel.note = it.label
        }
    }
}
