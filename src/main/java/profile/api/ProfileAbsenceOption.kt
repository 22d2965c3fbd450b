/*
 * Plain absence option value; every field has a default, so ProfileAbsenceOption() is valid.
 */
package profile.api

data class ProfileAbsenceOption(
    val id: String = "",
    val description: String = "",
    val fixedHours: Boolean = false,
)
