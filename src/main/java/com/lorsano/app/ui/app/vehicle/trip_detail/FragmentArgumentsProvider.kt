/*
 * Supplies a fragment's arguments Bundle on demand, throwing IllegalStateException if the fragment
 * has none set.
 */
package com.lorsano.app.ui.app.vehicle.trip_detail

import android.os.Bundle
import androidx.fragment.app.Fragment

class FragmentArgumentsProvider(private val fragment: Fragment) : Function0<Bundle> {
    override fun invoke(): Bundle {
        val f = fragment
        return f.arguments
            ?: throw IllegalStateException("Fragment " + f + " has null arguments")
    }
}
