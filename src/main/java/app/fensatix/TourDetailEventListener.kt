/*
 * Forwards every tour event and tour update, including a null update, to
 * GartaTixDetailFragment.updateMapButtons for the wrapped fragment, ignoring their contents.
 */
package app.fensatix

import callbacks.TourCallback
import callbacks.TourEvent
import callbacks.TourUpdate
import com.lorsano.app.ui.app.security_tours.detail.GartaTixDetailFragment

class TourDetailEventListener(
    private val fragment: GartaTixDetailFragment
) : TourCallback {
    override fun onTourEvent(e: TourEvent) = GartaTixDetailFragment.updateMapButtons(fragment)
    override fun onTourUpdate(update: TourUpdate?) = GartaTixDetailFragment.updateMapButtons(fragment)
}
