/*
 * Keeps the workplace lists behind an attendance screen and drives their loading and search
 * filtering. loadProfileWorkplaces first publishes a Loading result to workplacesResult. It then
 * launches a coroutine on the main dispatcher that hands this view model, the profile id and a
 * shared result holder to loadProfileWorkplacesResult, and the completion handler gets the same
 * holder. onSearchQueryChanged derives filteredAttendanceList from whatever attendanceList holds
 * at that moment.
 */
package app.attendance

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.resource.NetworkResult
import app.common.resource.ResourceStatus
import app.ui.common.BaseViewModel
import com.lorsano.app.di.module.AppModule
import com.lorsano.app.managers.attendance.AttendanceApiManager
import com.lorsano.app.ui.app.profile.attendance.profile_workplace_select.LoadProfileWorkplacesErrorHandler
import com.lorsano.app.ui.app.profile.attendance.profile_workplace_select.loadProfileWorkplacesResult
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import profile.api.ApiProfileWorkplace
import profile.api.ProfileWorkplace

class AttendanceViewModel(
  val dispatchers: AppModule.AppCoroutineDispatchers,
  val attendanceApiManager: AttendanceApiManager,
): BaseViewModel() {
  val attendanceList = MutableLiveData<List<ProfileWorkplace>>()
  val filteredAttendanceList = MutableLiveData<List<ProfileWorkplace>>()

  /** The result of the latest workplace load; the sheet shows its progress and errors. */
  val workplacesResult = MutableLiveData<NetworkResult<*>?>()
  /**
   * Returns the same LiveData instance as workplacesResult, so observing either sees identical
   * values.
   */
  val loading get() = workplacesResult

  fun loadProfileWorkplaces(profileId: String?) {
    // One mutable slot shared by the launched block and the completion handler, so both work on
    // the same result object.
    val resultRef = Ref.ObjectRef<NetworkResult<List<ApiProfileWorkplace>?>>()
    resultRef.element = NetworkResult(ResourceStatus.Loading)
    workplacesResult.value = resultRef.element
    viewModelScope.launch(dispatchers.main) {
      // A null profileId is passed on as an empty string.
      loadProfileWorkplacesResult(this@AttendanceViewModel, profileId.orEmpty(), resultRef)
    }.invokeOnCompletion(LoadProfileWorkplacesErrorHandler(this, resultRef))
  }

  /** Filters the loaded workplaces by description; an empty query shows them all. */
  fun onSearchQueryChanged(query: CharSequence) {
    // If attendanceList has no value yet, the filter yields null. Example: the query "lab" keeps
    // "Main Lab" because the match ignores case.
    filteredAttendanceList.value = if (query.isEmpty()) attendanceList.value
    else attendanceList.value?.filter { it.description.contains(query, ignoreCase = true) }
  }
}
