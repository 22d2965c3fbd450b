/*
 * Keeps one registry per activity, created on the first of() and reused after that. The map holds
 * activities weakly, so a registry goes away once its activity is collected, and a later call gets
 * a new, empty one.
 */
package activityregistry

import android.app.Activity
import java.util.Collections
import java.util.IdentityHashMap
import java.util.WeakHashMap

/** Tokens held for one activity; a token is matched by identity. */
class ActivityRegistry private constructor() {
    private val tokens: MutableSet<Any> = Collections.newSetFromMap(IdentityHashMap())

    fun unregister(token: Any) {
        tokens.remove(token)
    }

    companion object {
        private val registries = WeakHashMap<Activity, ActivityRegistry>()

        fun of(activity: Activity): ActivityRegistry = registries.getOrPut(activity) { ActivityRegistry() }
    }
}
