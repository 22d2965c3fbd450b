/*
 * Supplies a fragment's arguments bundle on demand, throwing IllegalStateException instead of
 * returning null when the fragment has no arguments.
 */
package com.lorsano.app.ui.app.profile.attendance.edit_shift_attendance_bottom_fragment

import android.os.Bundle
import androidx.fragment.app.Fragment

class NavArgsBundleProvider(private val fragment: Fragment) : () -> Bundle {
    override fun invoke(): Bundle {
        val bundle = fragment.arguments
            ?: throw IllegalStateException("Fragment $fragment has null arguments")
        return bundle
    }
}
