/*
 * Selectable trip location item passed to BaseItem by id, with a mutable locationType starting as
 * START. equals, hashCode and toString all cover the same five properties, locationType included.
 */
package api.map

import app.workplace.selector.BaseItem
import com.lorsano.app.ui.app.vehicle.trip_locations_selector.LocationType

class TripLocation(
    val id: String,
    val label: String,
    val longitude: Double,
    val latitude: Double
) : BaseItem(id) {
    /**
     * equals and hashCode read this var, so change it only while the item is not a key in a hashed
     * collection.
     */
    var locationType = LocationType.START

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TripLocation) return false

        if (id != other.id) return false
        if (label != other.label) return false
        // Double.compareTo treats NaN as equal to NaN and 0.0 as differing from -0.0, which agrees
        // with Double.hashCode.
        if (longitude.compareTo(other.longitude) != 0) return false
        if (latitude.compareTo(other.latitude) != 0) return false
        if (locationType != other.locationType) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + label.hashCode()
        result = 31 * result + longitude.hashCode()
        result = 31 * result + latitude.hashCode()
        result = 31 * result + locationType.hashCode()
        return result
    }

    override fun toString(): String {
        return "TripLocation(id=$id, label=$label, longitude=$longitude, latitude=$latitude, locationType=$locationType)"
    }
}
