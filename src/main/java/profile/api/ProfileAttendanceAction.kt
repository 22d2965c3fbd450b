/*
 * Plain attendance action value; the strings default to empty and startingAction defaults to
 * false.
 */
package profile.api

data class ProfileAttendanceAction(
    val id: String = "",
    val description: String = "",
    val startingAction: Boolean = false,
)
