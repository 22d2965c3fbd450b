/*
 * Wraps the held SplitTripBottomFragment's dismiss() as a no-argument function, so invoking it
 * closes that fragment.
 */
package com.lorsano.app.ui.app.vehicle.split_trip

internal class SplitTripCloseAction2 : Function0<Unit> {
    private val receiver: SplitTripBottomFragment

    constructor(receiver: SplitTripBottomFragment) {
        this.receiver = receiver
    }

    override fun invoke() {
        receiver.dismiss()
    }
}
