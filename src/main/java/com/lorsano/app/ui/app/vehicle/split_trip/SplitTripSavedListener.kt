/*
 * Passes successfully_saved to the activity's Z0, dismisses the sheet, and then sets the received
 * value, which may be null, on the activity view model's splitTripState.
 */
package com.lorsano.app.ui.app.vehicle.split_trip

import androidx.activity.Z0
import com.lorsano.app.standalone.R

internal class SplitTripSavedListener : Function1<String?, Unit> {
    private val receiver: SplitTripBottomFragment

    constructor(receiver: SplitTripBottomFragment) {
        this.receiver = receiver
    }

    override fun invoke(it: String?) {
        with(receiver) {
            requireActivity().Z0(R.string.successfully_saved)
            dismiss()
            activityViewModel.splitTripState.setValue(it)
        }
    }
}
