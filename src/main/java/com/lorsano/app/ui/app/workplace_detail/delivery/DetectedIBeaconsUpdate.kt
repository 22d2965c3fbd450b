/*
 * Shows the detected iBeacons in the fragment's text view, one line each formatted by
 * IBeaconTimeFormatter; the binding must be non-null.
 */
package com.lorsano.app.ui.app.workplace_detail.delivery

import app.listeners.IBeacon

internal class DetectedIBeaconsUpdate(private val iBeacons: List<IBeacon>, val fragment: WorkplaceDeliveryFragment) :
    Function0<Unit> {

    override fun invoke() {
        fragment.binding!!.detectedIBeaconsText.setText(
            iBeacons.joinToString(separator = "\n", transform = IBeaconTimeFormatter)
        )
    }
}
