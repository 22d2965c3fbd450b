package extensions

import androidx.lifecycle.MutableLiveData
import app.common.resource.NetworkResult
import app.common.resource.ResourceStatus

/** Posts a Loading result, which the screens take as "show the progress". */
fun <T> MutableLiveData<NetworkResult<T>>.showLoading() = postValue(NetworkResult(ResourceStatus.Loading))

/** Posts a Success result with no data, which the screens take as "hide the progress". */
fun <T> MutableLiveData<NetworkResult<T>>.hideLoading() = postValue(NetworkResult(ResourceStatus.Success))

/** [showLoading] in the call form `showLoading(liveData)`. */
@JvmName("showLoadingOf")
fun <T> showLoading(liveData: MutableLiveData<NetworkResult<T>>) = liveData.showLoading()

/** [hideLoading] in the call form `hideLoading(liveData)`. */
@JvmName("hideLoadingOf")
fun <T> hideLoading(liveData: MutableLiveData<NetworkResult<T>>) = liveData.hideLoading()
