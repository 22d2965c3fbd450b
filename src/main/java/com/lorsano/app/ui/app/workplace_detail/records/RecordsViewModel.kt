/*
 * Loads a camera's recordings for one day, turns them into a timeline with no gaps, and tracks
 * which clip is selected along with its neighbours. loadCameraRecords fetches on the network
 * dispatcher and trims overlaps. It then pads the gaps with placeholder entries in 900-second
 * steps, flags clips that touch an alarm, posts the timeline to records and builds the time-label
 * slots through updateTimeSlots. checkRecordView later picks a clip from that posted list and sets
 * previousRecord and nextRecord to the nearest real clips. It then asks the server whether the
 * clip can be viewed, answering through checkResult or checkError.
 */
package com.lorsano.app.ui.app.workplace_detail.records

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lorsano.app.di.module.AppModule
import com.lorsano.app.managers.cameras.CamerasApiManager
import com.lorsano.app.managers.date_picker.DatePickerApiManager
import com.lorsano.app.managers.workplaces.WorkplacesApiManager
import api.cameras.ApiCameraAlarmsRecords
import api.cameras.ApiCameraRecordsViewCheck
import api.cameras.ApiCameraRecordsViewCheckErrorResponse
import api.cameras.CameraInterval
import api.cameras.CameraOption
import com.lorsano.app.services.cameras.model.CameraRecord
import api.cameras.CameraRecordsViewCheck
import api.cameras.CameraRecordsViewCheckErrorResponse
import com.lorsano.app.services.workplaces.model.detail.WorkplaceDetailScreenType
import com.lorsano.app.ui.base.BaseWorkplaceDetailViewModel
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import logging.ErrorLog
import extensions.hideLoading
import extensions.showLoading
import app.network.ServerApi
import app.common.resource.DateUtils
import app.common.resource.ResourceStatus
import app.secure.storage.GartaTixStore

class RecordsViewModel(
    override val dispatchers: AppModule.AppCoroutineDispatchers,
    private val camerasApiManager: CamerasApiManager,
    override val workplacesApiManager: WorkplacesApiManager,
    override val datePickerApiManager: DatePickerApiManager,
    private val secureDataSource: GartaTixStore,
    val server: ServerApi
) : BaseWorkplaceDetailViewModel() {

    val checkResult = MutableLiveData<CameraRecordsViewCheck>()
    val checkError = MutableLiveData<CameraRecordsViewCheckErrorResponse>()
    val cameraData = MutableLiveData<CameraOption>()
    /**
     * This is the date sent with the records request; when it is left empty, the next load fills
     * it with today's date in ISO form and keeps it.
     */
    var selectedDate: String = ""
    val timeSlots = MutableLiveData<List<CameraInterval>>()
    /**
     * Holds the real clips interleaved with placeholder entries that fill the gaps;
     * checkRecordView reads it to locate neighbours.
     */
    val records = MutableLiveData<List<CameraRecord>>()
    val selectedRecord = MutableLiveData<CameraRecord?>()
    val previousRecord = MutableLiveData<CameraRecord?>()
    val nextRecord = MutableLiveData<CameraRecord?>()

    override val preferences: GartaTixStore
        get() = secureDataSource

    override val settings: ServerApi
        get() = server

    /**
     * Each read of this property calls the loader functions again and returns a new list.
     */
    override val contentLoaders: List<Deferred<Unit>>
        get() = listOf(loadWorkplaceDatePickerInitValuesAsync(WorkplaceDetailScreenType.RECORDS))

    override val initialLoaders: List<Deferred<Unit>>
        get() = listOf(
            loadWorkplaceDatePickerInitValuesAsync(WorkplaceDetailScreenType.RECORDS),
            loadWorkplaceDetailAsync()
        )

    /**
     * Rebuilds the time-label slots for the current zoom and records, per slot, how far pixel
     * widths drift from the scaled durations of the entries inside it.
     */
    fun updateTimeSlots(timeLineRecords: MutableList<CameraRecord>) {
        val newTimeSlots = mutableListOf<CameraInterval>()
        // Only these four zoom factors have a slot length, and any other value throws
        // NotImplementedError. Example: zoom 1.0 gives 7200-second slots, so 86400 / 7200 = 12
        // slots labelled 00:00, 02:00 and so on.
        val timeIntervalSeconds = when (RecordsFragment.zoomFactor) {
            1.0 -> 7200
            4.04 -> 3600
            6.05 -> 1800
            9.0 -> 900
            else -> throw NotImplementedError()
        }
        val timeIntervals: Int = 86400 / timeIntervalSeconds

        repeat(timeIntervals) {
            val secondsTotal: Int = it * timeIntervalSeconds
            val hours = secondsTotal / 3600
            val minutes = secondsTotal % 3600 / 60
            val label = String.format("%02d:%02d", hours, minutes)
            val slot = CameraInterval(label, secondsTotal, secondsTotal + timeIntervalSeconds)
            newTimeSlots.add(slot)
        }
        // Every slot starts from zero drift before the entries below add to it.
        newTimeSlots.onEach { it.roundingDiff = 0.0 }

        // When an entry's pixel width from IntervalWidths differs from interval * zoomFactor / 10,
        // the difference is added to the first slot that fully contains the entry. An entry that
        // crosses a slot boundary matches no slot and adds nothing.
        timeLineRecords.forEach { video ->
            val expectedWidth = RecordsFragment.IntervalWidths.toPixels(video.interval)
            val showedWidth: Double = video.interval * RecordsFragment.zoomFactor / 10
            if (expectedWidth - showedWidth != 0.0) {
                val index =
                    newTimeSlots.indexOfFirst { it.start <= video.timestampStart && it.end >= video.timestampEnd }
                if (index > -1) {
                    newTimeSlots[index] =
                        newTimeSlots[index].apply { roundingDiff += expectedWidth - showedWidth }
                }
            }
        }
        timeSlots.postValue(newTimeSlots)
    }

    /**
     * Fetches the camera's records for selectedDate and posts the padded timeline; an empty or
     * missing payload posts an empty list.
     */
    fun loadCameraRecords(camera: CameraOption) {
        showLoading(resultData)
        viewModelScope.async(this@RecordsViewModel.dispatchers.network) {
            if (selectedDate.isEmpty()) {
                val toDate = DateUtils.today
                selectedDate = DateUtils.formatIsoDate(toDate)
            }
            val result = camerasApiManager.loadCameraRecords(
                workplaceId, camera.id, selectedDate
            )

            if (result.dataState == ResourceStatus.Success) {
                result.data?.let {
                    val timeLine = (it as ApiCameraAlarmsRecords).toDomain()
                    val alarmsRecords = it.toDomain()
                    // Overlaps are removed in one pass. When the previous clip ends after the
                    // current one starts, the previous clip is replaced by a copy ending at that
                    // start. Example: 100–500 followed by 400–700 becomes 100–400 with interval
                    // 300.
                    alarmsRecords.records.let { camRecords ->
                        var lastEnd: CameraRecord? = null
                        val records = if (camRecords.isEmpty()) {
                            mutableListOf()
                        } else {
                            camRecords.toMutableList().apply {
                                var current = 0
                                forEach { currentItem ->
                                    if (lastEnd != null) {
                                        lastEnd?.let { prev ->
                                            if (prev.timestampEnd > currentItem.timestampStart) {
                                                // Trim the previous record so it ends where the current one starts
                                                this[current - 1] = prev.copy(timestampEnd = currentItem.timestampStart, interval = currentItem.timestampStart - prev.timestampStart)
                                            }
                                        }
                                    }
                                    lastEnd = currentItem
                                    current += 1
                                }
                                // A final clip running past 86400 is clamped to 86400, and its
                                // interval is recomputed from its start: 86000–87000 becomes
                                // 86000–86400 with interval 400.
                                val lastItem = last()
                                if (lastItem.timestampEnd > 86400) {
                                    this[this.size - 1] = lastItem.copy(timestampEnd = 86400, interval = 86400 - lastEnd!!.timestampStart)
                                }
                            }
                        }
                        if (records.isNotEmpty()) {
                            val timeLineRecords = ArrayList<CameraRecord>()
                            var lastTimelineItem: CameraRecord? = null
                            // Before each clip, placeholders fill the time since the previous
                            // clip's end, or since 0 for the first clip, and then the clip itself
                            // is appended.
                            records.forEachIndexed { index, timelineItem ->
                                if (index > 0) {
                                    lastTimelineItem = records[index - 1]
                                    lastTimelineItem?.let {
                                        fillPlaceholders(timelineItem, timeLineRecords, it.timestampEnd)
                                    }
                                }
                                when (index) {
                                    0 -> {
                                        fillPlaceholders(timelineItem, timeLineRecords, 0)
                                        timeLineRecords.add(timelineItem)
                                    }
                                    else -> {
                                        timeLineRecords.add(timelineItem)
                                    }
                                }
                            }
                            // The last record, a single one too, gets the placeholder to the day's end.
                            val lastRecord = records.last()
                            if (lastRecord.timestampEnd < 86400) {
                                timeLineRecords.add(
                                    CameraRecord("placeholder_end", 1, "", 86400, "", lastRecord.timestampEnd)
                                )
                            }

                            // A clip is flagged when its start or its end falls inside an alarm's
                            // half-open range. The flagged objects are the same ones placed in
                            // timeLineRecords, so the posted list carries the flags.
                            if (timeLine.alarms.isNotEmpty()) {
                                timeLine.alarms.forEach { alarm ->
                                    records.forEach { cameraRecord ->
                                        if (cameraRecord.timestampStart >= alarm.timestampStart && cameraRecord.timestampStart < alarm.timestampEnd ||
                                            cameraRecord.timestampEnd >= alarm.timestampStart && cameraRecord.timestampEnd < alarm.timestampEnd) {
                                            cameraRecord.isAlarm = true
                                        }
                                    }
                                }
                            }

                            this@RecordsViewModel.records.postValue(timeLineRecords)
                            // Slots are built from the padded timeline, placeholders included.
                            updateTimeSlots(timeLineRecords)
                        } else {
                            this@RecordsViewModel.records.postValue(emptyList())
                        }
                    }
                } ?: this@RecordsViewModel.records.postValue(emptyList())
                hideLoading(this@RecordsViewModel.resultData)
            } else {
                // Any status other than success is handed to resultData, and the loading state is
                // left for the observer to handle.
                this@RecordsViewModel.resultData.postValue(result)
            }
        }.invokeOnCompletion { ErrorLog.log(it) }
    }

    /**
     * Marks the given clip as selected, finds its neighbours in the posted timeline, then asks the
     * server about viewing it.
     */
    fun checkRecordView(id: CameraRecord) {
        selectedRecord.postValue(id)
        records.value?.let {
            // Neighbours are matched by id and skip placeholders. nextRecord is the first real
            // clip after the selection and previousRecord the last real one before it; either is
            // null at the ends of the list or when only placeholders lie on that side. An id
            // missing from the list gives position -1, so nextRecord becomes the first real clip
            // and previousRecord null.
            val selItemPos = it.indexOfFirst { o -> o.id == id.id }
            if (selItemPos != it.lastIndex)
                it.subList(selItemPos + 1, it.size).firstOrNull { o -> !o.isPlaceholder }.let { o -> nextRecord.postValue(o) }
            else
                nextRecord.postValue(null)
            if (selItemPos > 0)
                it.subList(0, selItemPos).findLast { o -> !o.isPlaceholder }.let { o -> previousRecord.postValue(o) }
            else
                previousRecord.postValue(null)
        }
        viewModelScope.async(this@RecordsViewModel.dispatchers.network) {
            val result = camerasApiManager.checkCameraRecordsView(workplaceId, id.id)

            // Success and Error each carry a different payload type and feed separate LiveData;
            // any other status goes to resultData.
            when (result.dataState) {
                ResourceStatus.Success -> {
                    this@RecordsViewModel.checkResult.postValue((result.data as ApiCameraRecordsViewCheck).toDomain())
                }
                ResourceStatus.Error -> {
                    this@RecordsViewModel.checkError.postValue((result.data as ApiCameraRecordsViewCheckErrorResponse).toDomain())
                }
                else -> this@RecordsViewModel.resultData.postValue(result)
            }
        }.invokeOnCompletion { ErrorLog.log(it) }
    }

    companion object {
        /**
         * Appends placeholders covering the time from lastEnd up to the record's start: first
         * whole 900-second steps counted from lastEnd, then one shorter entry for the remainder.
         * Example: lastEnd 1000 and a start of 3000 give (3000 - 1000) / 900 = 2 steps covering
         * 1000–1900 and 1900–2800, then a 200-second piece covering 2800–3000.
         */
        private fun fillPlaceholders(cameraRecord: CameraRecord, list: ArrayList<CameraRecord>, lastEnd: Int) {
            var lastEndTime = lastEnd
            val timeIntervalStart = lastEndTime % 900 + 1
            val intervalsBetween = (cameraRecord.timestampStart - lastEndTime) / 900
            val firstPattern = timeIntervalStart * 900
            if (firstPattern % 900 != 0) {
                val newEnd = firstPattern - lastEndTime
                if (newEnd == lastEndTime) list.add(CameraRecord("placeholder", 1, "", newEnd, "", lastEndTime))

            }
            if (intervalsBetween > 0) {
                for (i in 1..intervalsBetween) {
                    val newEnd = lastEndTime + 900
                    if (newEnd != lastEndTime) list.add(CameraRecord("placeholder", 1, "", newEnd, "", lastEndTime))
                    lastEndTime = newEnd
                }
            }
            val newEnd = cameraRecord.timestampStart - lastEndTime
            if (newEnd > 0) list.add(CameraRecord("placeholder", 1, "", lastEndTime + newEnd, "", lastEndTime))
        }

    }

}
