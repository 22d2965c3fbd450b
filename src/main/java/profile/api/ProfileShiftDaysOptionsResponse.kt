/*
 * Domain result listing shift-day options plus the default and its list index.
 */
package profile.api

data class ProfileShiftDaysOptionsResponse(
    val options: List<ProfileShiftDaysOption> = emptyList(),
    val defaultOption: ProfileShiftDaysOption? = null,
    val defaultSelectedIndex: Int = 0,
)
