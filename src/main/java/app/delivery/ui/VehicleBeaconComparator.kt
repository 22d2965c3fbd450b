/*
 * Ranks vehicles by matching iBeacon detections in the view model.
 */
package app.delivery.ui

import com.lorsano.app.services.delivery.model.Vehicle
import com.lorsano.app.ui.app.workplace_detail.delivery.WorkplaceDeliveryViewModel

class VehicleBeaconComparator<T>(private val model: WorkplaceDeliveryViewModel) : Comparator<T> {

    // orders vehicles by the number of matching iBeacon detections, most first
    override fun compare(p0: T, p1: T): Int {
        val distance1 = model.iBeaconDetections.count { it.tag == (p1 as Vehicle).iBeaconTag }
        val distance2 = model.iBeaconDetections.count { it.tag == (p0 as Vehicle).iBeaconTag }
        // If p0 is seen 3 times and p1 once, compareValues(1, 3) is negative, so p0 sorts first.
        // Elements that are not Vehicle throw ClassCastException.
        return compareValues(distance1, distance2)
    }
}
