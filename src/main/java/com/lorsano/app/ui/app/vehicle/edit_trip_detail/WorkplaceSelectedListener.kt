/*
 * Applies a workplace choice: shows its description in listFooterLabel and stores its id in the
 * view model. A null choice clears both the label and workplaceId.
 */
package com.lorsano.app.ui.app.vehicle.edit_trip_detail

import profile.api.ProfileWorkplace

internal class WorkplaceSelectedListener(
    private val fragment: EditVehicleTripDetailBottomFragment
) : (ProfileWorkplace?) -> Unit {

    override fun invoke(workplace: ProfileWorkplace?) {
        val binding = fragment.binding
        if (workplace != null) {
            binding.listFooterLabel.text = workplace.description
            fragment.viewModel.workplaceId = workplace.id
        } else {
            binding.listFooterLabel.text = ""
            fragment.viewModel.workplaceId = null
        }
    }
}
