/*
 * Dispatches a click by action code: 0 loads the next event, and any other code sets the
 * fragment's returnDate from formatEndOfDay, applied to the current time with true.
 */
package eventdetail

import android.view.View
import com.lorsano.app.ui.app.events.event_detail_bottom_fragment.EventDetailBottomFragment
import java.util.Date

class EventDetailTimeClickListener(
    private val fragment: EventDetailBottomFragment,
    private val action: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                fragment.loadNextEvent()
            }

            else -> {
                fragment.returnDate = fragment.formatEndOfDay(Date(), true)
            }
        }
    }
}
