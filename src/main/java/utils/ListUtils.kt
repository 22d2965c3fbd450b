/*
 * Posts Loading or empty Success results into a screen's LiveData. Because postValue is used,
 * these helpers can run off the main thread, and observers receive the value later on it.
 */
package utils

import androidx.lifecycle.MutableLiveData
import app.common.resource.NetworkResult
import app.common.resource.ResourceStatus

object ListUtils {
    /** Posts a Loading result: the screen shows its progress. */
    fun <T> showLoading(liveData: MutableLiveData<NetworkResult<T>>) =
        liveData.postValue(NetworkResult(ResourceStatus.Loading))

    /** Posts an empty Success result: the screen hides its progress. */
    fun <T> hideLoading(liveData: MutableLiveData<NetworkResult<T>>) =
        liveData.postValue(NetworkResult(ResourceStatus.Success))
}
