/*
 * Formats an ignored vehicle as one comma-separated line: its tag, its description, then its
 * licence plate prefixed with "SPZ:".
 */
package com.lorsano.app.ui.app.workplace_detail.delivery

import com.lorsano.app.services.delivery.model.Vehicle

internal object IgnoredVehicleFormatter : Function1<Vehicle, CharSequence> {

    override fun invoke(it: Vehicle): CharSequence {
        return it.iBeaconTag + ", " + it.description + ", SPZ:" + it.licencePlate
    }
}
