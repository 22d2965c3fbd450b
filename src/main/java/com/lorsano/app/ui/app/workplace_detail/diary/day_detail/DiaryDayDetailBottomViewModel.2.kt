package com.lorsano.app.ui.app.workplace_detail.diary.day_detail

import androidx.lifecycle.viewModelScope
import com.lorsano.app.di.module.AppModule
import com.lorsano.app.managers.date_picker.DatePickerApiManager
import com.lorsano.app.managers.options.OptionsApiManager
import com.lorsano.app.managers.workplaces.WorkplacesApiManager
import com.lorsano.app.ui.base.BaseWorkplaceDetailViewModel
import com.lorsano.app.utils.SingleLiveEvent
import app.api.dto.DiaryDay
import app.api.dto.DiaryDayExport
import app.api.dto.TypeVehicleTag
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import app.network.ServerApi
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId
import app.secure.storage.GartaTixStore

class DiaryDayDetailBottomViewModel(
    override val dispatchers: AppModule.AppCoroutineDispatchers,
    override val workplacesApiManager: WorkplacesApiManager,
    val optionsApiManager: OptionsApiManager,
    override val server: ServerApi,
    override val datePickerApiManager: DatePickerApiManager,
    override val secureDataSource: GartaTixStore
) : BaseWorkplaceDetailViewModel() {

    val token = secureDataSource.siteName
    /**
     * Taken once at construction in the device's own time zone, so a model kept alive past
     * midnight still holds the earlier day until this is reassigned.
     */
    var date = LocalDate.now(ZoneId.systemDefault())

    /**
     * Single-shot events deliver each value once, so an observer that subscribes later does not
     * replay an old day, item list or message.
     */
    val detailEvent = SingleLiveEvent<DiaryDay>()
    val itemsEvent = SingleLiveEvent<List<DiaryDayExport>>()
    val exportsEvent = SingleLiveEvent<List<TypeVehicleTag>>()
    val messageEvent = SingleLiveEvent<String>()

    /**
     * Each read builds a fresh list and starts all four coroutines again, so every access to this
     * property launches a new round of loads rather than returning earlier results.
     */
    override val contentLoaders: List<Deferred<Any>>
        get() = listOf(
            loadWorkplaceDetailAsync(),
            viewModelScope.run { async(dispatchers.network) { loadDiaryDayAsync() } },
            viewModelScope.async(dispatchers.network) { loadExportsAsync() },
            viewModelScope.run { async(dispatchers.network) { loadVehicleTagsAsync() } }
        )

    /**
     * No initial loads here; everything starts from contentLoaders.
     */
    override val initialLoaders: List<Deferred<Any>>
        get() = listOf()

    private fun loadDiaryDayAsync() {
    }

    private fun loadExportsAsync() {
    }

    private fun loadVehicleTagsAsync() {
    }

}
