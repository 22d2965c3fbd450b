/*
 * Loads a profile's planned absences one page at a time through the attendance manager and sends
 * them out on two LiveData streams. A first page replaces the list in absences, and every later
 * page goes to appendedAbsences. The base view model runs defaultRequests and primaryRequests and
 * supplies dateFrom, dateTo and resultLiveData. Each successful page stores the server's cursor in
 * nextPageToken, and loadNextPageBelsaTra sends that cursor back. A failed page leaves both lists
 * and the cursor as they were and reaches observers only through resultLiveData.
 */
package com.lorsano.app.ui.app.profile.belsaTra

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lorsano.app.di.module.AppModule.AppCoroutineDispatchers
import com.lorsano.app.managers.attendance.AttendanceApiManager
import com.lorsano.app.managers.profile.ProfileApiManager
import profile.api.MyPlannedAbsence
import com.lorsano.app.services.workplaces.model.detail.ProfileDetailScreenType
import com.lorsano.app.ui.base.BaseProfileDetailViewModel
import app.common.resource.ResourceStatus
import app.common.resource.formatIsoDateTime
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import app.secure.storage.GartaTixStore
import app.network.ServerApi

/**
 * Planned absences for the profile detail screen, fetched in cursor-based pages within the
 * selected date range.
 */
class BelsaTraViewModel(
    override val dispatchers: AppCoroutineDispatchers,
    override val profileApiManager: ProfileApiManager,
    private val attendanceApiManager: AttendanceApiManager,
    private val server: ServerApi,
    private val secureDataSource: GartaTixStore,
) : BaseProfileDetailViewModel() {

    /**
     * Observers replace everything they show with this value.
     */
    val absences = MutableLiveData<List<MyPlannedAbsence>?>()
    /**
     * Carries only the latest later page, never the items loaded before it.
     */
    val appendedAbsences = MutableLiveData<List<MyPlannedAbsence>?>()
    /**
     * Cursor returned by the last successful page load; a null or blank value means there is no
     * further page to request.
     */
    var nextPageToken: String? = null

    /**
     * The base class reads the stored date-picker values through this, and it returns the same
     * GartaTixStore instance passed to the constructor.
     */
    override val datePickerRepository: GartaTixStore get() = secureDataSource

    /**
     * Gives the base class the same ServerApi that toSummary receives when each absence is mapped.
     */
    override val profileRepository: ServerApi get() = server

    /**
     * The first page is requested with a null cursor, so its results replace the list rather than
     * append to it.
     */
    override val defaultRequests: List<Deferred<Any>>
        get() = listOf(
            loadBelsaTraAsync(null)
        )

    /**
     * Loads the header, the profile and the date-picker start values for the planned-absences
     * screen type; the base view model decides when these run.
     */
    override val primaryRequests: List<Deferred<Any>>
        get() = listOf(
            loadProfileAsync(),
            loadProfileHeaderAsync(),
            loadProfileDatePickerInitValuesAsync(ProfileDetailScreenType.PLANNED_ABSENCES),
        )

    /**
     * Requests the page after the last one loaded, using the cursor stored by that load.
     */
    fun loadNextPageBelsaTra() {
        // If nextPageToken is still null here, for example before any page has loaded, the request
        // counts as a first page and replaces the list instead of appending to it.
        viewModelScope.launch(dispatchers.network) {
            loadBelsaTraAsync(nextPageToken).await()
        }
    }

    // A blank page cursor replaces the list, any other cursor appends to it.
    fun loadBelsaTraAsync(nextPage: String?): Deferred<Unit> =
        viewModelScope.async(dispatchers.network) {
            // The date range is read when the request runs, so a reload picks up the range
            // selected at that time.
            val result = attendanceApiManager.loadBelsaTra(
                nextPage,
                dateFrom.formatIsoDateTime(),
                dateTo.formatIsoDateTime()
            )
            // On failure the cursor and both lists keep their previous values; only the result is
            // forwarded for error handling.
            if (result.dataState == ResourceStatus.Success) {
                // Stored before the list is posted, so the scroll listener sees the new cursor
                // once the page arrives.
                nextPageToken = result.data?.nextCursor
                // isNullOrBlank also treats a cursor made only of whitespace as a first page.
                if (nextPage.isNullOrBlank()) {
                    // A missing payload posts null rather than an empty list.
                    absences.postValue(result.data?.results?.data?.map { it.toSummary(server) })
                } else {
                    // Only the new page is posted here, so observers have to add it to the items
                    // already shown.
                    appendedAbsences.postValue(result.data?.results?.data?.map {
                        it.toSummary(
                            server
                        )
                    })
                }
            } else {
                // The error goes to the base view model's result observers, and the Deferred still
                // completes normally with Unit.
                resultLiveData.postValue(result)
            }
        }
}
