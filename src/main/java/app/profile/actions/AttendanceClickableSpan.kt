/*
 * Makes a run of profile text clickable. A tap reads the attendance parameter's action and,
 * through the fragment, navigates to a workplace or vehicle detail screen for the action's value.
 * The span draws its text black without an underline.
 */
package app.profile.actions

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.lorsano.app.services.profile.model.ActualAttendanceAction
import com.lorsano.app.ui.app.profile.overview.ProfileOverviewFragment
import profile.api.Profile

class AttendanceClickableSpan(
    private val fragment: ProfileOverviewFragment,
    private val attendance: Profile.ActualAttendance.Parameter
) : ClickableSpan() {

    override fun onClick(widget: View) {
        fragment.run {
            // A missing action or a null value ends the tap with no effect, and identifiers other
            // than the two detail kinds also do nothing.
            val response = attendance.action ?: return
            response.value?.also { id ->
                when (response.identifier) {
                    ActualAttendanceAction.WORKPLACE_DETAIL -> navigateFromCurrent(WorkplaceOverviewNavAction(id, false))

                    ActualAttendanceAction.VEHICLE_DETAIL -> navigateFromCurrent(BridaZaNavAction(null, id))

                    else -> Unit
                }
            }
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        // super applies the default link colour and underline first, so the two assignments after
        // it override those defaults.
        super.updateDrawState(ds)  // Append default text style
        ds.color = Color.BLACK  // Change text color
        ds.isUnderlineText = false // Remove text underline
    }
}
