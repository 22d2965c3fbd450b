/*
 * Receives beacon scans and blacklist changes from the location updates service and turns them
 * into activity actions. A scanned tag becomes a checkpoint visit only when the view model
 * recognizes it as a checkpoint tag, and it carries coordinates when both are present. A blacklist
 * change passes the stored tour and error strings to j_2.L and then opens that tour's detail.
 */
package com.lorsano.app.ui.app

import androidx.activity.j_2
import com.lorsano.app.services.location.LocationUpdatesService
import com.lorsano.app.services.security_tours.model.ApiCheckpointVisit
import com.lorsano.app.standalone.R
import org.threeten.bp.ZonedDateTime

class LocationServiceCallback(

    private val activity: AppActivity

) : LocationUpdatesService.IBeaconScanCallback {

    override fun onIBeaconScanned(tag: String, lat: Double?, lng: Double?) {
        if (activity.gartaTixViewModel.isCheckpointTag(tag)) {
            try {
                val currentTime = ZonedDateTime.now()
                // Coordinates are sent only as a pair, so a lone latitude or longitude yields a
                // null location.
                val location = if (lat != null && lng != null) {
                    ApiCheckpointVisit.Location(lat, lng)
                } else null

                activity.viewModel.sendGartaTixCheckpointVisit(
                    location,
                    tag = tag
                )
            } catch (e: Exception) {
                logging.ErrorLog.log(e)
            }
        }
    }

    override fun onBlacklistChanged() {
        val tour = activity.viewModel.secureDataSource.getTourDetail()
        j_2.L(
            activity.application,
            activity.getString(R.string.dialog_error_title),
            activity.getString(R.string.security_tours_map_wrong_configuration),
            tour,
            false
        )
        activity.openGartaTixDetail(tour)
    }

}
