/*
 * Each subclass inflates its own binding in b and fills it in c, casting the generic ViewBinding
 * back.
 */
package androidx.activity.result

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/** One row of a food order's row lists: [b] inflates its binding, [c] fills it. */
abstract class c_2(val id: String) {
    abstract fun b(layoutInflater: LayoutInflater, parent: ViewGroup): ViewBinding

    abstract fun c(binding: ViewBinding)
}
