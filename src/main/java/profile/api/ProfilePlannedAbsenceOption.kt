/*
 * Planned absence option with no defaults, so every value must be passed non-null.
 */
package profile.api

data class ProfilePlannedAbsenceOption(
    val description: String,
    val id: String,
    val fixedHours: Boolean,
)
