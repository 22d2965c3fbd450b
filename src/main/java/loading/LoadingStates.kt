package loading

import androidx.lifecycle.MutableLiveData
import app.common.resource.NetworkResult
import app.common.resource.ResourceStatus

/** Posts a Loading result: the screen shows its progress. */
fun <T> MutableLiveData<NetworkResult<T>>.setLoading() = postValue(NetworkResult(ResourceStatus.Loading))

/** Posts an empty Success result: the screen hides its progress. */
fun <T> MutableLiveData<NetworkResult<T>>.setIdle() = postValue(NetworkResult(ResourceStatus.Success))
