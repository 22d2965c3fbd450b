/*
 * Groups stateless static helpers, each a single step that callers would otherwise repeat inline,
 * callable from Java as r_2.name(...).
 */
package androidx.appcompat.view.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/** Small helpers shared by the navigation argument classes, adapters and value classes. */
object r_2 {
    /**
     * Null-checks [bundle] (named [name] in the message), sets the class loader of [argsClass] on
     * it and tells whether it holds [key].
     */
    @JvmStatic
    fun s(bundle: Bundle?, name: String, argsClass: Class<*>, key: String): Boolean {
        // Uses Kotlin's standard null-parameter wording, so a null bundle fails with the same text
        // the runtime gives for a null argument.
        if (bundle == null) throw NullPointerException("Parameter specified as non-null is null: $name")
        // Sets the class loader before any lookup, so Parcelable or Serializable values can later
        // be unpacked with the app's classes.
        bundle.classLoader = argsClass.classLoader
        return bundle.containsKey(key)
    }

    /** Appends [value] and [suffix] to [builder] and returns the text. */
    @JvmStatic
    fun k(builder: StringBuilder, value: Any?, suffix: String): String =
        builder.append(value).append(suffix).toString()

    /** One step of a hash: (hash of [value] + [hash]) * [multiplier]. */
    @JvmStatic
    fun d(value: Float, hash: Int, multiplier: Int): Int = (value.hashCode() + hash) * multiplier

    /** Inflates [layout] with the context of [parent]. */
    @JvmStatic
    fun e(parent: ViewGroup, layout: Int, root: ViewGroup?, attachToRoot: Boolean): View =
        LayoutInflater.from(parent.context).inflate(layout, root, attachToRoot)
}
