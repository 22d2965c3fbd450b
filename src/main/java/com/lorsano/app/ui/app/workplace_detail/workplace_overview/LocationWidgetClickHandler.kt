/*
 * Opens the widget's point on a map from the host activity; lat and lng must be non-null, because
 * the !! assertions throw otherwise.
 */
package com.lorsano.app.ui.app.workplace_detail.workplace_overview

import app.vehicle.Workplace
import com.lorsano.app.utils.openMap

internal class LocationWidgetClickHandler(private val receiver: WorkplaceOverviewFragment) : Function1<Workplace.LocationWidget, Unit> {
    override operator fun invoke(p1: Workplace.LocationWidget) {
        receiver.requireActivity().openMap(p1.lat!!, p1.lng!!, p1.description)
    }
}
