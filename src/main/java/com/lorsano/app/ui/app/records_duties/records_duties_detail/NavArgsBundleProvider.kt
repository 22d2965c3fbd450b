/*
 * Supplies the fragment's arguments bundle and throws IllegalStateException when the fragment has
 * none.
 */
package com.lorsano.app.ui.app.records_duties.records_duties_detail

import android.os.Bundle
import androidx.fragment.app.Fragment

class NavArgsBundleProvider(private val f: Fragment) : () -> Bundle {
    override fun invoke(): Bundle = f.arguments ?: error("Fragment $f has null arguments")
}
