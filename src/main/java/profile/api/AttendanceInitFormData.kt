/*
 * Groups the values an attendance entry starts from; only shiftId and locationRequired are
 * non-nullable, and datetime uses threetenbp's ZonedDateTime.
 */
package profile.api

import com.lorsano.app.services.profile.model.LatestInvalidShift
import org.threeten.bp.ZonedDateTime

data class AttendanceInitFormData(
    val workplace: String?,
    val datetime: ZonedDateTime?,
    val action: String?,
    val person: String?,
    val typeActivity: String?,
    val shiftId: String,
    val latestInvalidShift: LatestInvalidShift?,
    val locationRequired: Boolean,
    val vehicleId: String?
)
