package profile.api

import com.lorsano.app.services.profile.model.LatestInvalidShift
import com.google.gson.annotations.SerializedName
import dateutils.toLocalDate
import dateutils.toZonedDateTime
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId

/**
 * Every constructor parameter has a default, so a key missing from the JSON keeps that default
 * value.
 */
data class ApiAttendanceInitFormData(
    @SerializedName("workplace")
    val workplace: String? = "",

    @SerializedName("workplace_name")
    val workplaceName: String? = "",

    @SerializedName("datetime")
    val _datetime: String = "",

    @SerializedName("action")
    val action: String? = null,

    @SerializedName("person")
    val person: String? = "",

    @SerializedName("type_activity")
    val typeActivity: String? = "",

    @SerializedName("shift_id")
    val shiftId: String? = "",

    @SerializedName("latest_invalid_shift")
    val latestInvalidShift: ApiLatestInvalidShift? = null,

    @SerializedName("location_required")
    val locationRequired: Boolean = false,
    @SerializedName("vehicle")
    val vehicleId: String? = null
) {
    /**
     * Details of the latest invalid shift. The ISO day is kept as a raw string here and is parsed
     * only when toLatestInvalidShift runs.
     */
    data class ApiLatestInvalidShift(
        @SerializedName("id")
        val id: String? = "",

        @SerializedName("person_id")
        val personId: String? = "",

        @SerializedName("day")
        val dayPretty: String? = "",

        @SerializedName("day_iso")
        val _dayIso: String? = "",

        @SerializedName("type_name")
        val typeName: String? = "",

        @SerializedName("ignore_url")
        val ignoreUrl: String? = "",

        @SerializedName("attendance_url")
        val attendanceUrl: AttendanceUrl? = null
    ) {
        data class AttendanceUrl(
            @SerializedName("mobile")
            val mobile: String? = "",

            @SerializedName("desktop")
            val desktop: String? = ""
        )

        /**
         * Turns each null string into an empty one. For example, a null typeName becomes "" in the
         * domain record.
         */
        fun toLatestInvalidShift(): LatestInvalidShift {
            return LatestInvalidShift(
                id = id ?: "",
                personId = personId ?: "",
                dayPretty = dayPretty ?: "",
                // Falls back to today when the ISO day is missing or cannot be parsed
                dayIso = try {
                    if (_dayIso != null) {
                        _dayIso.toLocalDate()
                    } else {
                        // Today is read in the device's default zone, so near midnight the
                        // fallback date depends on the zone setting.
                        LocalDate.now(ZoneId.systemDefault())
                    }
                } catch (e: Exception) {
                    LocalDate.now(ZoneId.systemDefault())
                },
                typeName = typeName ?: ""
            )
        }
    }

    /**
     * Parses the datetime string into a zoned date-time and defaults a null shiftId to "". The
     * nested shift is converted only when present, so a null latestInvalidShift stays null.
     */
    fun toDomain(): AttendanceInitFormData {
        return AttendanceInitFormData(
            workplace = this.workplace,
            datetime = this._datetime.toZonedDateTime(),
            action = this.action,
            person = this.person,
            typeActivity = this.typeActivity,
            shiftId = this.shiftId ?: "",
            latestInvalidShift = this.latestInvalidShift?.toLatestInvalidShift(),
            locationRequired = this.locationRequired,
            vehicleId = this.vehicleId
        )
    }
}
