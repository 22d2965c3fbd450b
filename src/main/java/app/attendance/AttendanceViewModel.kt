package app.attendance

import androidx.lifecycle.MutableLiveData
import app.ui.common.BaseViewModel
import com.lorsano.app.di.module.AppModule
import com.lorsano.app.managers.attendance.AttendanceApiManager
import profile.api.ProfileWorkplace

/**
 * Holds the full workplace list and a filtered subset of it. Neither LiveData has a value until
 * something posts one.
 */
class AttendanceViewModel(
  val dispatchers: AppModule.AppCoroutineDispatchers,
  val attendanceApiManager: AttendanceApiManager,
): BaseViewModel() {
  val attendanceList = MutableLiveData<List<ProfileWorkplace>>()
  val filteredAttendanceList = MutableLiveData<List<ProfileWorkplace>>()
}
