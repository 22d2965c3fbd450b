/*
 * Adapts dismissal of a SplitTripBottomFragment to a no-argument function, so each invoke() calls
 * dismiss() on the held fragment.
 */
package com.lorsano.app.ui.app.vehicle.split_trip

internal class SplitTripCloseAction1 : Function0<Unit> {
    private val receiver: SplitTripBottomFragment

    constructor(receiver: SplitTripBottomFragment) {
        this.receiver = receiver
    }

    override fun invoke() {
        receiver.dismiss()
    }
}
