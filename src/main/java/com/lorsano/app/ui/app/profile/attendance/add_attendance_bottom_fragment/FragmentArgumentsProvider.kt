/*
 * Supplies a fragment's argument Bundle on demand, failing fast with an IllegalStateException
 * naming the fragment when it has none.
 */
package com.lorsano.app.ui.app.profile.attendance.add_attendance_bottom_fragment

import androidx.fragment.app.Fragment

/**
 * Provider class for fragment arguments.
 */
private class FragmentArgumentsProvider(
    private val fragment: Fragment
) : () -> android.os.Bundle {
    override fun invoke(): android.os.Bundle {
        return fragment.arguments ?: throw IllegalStateException("Fragment ${fragment} has null arguments")
    }
}
