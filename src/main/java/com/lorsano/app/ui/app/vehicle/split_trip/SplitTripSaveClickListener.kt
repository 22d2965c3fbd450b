/*
 * Handles a save-button tap by asking the fragment's view model to split the trip; the tapped View
 * is ignored.
 */
package com.lorsano.app.ui.app.vehicle.split_trip

import android.view.View

internal class SplitTripSaveClickListener : Function1<View, Unit> {
    private val receiver: SplitTripBottomFragment

    constructor(receiver: SplitTripBottomFragment) {
        this.receiver = receiver
    }

    override fun invoke(it: View) {
        receiver.viewModel.splitTrip()
    }
}
