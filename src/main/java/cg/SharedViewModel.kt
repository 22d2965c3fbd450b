/*
 * One observable slot for the picked option; null means nothing is picked yet or the pick was
 * cleared.
 */
package cg

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.cameras.CameraOption

/**
 * Activity-scoped camera pick: the camera selector sheet posts here and the records screen
 * observes.
 */
class SharedViewModel : ViewModel() {
    val selectedCamera = MutableLiveData<CameraOption?>()
}
