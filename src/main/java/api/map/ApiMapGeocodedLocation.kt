/*
 * Gson model of a geocoding result: a label, a point and a bounding box. toGeocodedLocation
 * converts it into MapGeocodedLocation with an osmdroid BoundingBox and rejects incomplete
 * entries.
 */
package api.map

import com.google.gson.annotations.SerializedName
import org.osmdroid.util.BoundingBox

class ApiMapGeocodedLocation {
    @SerializedName("label")
    private val label: String? = null

    @SerializedName("latitude")
    private val latitude: Double? = null

    @SerializedName("longitude")
    private val longitude: Double? = null

    /**
     * Read by index in toGeocodedLocation; it needs at least four entries.
     */
    @SerializedName("bbox")
    private val boundingBox: List<Double>? = null

    /**
     * Returns null when label, latitude or longitude is missing, or when bbox has fewer than four
     * numbers; entries past the fourth are ignored.
     */
    fun toGeocodedLocation(): MapGeocodedLocation? {
        val location = this.label ?: return null
        val latitude = this.latitude ?: return null
        val longitude = this.longitude ?: return null
        val boundingBox = this.boundingBox
        if (boundingBox == null || boundingBox.size < 4) return null
        // osmdroid's BoundingBox takes north, east, south, west, so the list is read as west,
        // south, east, north; for example [10.0, 50.0, 11.0, 51.0] gives north 51, east 11, south
        // 50, west 10.
        return MapGeocodedLocation(
            location,
            latitude,
            longitude,
            BoundingBox(
                boundingBox[3],
                boundingBox[2],
                boundingBox[1],
                boundingBox[0],
            )
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ApiMapGeocodedLocation) return false

        if (label != other.label) return false
        if (latitude != other.latitude) return false
        if (longitude != other.longitude) return false
        if (boundingBox != other.boundingBox) return false

        return true
    }

    override fun hashCode(): Int {
        var result = label?.hashCode() ?: 0
        result = 31 * result + (latitude?.hashCode() ?: 0)
        result = 31 * result + (longitude?.hashCode() ?: 0)
        result = 31 * result + (boundingBox?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ApiMapGeocodedLocation(" +
                "label=$label, " +
                "latitude=$latitude, " +
                "longitude=$longitude, " +
                "boundingBox=$boundingBox)"
    }


}
