/*
 * Plain activity type option value; the strings default to empty and vehicleRequired defaults to
 * false.
 */
package profile.api

data class ProfileAttendanceActivityTypeOption(
    val id: String = "",
    val label: String = "",
    val vehicleRequired: Boolean = false,
)
