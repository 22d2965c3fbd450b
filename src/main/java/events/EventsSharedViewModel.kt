/*
 * Holds one SingleLiveEvent<Boolean> that screens sharing the same ViewModel instance can post to
 * and observe.
 */
package events

import androidx.lifecycle.ViewModel
import com.lorsano.app.utils.SingleLiveEvent

/** Activity-scoped signal that events were changed on another screen. */
class EventsSharedViewModel : ViewModel() {
    val eventsChanged = SingleLiveEvent<Boolean>()
}
