/*
 * Domain value for one selectable shift day, with empty-string defaults.
 */
package profile.api

data class ProfileShiftDaysOption(
    val label: String = "",
    val typeShiftId: String = "",
    val date: String = "",
    val id: String = "",
)
