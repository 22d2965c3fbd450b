/*
 * Exposes a fragment's arguments Bundle as a function, throwing IllegalStateException when the
 * fragment has no arguments.
 */
package com.lorsano.app.ui.app.vehicle.vehicle_expenses.vehicle_fuel

import android.os.Bundle
import androidx.fragment.app.Fragment

class VehicleFuelBottomSheetArgumentsProvider(
    private val fragment: Fragment
) : () -> Bundle {
    override fun invoke(): Bundle {
        return fragment.arguments
            ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
