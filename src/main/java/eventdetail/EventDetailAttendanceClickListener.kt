/*
 * Handles three kinds of clicks on the event detail bottom sheet, chosen by the action code given
 * at construction. Each kind delegates to the fragment or to its view models.
 */
package eventdetail

import android.view.View
import app.events.detail.EventDetail
import com.lorsano.app.services.profile.model.AttendanceType
import com.lorsano.app.ui.app.events.event_detail_bottom_fragment.EventDetailBottomFragment

class EventDetailAttendanceClickListener(
    private val fragment: EventDetailBottomFragment,
    private val event: EventDetail,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when(action) {
            // Reassigning the same, now changed object to the LiveData notifies its observers. The
            // flag is then published under event.id, which is the id of the event passed in, not
            // of the LiveData value. Nothing happens when the LiveData holds no value.
            0 -> {
                val eventDetail = fragment.viewModel.eventDetailLiveData.value
                eventDetail?.also {
                    // Toggle the top flag and publish the change
                    eventDetail.isTop = !eventDetail.isTop
                    fragment.viewModel.eventDetailLiveData.value = eventDetail
                    fragment.sharedViewModel.selectedEventIds.value = Pair(event.id, eventDetail.isTop)
                }
            }
            1 -> {
                fragment.moveMediaIndex(event, true, true)
            }
            else -> {
                fragment.navigateIfOnThisFragment(
                    ActionEventDetailBottomFragmentToAddAttendanceBottomFragment(
                        attendanceOptionType = AttendanceType.ATTENDANCE,
                        eventId = event.id
                    )
                )
            }
        }
    }
}
