/*
 * Backs the profile overview screen by giving the shared profile-detail base class its data
 * sources and two lists of deferred loads. The default list loads the profile and its header. The
 * primary list fetches attendance options on the network dispatcher and posts the usable ones to
 * attendanceOptions as a one-time event.
 */
package com.lorsano.app.ui.app.profile.overview

import androidx.lifecycle.viewModelScope
import com.lorsano.app.di.module.AppModule
import com.lorsano.app.managers.attendance.AttendanceApiManager
import com.lorsano.app.managers.profile.ProfileApiManager
import com.lorsano.app.services.profile.model.AttendanceType
import com.lorsano.app.services.profile.model.ProfileAttendanceOption
import com.lorsano.app.ui.base.BaseProfileDetailViewModel
import com.lorsano.app.utils.SingleLiveEvent
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import app.network.ServerApi
import app.common.resource.ResourceStatus
import app.secure.storage.GartaTixStore

class ProfileOverviewViewModel(
    override val dispatchers: AppModule.AppCoroutineDispatchers,
    override val profileApiManager: ProfileApiManager,
    private val attendanceApiManager: AttendanceApiManager,
    val server: ServerApi,
    private val secureDataSource: GartaTixStore
) :
    BaseProfileDetailViewModel() {

    val attendanceOptions = SingleLiveEvent<List<ProfileAttendanceOption>>()

    override val profileRepository: ServerApi
        get() = server

    override val datePickerRepository: GartaTixStore
        get() = secureDataSource

    override val defaultRequests: List<Deferred<Unit>>
        get() {
            return listOf(
                loadProfileAsync(),
                loadProfileHeaderAsync()
            )
        }

    /**
     * Each read of this getter calls async, which starts at once, so every access launches a new
     * fetch.
     */
    override val primaryRequests: List<Deferred<Unit>>
        get() {
            return listOf(
                viewModelScope.async(dispatchers.network) {
                    loadAttendanceOptions()
                }
            )
        }

    private suspend fun loadAttendanceOptions() {
        val options = attendanceApiManager.loadAttendanceOptions()
        // On any other status nothing is posted; on Success with null data, null is posted.
        if (options.dataState == ResourceStatus.Success) {
            // Only options whose type is a known AttendanceType are published
            attendanceOptions.postValue(
                options.data
                    ?.filter {
                        // Matches by the value property rather than enum identity.
                        it.type != null && AttendanceType.values().any { att ->
                            att.value == it.type.value
                        }
                    }?.map { it.toDomain() }
            )
        }
    }
}
