/*
 * Supplies the fragment's arguments bundle on demand and throws IllegalStateException naming the
 * fragment when there are no arguments.
 */
package com.lorsano.app.ui.app.workplace_detail.workplace_overview

import android.os.Bundle
import androidx.fragment.app.Fragment

class NavArgsLambda(
    private val fragment: Fragment
) : () -> Bundle {
    override fun invoke() =
        fragment.arguments
            ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
