/*
 * Loads a workplace's license plate permits page by page, filtered by the base class's dates and
 * the search text, and deletes single permits. The first page and later pages are published on
 * separate events, and each response's cursor is stored for the scroll listener's next request.
 * Failed loads and every delete outcome go to the base class's result data.
 */
package com.lorsano.app.ui.app.workplace_detail.license_plate_permits

import androidx.lifecycle.viewModelScope
import com.lorsano.app.di.module.AppModule.AppCoroutineDispatchers
import com.lorsano.app.managers.date_picker.DatePickerApiManager
import com.lorsano.app.managers.workplaces.WorkplacesApiManager
import com.lorsano.app.services.workplaces.model.detail.WorkplaceDetailScreenType
import com.lorsano.app.ui.base.BaseWorkplaceDetailViewModel
import com.lorsano.app.utils.SingleLiveEvent
import app.api.dto.LicensePlatePermit
import app.api.dto.ApiWorkplaceLicensePlatePermitsResponse
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import logging.ErrorLog
import app.network.ServerApi
import app.common.resource.NetworkResult
import app.common.resource.ResourceStatus
import app.secure.storage.GartaTixStore

class LicensePlatePermitsViewModel(
  private val secureDataSource: GartaTixStore,
  override val dispatchers: AppCoroutineDispatchers,
  override val datePickerApiManager: DatePickerApiManager,
  override val workplacesApiManager: WorkplacesApiManager,
  private val server: ServerApi
) : BaseWorkplaceDetailViewModel() {

  override val preferences: GartaTixStore
    get() = secureDataSource

  override val settings: ServerApi
    get() = server

  val licensePlatePermits = SingleLiveEvent<List<LicensePlatePermit>>()
  val nextPermits = SingleLiveEvent<List<LicensePlatePermit>>()
  val deleteEvent = SingleLiveEvent<Unit>()

  /**
   * Starts blank; after each successful load it holds the response's next cursor, possibly null,
   * and it is blanked again when a load fails.
   */
  var nextCursor: String? = ""
  var searchQuery = ""

  /**
   * A getter, so every read builds a new list whose async job starts at once and loads the first
   * page with a null cursor.
   */
  override val contentLoaders: List<Deferred<Any>> get() = listOf(
    viewModelScope.async(dispatchers.network) {
      loadLicensePlatePermitsAsync(null)
    }
  )

  override val initialLoaders
    get() = listOf(
      loadWorkplaceDatePickerInitValuesAsync(WorkplaceDetailScreenType.LICENSE_PLATE_PERMITS),
      loadWorkplaceDetailAsync()
    )

  suspend fun loadLicensePlatePermitsAsync(cursor: String?) {
    val networkResult: NetworkResult<ApiWorkplaceLicensePlatePermitsResponse?> =
      workplacesApiManager.loadLicensePlatePermits(
        workplaceId,
        dateFrom,
        dateTo,
        cursor,
        searchQuery
      )

    if (networkResult.dataState == ResourceStatus.Success) {
      val result = networkResult.data?.toDomain()
      // For example, a null or empty cursor replaces the list through licensePlatePermits, while a
      // cursor such as "p2" sends that page to nextPermits.
      if (cursor.isNullOrBlank()) {
        licensePlatePermits.postValue(result?.results)
      } else {
        nextPermits.postValue(result?.results)
      }

      nextCursor = result?.nextCursor
    } else {
      nextCursor = ""
      resultData.postValue(networkResult)
    }
  }

  /** The search box's text filters the permits: the list loads again from its first page. */
  fun onSearchQueryChanged(query: CharSequence) {
    searchQuery = query.toString()
    loadContentData()
  }

  fun deleteLicensePlatePermit(permitId: String) {
    // Holder shared by the async body and the completion handler; its element stays null if the
    // delete call throws before assigning it.
    val result = Ref.ObjectRef<NetworkResult<Unit>>()
    val asyncResult = viewModelScope.async(dispatchers.network) {
      deleteLicensePlatePermitAsync(permitId, result)
    }
    // Runs on every completion: logs the cause, if any, and publishes the result.
    asyncResult.invokeOnCompletion { throwable ->
      onDeleteLicensePlatePermitError(throwable, result)
    }
  }

  private suspend fun deleteLicensePlatePermitAsync(
    permitId: String,
    result: Ref.ObjectRef<NetworkResult<Unit>>
  ) {
    result.element =
      workplacesApiManager.deleteLicensePlatePermit(workplaceId, permitId)
    if (result.element?.dataState == ResourceStatus.Success) {
      // Sets the value directly rather than posting, so it switches to the main dispatcher first;
      // only a successful delete fires the event.
      withContext(dispatchers.main) {
        deleteEvent.value = null
      }
    }
  }

  private fun onDeleteLicensePlatePermitError(
    throwable: Throwable?,
    result: Ref.ObjectRef<NetworkResult<Unit>>
  ) {
    ErrorLog.log(throwable)
    // Posted after success as well as failure, so observers of resultData see each delete outcome.
    resultData.postValue(result.element)
  }
}
