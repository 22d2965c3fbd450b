/*
 * Handles a scanned tag string in one of two ways. It either starts a location lookup whose result
 * is sent as a checkpoint visit, or it shows an already-scanned alert. The activity's stored last
 * scan time and its pause length decide which way is taken.
 */
package com.lorsano.app.ui.app

import com.lorsano.app.services.location.LocationUpdatesService
import kotlinx.coroutines.launch
import org.threeten.bp.Duration
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.temporal.ChronoUnit
import androidx.lifecycle.lifecycleScope

/**
 * Handle Scanned Tag
 * */

class HandleScannedTag(private val receiver: AppActivity) : (String) -> Unit {
    override fun invoke(tag: String) {
        // Time since the last scan
        val diffScan = Duration.between(receiver.lastScanTime, ZonedDateTime.now())

        // Both conditions must hold. With a 30 second pause, a scan 20 or exactly 30 seconds after
        // the last one fails the strict comparison and goes to the alert branch, and so does a
        // blank tag.
        if (tag.isBlank().not() && diffScan > Duration.of(receiver.scanPauseSeconds.toLong(), ChronoUnit.SECONDS)) {

            try {
                val currentTime = ZonedDateTime.now(ZoneId.systemDefault())
                // The scan time is stored before the location request, so the pause starts even if
                // the later steps throw.
                receiver.lastScanTime = currentTime
                LocationUpdatesService.lastScannedTag = "" // Reset last scanned tag

                // The send step runs whenever the activity invokes this observer chain, with the
                // tag captured here.
                val sendLocation = SendLocationToGartaTix(receiver, tag)
                val observeLocation = ObserveLocationCallback(callback = sendLocation)
                receiver.observeLocation(observeLocation)

            } catch (e: Exception) {
                logging.ErrorLog.log(e)

            }

        } else {
            // The alert call runs in the activity's lifecycle coroutine scope.
            receiver.lifecycleScope.launch {
                receiver.showCheckpointAlreadyScannedAlert()
            }
        }
    }
}
