/*
 * Keeps one shared registry of release actions per key.
 */
package registry

import android.content.Context

/** Release actions kept under their owner's key; [release] runs and drops those of one key. */
class TagRegistry private constructor() {
    private val actions = HashMap<Any, MutableList<() -> Unit>>()

    /**
     * The list is removed before its actions run, so a second release of the same key runs
     * nothing.
     */
    fun release(key: Any) {
        actions.remove(key)?.forEach { it() }
    }

    companion object {
        private val instance = TagRegistry()

        @JvmStatic
        fun from(context: Context): TagRegistry = instance
    }
}
