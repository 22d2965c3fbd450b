/*
 * Announces the tracking state inside the app through LocalBroadcastManager. Subclasses supply the
 * context and the GartaTixStore. On each call, broadcastTrackingState reads isSyncing from that
 * store and sends it with an optional comma-joined list of document ids.
 */
package app.tracking

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.secure.storage.GartaTixStore

abstract class TrackingBroadcaster(context: Context, @JvmField val secureDataSource: GartaTixStore) {

    abstract fun getContext(): Context

    abstract fun getSecureDataSource(): GartaTixStore

    /**
     * A null list leaves out the ids extra completely, while an empty list sends an empty string.
     * For example, ["a","b"] is sent as "a,b".
     */
    fun broadcastTrackingState(ohsDocumentIds: List<String>?) {
        val intent = Intent().apply {
            action = "com.lorsano.broadcast.LOCATION_TRACKING_CHANGE"
            putExtra("tracking_is_enabled", getSecureDataSource().isSyncing())
            if (ohsDocumentIds != null) {
                putExtra("BROADCAST_OHS_DOCUMENTS_PARAM", ohsDocumentIds.joinToString(","))
            }
        }

        // LocalBroadcastManager delivers the intent only to receivers registered with it in this
        // process, not to other apps.
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent)
    }

}
