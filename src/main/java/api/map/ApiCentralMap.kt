/*
 * Gson fills the private nullable fields of these classes from a map response, and toCentralMap
 * turns the result into CentralMapData. Markers go through ApiCentralMapMarker.toMarker, which in
 * turn needs ApiCentralMapMarkerLocation.toLocation. A marker that lacks a unit type or either
 * coordinate is dropped. Perimeters are always converted, and only their malformed outline points
 * are discarded. Each class also defines equals, hashCode and toString over all of its serialized
 * fields, so two instances compare by content.
 */
package api.map

import com.lorsano.app.services.persons.model.MapUnitType
import com.google.gson.annotations.SerializedName
import org.osmdroid.util.GeoPoint

class ApiCentralMap {
    /**
     * The default empty list is used when the key is absent, but the type stays nullable, so
     * toCentralMap still guards with ?: listOf().
     */
    @SerializedName("markers")
    private val markers: List<ApiCentralMapMarker>? = emptyList()

    @SerializedName("perimeters")
    private val perimeters: List<ApiCentralMapPerimeter>? = emptyList()

    /**
     * Markers use mapNotNull because toMarker can reject one, while toPerimeter never returns
     * null, so plain map is enough; for example three markers where one has no location give a
     * CentralMapData with two markers.
     */
    fun toCentralMap(): CentralMapData {
        val centralMapMarkers = markers?.mapNotNull { it.toMarker() } ?: listOf()
        val centralMapPerimeters = perimeters?.map { it.toPerimeter() } ?: listOf()
        return CentralMapData(centralMapMarkers, centralMapPerimeters)
    }

    class ApiCentralMapMarker {
        @SerializedName("id")
        private val id: String? = null

        @SerializedName("label")
        private val label: String? = null

        /**
         * Required for a marker: when it is missing, toMarker returns null.
         */
        @SerializedName("type_unit")
        private val unitType: MapUnitType? = null

        @SerializedName("location")
        private val location: ApiCentralMapMarkerLocation? = null

        @SerializedName("enter_perimeter_count")
        private val enterPerimeterCount: Int? = null

        @SerializedName("enter_perimeter_count_approximation")
        private val enterPerimeterCountApproximation: Int? = null

        /**
         * Arguments are evaluated in order, and each ?: return null leaves the function before the
         * constructor runs. A missing unitType or a location that cannot be converted yields null,
         * while a missing id becomes the empty string through orEmpty.
         */
        fun toMarker(): CentralMapData.CentralMapMarker? {
            val marker = CentralMapData.CentralMapMarker(
                id.orEmpty(),
                label,
                unitType ?: return null,
                location?.toLocation() ?: return null,
                enterPerimeterCount,
                enterPerimeterCountApproximation
            )
            return marker
        }

        override fun toString(): String {
            return "ApiCentralMapMarker(id=$id, label=$label, unitType=$unitType, location=$location, " +
                    "perimeterEnteredCount=$enterPerimeterCount, " +
                    "perimeterEnteredCountApproximation=$enterPerimeterCountApproximation)"
        }

        /**
         * Compares all six serialized fields; location is compared through
         * ApiCentralMapMarkerLocation.equals, so nested locations must also match field by field.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ApiCentralMapMarker) return false

            if (id != other.id) return false
            if (label != other.label) return false
            if (unitType != other.unitType) return false
            if (location != other.location) return false
            if (enterPerimeterCount != other.enterPerimeterCount) return false
            if (enterPerimeterCountApproximation != other.enterPerimeterCountApproximation) return false

            return true
        }

        override fun hashCode(): Int {
            var result = id!!.hashCode()
            result = 31 * result + (label?.hashCode() ?: 0)
            result = 31 * result + (unitType?.hashCode() ?: 0)
            result = 31 * result + (location?.hashCode() ?: 0)
            result = 31 * result + (enterPerimeterCount?.hashCode() ?: 0)
            result = 31 * result + (enterPerimeterCountApproximation?.hashCode() ?: 0)
            return result
        }

        /**
         * Position part of a marker. It is only valid for the map when both latitude and longitude
         * are present.
         */
        class ApiCentralMapMarkerLocation {
            @SerializedName("datetime")
            private val datetime: String? = null

            @SerializedName("workplace_label")
            private val workplaceLabel: String? = null

            @SerializedName("latitude")
            private val latitude: Double? = null

            @SerializedName("longitude")
            private val longitude: Double? = null

            @SerializedName("horizontal_accuracy")
            private val horizontalAccuracy: Int? = null

            @SerializedName("description")
            private val description: String? = null

            @SerializedName("is_actual")
            private val isActual: Boolean? = null

            /**
             * Returns null when latitude or longitude is missing, which in turn makes toMarker
             * drop the whole marker; for example latitude 48.1 with longitude null gives null. A
             * null isActual is treated as false, and the other fields pass through unchanged,
             * nulls included.
             */
            fun toLocation(): CentralMapData.CentralMapMarker.CentralMapMarkerLocation? {
                val location =
                    CentralMapData.CentralMapMarker.CentralMapMarkerLocation(
                        datetime,
                        workplaceLabel,
                        GeoPoint(latitude ?: return null, longitude ?: return null),
                        horizontalAccuracy,
                        description,
                        isActual == true
                    )
                return location
            }

            override fun toString(): String {
                return "ApiCentralMapMarkerLocation(datetime=$datetime, workplace=$workplaceLabel, " +
                        "latitude=$latitude, " +
                        "longitude=$longitude, " +
                        "horizontalAccuracy=$horizontalAccuracy, " +
                        "description=$description, " +
                        "isActual=$isActual)"
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is ApiCentralMapMarkerLocation) return false

                if (datetime != other.datetime) return false
                if (workplaceLabel != other.workplaceLabel) return false
                if (latitude != other.latitude) return false
                if (longitude != other.longitude) return false
                if (horizontalAccuracy != other.horizontalAccuracy) return false
                if (description != other.description) return false
                if (isActual != other.isActual) return false

                return true
            }

            /**
             * Uses the same fields as equals, with 0 standing in for each null, so objects equal
             * under equals hash alike.
             */
            override fun hashCode(): Int {
                var result = datetime?.hashCode() ?: 0
                result = 31 * result + (workplaceLabel?.hashCode() ?: 0)
                result = 31 * result + (latitude?.hashCode() ?: 0)
                result = 31 * result + (longitude?.hashCode() ?: 0)
                result = 31 * result + (horizontalAccuracy?.hashCode() ?: 0)
                result = 31 * result + (description?.hashCode() ?: 0)
                result = 31 * result + (isActual?.hashCode() ?: 0)
                return result
            }
        }
    }

    /**
     * Perimeter of the central map, given either as a centre with a radius or as an outline of
     * points; all fields are optional.
     */
    class ApiCentralMapPerimeter {
        @SerializedName("id")
        private val id: String? = null

        @SerializedName("label")
        private val label: String? = null

        @SerializedName("detect_persons")
        private val detectsPersons: Boolean? = null

        @SerializedName("detect_vehicles")
        private val detectsVehicles: Boolean? = null

        @SerializedName("location_lat")
        private val locationLatitude: Double? = null

        @SerializedName("location_lon")
        private val locationLongitude: Double? = null

        @SerializedName("radius")
        private val radius: Double? = null

        /**
         * Each inner list is read as one point, and only its first two numbers are used.
         */
        @SerializedName("perimeter")
        private val perimeter: List<List<Double>>? = null

        /**
         * Never returns null: a missing id becomes the empty string, and the other scalar fields
         * are passed on as they are, even when null. Outline points with fewer than two numbers,
         * or with a null among the first two, are dropped, and extra numbers are ignored. For
         * example [[1.0,2.0],[3.0],[4.0,5.0,6.0]] becomes [(1.0,2.0),(4.0,5.0)], and a null
         * outline stays null.
         */
        fun toPerimeter(): CentralMapData.CentralMapPerimeter {
            return CentralMapData.CentralMapPerimeter(
                id.orEmpty(), label, detectsPersons, detectsVehicles,
                locationLatitude, locationLongitude, radius,
                perimeter?.mapNotNull { point ->
                    val first = point.getOrNull(0) ?: return@mapNotNull null
                    val second = point.getOrNull(1) ?: return@mapNotNull null
                    return@mapNotNull first to second
                })
        }

        override fun toString(): String {
            return "ApiCentralMapPerimeter(id=$id, label=$label, " +
                "detectsPersons=$detectsPersons, " +
                "detectsVehicles=$detectsVehicles, " +
                "locationLatitude=$locationLatitude, " +
                "locationLongitude=$locationLongitude, " +
                "radius=$radius, " +
                "perimeter=$perimeter)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ApiCentralMapPerimeter) return false

            if (id != other.id) return false
            if (label != other.label) return false
            if (detectsPersons != other.detectsPersons) return false
            if (detectsVehicles != other.detectsVehicles) return false
            if (locationLatitude != other.locationLatitude) return false
            if (locationLongitude != other.locationLongitude) return false
            if (radius != other.radius) return false
            if (perimeter != other.perimeter) return false

            return true
        }

        override fun hashCode(): Int {
            var result = id!!.hashCode()
            result = 31 * result + (label?.hashCode() ?: 0)
            result = 31 * result + (detectsPersons?.hashCode() ?: 0)
            result = 31 * result + (detectsVehicles?.hashCode() ?: 0)
            result = 31 * result + (locationLatitude?.hashCode() ?: 0)
            result = 31 * result + (locationLongitude?.hashCode() ?: 0)
            result = 31 * result + (radius?.hashCode() ?: 0)
            result = 31 * result + (perimeter?.hashCode() ?: 0)
            return result
        }
    }

    /**
     * Compares the lists element by element through the nested classes' equals, so order matters.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ApiCentralMap) return false

        if (markers != other.markers) return false
        if (perimeters != other.perimeters) return false

        return true
    }

    override fun hashCode(): Int {
        var result = markers?.hashCode() ?: 0
        result = 31 * result + (perimeters?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ApiCentralMap(markers=$markers, perimeters=$perimeters)"
    }


}
