package extensions

import androidx.lifecycle.MutableLiveData
import app.common.resource.NetworkResult
import app.common.resource.ResourceStatus

/** Starts a run: posts a Loading result, so the screen shows its progress. */
fun <T> MutableLiveData<NetworkResult<T>>.clear() = postValue(NetworkResult(ResourceStatus.Loading))

/** Ends a run: posts an empty Success result, so the screen hides its progress. */
fun <T> MutableLiveData<NetworkResult<T>>.flush() = postValue(NetworkResult(ResourceStatus.Success))
