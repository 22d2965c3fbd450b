/*
 * One ViewModel instance, shared by the screens that obtain it, passes event changes between them
 * through MutableLiveData. Each field keeps only its latest value, so a new observer receives the
 * last one posted.
 */
package app.navigation2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lorsano.app.ui.app.events.event_detail_bottom_fragment.EventCommentToggleState

/** Activity-scoped state shared by the events lists and the event detail sheet. */
class EventDetailBottomLiveData : ViewModel() {
    /** An event changed in the detail sheet; the lists reload. */
    val selectedEventId = MutableLiveData<String>()
    /** An event id with its new top flag. */
    val selectedEventIds = MutableLiveData<Pair<String, Boolean>?>()
    /** An event id whose comment was added or deleted. */
    val eventIdWithState = MutableLiveData<Pair<String, EventCommentToggleState>?>()
    /** The event whose planned absence was answered in the detail sheet. */
    val navigateBack = MutableLiveData<String>()
    /** A comment changed in the detail sheet. */
    val commentChanged = MutableLiveData<Pair<Int?, String?>>()
    /**
     * Holds no value until the first one is posted.
     */
    val topEventsFilterEnabled = MutableLiveData<Boolean>()
    /**
     * The latest total event count; also empty until one is posted.
     */
    val totalEventCount = MutableLiveData<Long>()
}
