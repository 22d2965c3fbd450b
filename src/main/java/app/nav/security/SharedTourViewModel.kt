/*
 * Screens sharing this ViewModel exchange changes through its MutableLiveData fields, and an
 * observer receives the latest value.
 */
package app.nav.security

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lorsano.app.services.security_tours.model.GartaTixDetail

/** Shared, activity-scoped, by the tour list and a tour's checkpoints screen. */
class SharedTourViewModel : ViewModel() {
    /** A tour changed on another screen: the list reloads. */
    val gartaTixChanged = MutableLiveData<Unit>()
    /**
     * Null is a valid value besides true and false.
     */
    val isOnline = MutableLiveData<Boolean?>()
    val refreshedDetail = MutableLiveData<GartaTixDetail?>()
}
