/*
 * Broadcasts a profile-saved signal between the screens of one activity through a single LiveData.
 */
package profile

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Activity-scoped events shared by the profile screens: [saveEvent] fires when the profile
 * (its photo) was saved, so the open screens reload their header.
 */
class ProfileSharedViewModel : ViewModel() {
    /**
     * Keeps its last value, which is replayed to any new observer.
     */
    val saveEvent = MutableLiveData<Any>()
}
