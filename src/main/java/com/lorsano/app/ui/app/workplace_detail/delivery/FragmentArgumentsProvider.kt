/*
 * Supplies the fragment's arguments bundle on demand and throws IllegalStateException when the
 * fragment was created without arguments.
 */
package com.lorsano.app.ui.app.workplace_detail.delivery

import android.os.Bundle
import androidx.fragment.app.Fragment

class FragmentArgumentsProvider(val f: Fragment) : Function0<Bundle> {
    override fun invoke(): Bundle = f.arguments
          ?: error("Fragment $f has null arguments")
}
