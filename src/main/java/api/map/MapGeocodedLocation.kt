/*
 * Geocoded place label with its point and osmdroid bounding box.
 */
package api.map

import org.osmdroid.util.BoundingBox

data class MapGeocodedLocation(
    val label: String,
    val latitude: Double,
    val longitude: Double,
    val boundingBox: BoundingBox
)
