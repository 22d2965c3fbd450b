/*
 * Loads energy data through EnergyApiManager on the network dispatcher and publishes it as
 * LiveData. The flow runs from the group list to a group's detail, and then to loadEnergyData for
 * one sensor, which starts the time line request and, optionally, the comparison request as
 * separate coroutines. startDate, endDate and timeRange are shared state: the shifters change
 * them, and the next load reads them for the request dates, the interval and the picker label.
 * Values set on the caller's thread use value; coroutine results use postValue.
 */
package com.lorsano.app.ui.app.energy

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api.model3.Sensor
import app.api.model3.SensorDataGraph
import app.api.model3.SensorGroupDetail
import app.common.resource.NetworkResult
import app.common.resource.ResourceStatus
import app.ui.common.BaseViewModel
import com.lorsano.app.di.module.AppModule.AppCoroutineDispatchers
import com.lorsano.app.managers.energy.EnergyApiManager
import items.SpinnerItem
import kotlinx.coroutines.launch
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.ChronoUnit
import org.threeten.bp.temporal.TemporalAdjusters
import ui.model.BarChartYear
import ui.model.DatePickerUiState
import ui.model.LineChartData
import ui.model.LineChartEntry

/**
 * Energy screen: the sensor groups, the detail of the selected group, and the time line and
 * comparison charts of the selected sensor for the chosen date range.
 */
class EnergyViewModel(
    private val dispatchers: AppCoroutineDispatchers,
    private val energyApiManager: EnergyApiManager,
) : BaseViewModel() {
    val sensorGroups = MutableLiveData<List<Sensor>?>()
    val selectedSensor = MutableLiveData<Sensor?>()
    val energyData = MutableLiveData<SensorGroupDetail>()
    val sensorInfo = MutableLiveData<Sensor>()
    val chartConfig = MutableLiveData<DatePickerUiState>()
    val chartStatus = MutableLiveData<ResourceStatus>()
    val energySummary = MutableLiveData<SensorDataGraph?>()
    val chartData = MutableLiveData<LineChartData?>()
    val comparisonStatus = MutableLiveData<ResourceStatus>()
    val comparisonSeries = MutableLiveData<List<BarChartYear>?>()

    /** True when the selected sensor has no data at all. */
    val showComparison = MutableLiveData<Boolean>()

    /** The comparison chart by year, as loaded; [comparisonSeries] holds the shown form. */
    var series: List<BarChartYear>? = null
    /**
     * Sensor chosen within the group's detail; while null, loadEnergyData falls back to the
     * group's mainSensor.
     */
    var selectedSensorId: String? = null
    var timeRange = TimeRangeOption.DAY

    /**
     * Midnight of today in the system zone, computed fresh on every read; for example, 14:30
     * becomes 00:00 of the same day.
     */
    val currentDate: ZonedDateTime get() = ZonedDateTime.now().truncatedTo(ChronoUnit.DAYS)
    var startDate: ZonedDateTime = currentDate
    var endDate: ZonedDateTime = currentDate

    fun loadSensorGroups() {
        loadingResult.value = NetworkResult(ResourceStatus.Loading)
        viewModelScope.launch(dispatchers.network) {
            val result = energyApiManager.loadSensorGroups()
            // Each group becomes a Sensor whose description doubles as its value; a null result
            // posts null, not an empty list.
            sensorGroups.postValue(result.data?.map { Sensor(id = it.id, description = it.description, value = it.description) })
            loadingResult.postValue(NetworkResult(result.dataState, result.data, result.message, result.error, result.errorBody))
        }
    }

    fun selectSensorGroup(item: SpinnerItem) {
        selectedSensor.value = Sensor(id = item.id, description = item.label, value = item.label)
        // Clears the sensor choice so that the new group's detail starts on its mainSensor.
        selectedSensorId = null
        // A null or empty id loads nothing, though selectedSensor has still changed.
        if (!item.id.isNullOrEmpty()) loadSensorGroupDetail(item.id)
    }

    /** Reloads the selected group, or the group list when none is selected yet. */
    fun refreshData() {
        val groupId = selectedSensor.value?.id
        if (groupId.isNullOrEmpty()) loadSensorGroups() else loadSensorGroupDetail(groupId)
    }

    /** Reloads the time line of the selected sensor for the current date range. */
    fun reloadData() {
        // Does nothing before a group detail has arrived, and skips the comparison chart, whose
        // request takes no dates.
        energyData.value?.let { loadEnergyData(it, false) }
    }

    /** Loads the time line of the selected sensor and, with [withComparison], its comparison chart. */
    fun loadEnergyData(detail: SensorGroupDetail, withComparison: Boolean) {
        // A selectedSensorId that is not in this group falls back to mainSensor, and the choice is
        // written back so that reloads keep it.
        val sensor = detail.sensors.find { it.id == selectedSensorId } ?: detail.mainSensor
        selectedSensorId = sensor.id
        sensorInfo.value = sensor
        chartConfig.value = datePickerUiState(detail)
        chartStatus.value = ResourceStatus.Loading
        viewModelScope.launch(dispatchers.network) {
            val result = energyApiManager.loadSensorDataRegularGraph(
                detail.constructionId,
                sensor.id.orEmpty(),
                interval().value,
                startDate.format(DateTimeFormatter.ISO_LOCAL_DATE),
                endDate.format(DateTimeFormatter.ISO_LOCAL_DATE)
            )
            val graph = result.data?.toGraph()
            energySummary.postValue(graph)
            chartData.postValue(graph?.toLineChartData())
            chartStatus.postValue(result.dataState)
        }
        // Runs in its own coroutine, so the two charts can arrive in either order.
        if (withComparison) {
            comparisonStatus.value = ResourceStatus.Loading
            viewModelScope.launch(dispatchers.network) {
                val result = energyApiManager.loadSensorDataComparisonGraph(detail.constructionId, sensor.id.orEmpty())
                val graph = result.data?.toGraph()
                series = graph?.toBarChartYears()
                comparisonSeries.postValue(series)
                comparisonStatus.postValue(result.dataState)
                // Posts true when there is no graph or the graph has no rows, a failed request
                // included.
                showComparison.postValue(graph?.data.isNullOrEmpty())
            }
        }
    }

    /** Moves [date] by [amount] days (day and week ranges), months or years. */
    fun shiftDate(date: ZonedDateTime, amount: Int, range: TimeRangeOption): ZonedDateTime =
        when (range) {
            // Week ranges move by days, not weeks: amount 1 on WEEK shifts the date by one day.
            TimeRangeOption.DAY, TimeRangeOption.WEEK -> date.plusDays(amount.toLong())
            TimeRangeOption.MONTH -> date.plusMonths(amount.toLong())
            TimeRangeOption.YEAR -> date.plusYears(amount.toLong())
        }

    /** Sets the range to the whole month [amount] months from the current start. */
    fun shiftMonth(amount: Int) {
        // For example, a start on the 15th with amount -1 gives the 1st through the last day of
        // the previous month; the end comes from the new start, so the old end is dropped.
        startDate = startDate.plusMonths(amount.toLong()).withDayOfMonth(1)
        endDate = startDate.with(TemporalAdjusters.lastDayOfMonth())
    }

    /** Sets the range to the whole year [amount] years from the current start. */
    fun shiftYear(amount: Int) {
        // Any start with amount 1 gives 1 January through 31 December of the next year.
        startDate = startDate.plusYears(amount.toLong()).withDayOfYear(1)
        endDate = startDate.with(TemporalAdjusters.lastDayOfYear())
    }

    // PRIVATE

    private fun loadSensorGroupDetail(groupId: String) {
        loadingResult.value = NetworkResult(ResourceStatus.Loading)
        viewModelScope.launch(dispatchers.network) {
            val result = energyApiManager.loadSensorGroupDetail(groupId)
            val detail = result.data?.toDetail()
            // The status is posted even on failure; the detail is posted only when it converted.
            loadingResult.postValue(NetworkResult(result.dataState, result.data, result.message, result.error, result.errorBody))
            if (detail != null) {
                energyData.postValue(detail)
                // Hops to the main dispatcher because loadEnergyData sets LiveData with value; the
                // comparison is always loaded, since the group changed.
                launch(dispatchers.main) { loadEnergyData(detail, true) }
            }
        }
    }

    /**
     * Chart resolution per range; for example, WEEK and MONTH both ask for daily points.
     */
    private fun interval(): IntervalOption = when (timeRange) {
        TimeRangeOption.DAY -> IntervalOption.HOUR
        TimeRangeOption.WEEK, TimeRangeOption.MONTH -> IntervalOption.DAY
        TimeRangeOption.YEAR -> IntervalOption.MONTH
    }

    private fun datePickerUiState(detail: SensorGroupDetail): DatePickerUiState {
        val formatter = DateTimeFormatter.ofPattern("d.M.yyyy")
        // A day range shows only the start in d.M.yyyy; other ranges show start - end.
        val label = if (timeRange == TimeRangeOption.DAY) startDate.format(formatter)
        else "${startDate.format(formatter)} - ${endDate.format(formatter)}"
        // The two flags compare the start with the group's firstDate and the end with today; each
        // turns false once the range reaches that bound.
        return DatePickerUiState(label, startDate > detail.firstDate, endDate < currentDate)
    }

    /**
     * X is the row index, not a time, and labels carry each row's date1 text; 24 rows give x 0 to
     * 23, and no rows give maxX 0.
     */
    private fun SensorDataGraph.toLineChartData() = LineChartData(
        entries = data.mapIndexed { index, row -> LineChartEntry(index.toFloat(), row.value.toFloat(), false) },
        labels = data.map { it.date1 },
        minX = 0f,
        maxX = (data.size - 1).coerceAtLeast(0).toFloat()
    )

    /**
     * One bar series per year, in the order the years first appear, with x as the month number.
     */
    private fun SensorDataGraph.toBarChartYears() = data.groupBy { it.year }.map { (year, rows) ->
        BarChartYear(year.toString(), rows.map { LineChartEntry(it.month.toFloat(), it.value.toFloat(), false) })
    }
}
