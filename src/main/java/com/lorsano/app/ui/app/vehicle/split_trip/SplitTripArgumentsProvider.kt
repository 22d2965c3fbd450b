/*
 * Supplies a fragment's arguments Bundle on demand as a no-argument function, and throws
 * IllegalStateException when the fragment has none.
 */
package com.lorsano.app.ui.app.vehicle.split_trip

import android.os.Bundle
import androidx.fragment.app.Fragment

class SplitTripArgumentsProvider : Function0<Bundle> {
    private val receiver: Fragment

    constructor(receiver: Fragment) {
        this.receiver = receiver
    }

    override fun invoke(): Bundle = receiver.arguments ?: throw IllegalStateException("Fragment $receiver has null arguments")
}
