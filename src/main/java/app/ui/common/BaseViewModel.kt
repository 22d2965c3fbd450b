/*
 * The two alias properties delegate to loadingResult, so all three names read and write one slot.
 */
package app.ui.common

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.common.resource.NetworkResult

/** Base of the app's view models: holds the result of the screen's last request. */
abstract class BaseViewModel : ViewModel() {
    /**
     * Assigning a new LiveData to any of the three names replaces it for all; observers of the old
     * instance see no later values.
     */
    var loadingResult: MutableLiveData<NetworkResult<Any?>> = MutableLiveData()

    /** [loadingResult] under the names some screens use. */
    var resultLiveData: MutableLiveData<NetworkResult<Any?>> by ::loadingResult
    var networkResult: MutableLiveData<NetworkResult<Any?>> by ::loadingResult
}
