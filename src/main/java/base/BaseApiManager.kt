/*
 * Gives API managers a shared way to forward required document ids. Subclasses supply a context
 * and a secure store, and saveRequiredDocuments wraps them in a one-off TrackingBroadcaster to
 * broadcast the ids as strings.
 */
package base

import android.content.Context
import app.secure.storage.GartaTixStore
import app.tracking.TrackingBroadcaster

/**
 * Base of the managers whose rejected calls may name OHS documents that the user must still fill.
 */
abstract class BaseApiManager(context: Context, secureDataSource: GartaTixStore) {

    abstract fun getContext(): Context

    abstract fun getSecureDataSource(): GartaTixStore

    /**
     * Passes the required document ids on with the tracking-state broadcast, as the location
     * manager does with the same server field.
     */
    fun saveRequiredDocuments(documents: List<*>) {
        // Inside the anonymous object, this would mean the broadcaster, so the manager is captured
        // first and the overrides delegate to it.
        val base = this
        // A new broadcaster is built on every call. Each element goes through toString, so a null
        // element becomes the text "null".
        object : TrackingBroadcaster(getContext(), getSecureDataSource()) {
            override fun getContext(): Context = base.getContext()
            override fun getSecureDataSource(): GartaTixStore = base.getSecureDataSource()
        }.broadcastTrackingState(documents.map { it.toString() })
    }
}
