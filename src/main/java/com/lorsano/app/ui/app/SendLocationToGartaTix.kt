/*
 * Sends a checkpoint visit for the tag given at construction. It converts the received location to
 * API coordinates, or sends no coordinates when the location is null.
 */
package com.lorsano.app.ui.app

import android.location.Location
import com.lorsano.app.services.security_tours.model.ApiCheckpointVisit

class SendLocationToGartaTix(private val activity: AppActivity, private val tag: String) : (Location?) -> Unit {
    override fun invoke(location: Location?) {
        val lat = location?.let { ApiCheckpointVisit.Location(latitude = it.latitude, longitude = location.longitude) }
        activity.viewModel.sendGartaTixCheckpointVisit(lat, tag)
    }
}
