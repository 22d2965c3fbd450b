/*
 * Shows the energy screen: it binds the layout's child views by hand, puts a Compose EnergyScreen
 * inside it, and fills a sensor-group spinner from EnergyViewModel LiveData. The view model is
 * created in onCreate. The binding is stored in onCreateView, and initViews and every later helper
 * read it through binding!!, so they must run after onCreateView. User actions from the Compose
 * screen arrive as four lambdas. These rewrite the view model's timeRange, startDate, endDate,
 * selectedSensorId or comparisonSeries, and most of them then ask the view model to reload. The
 * refresh indicator follows the loading result: onUnauthorized turns it on and hideProgress turns
 * it off.
 */
package com.lorsano.app.ui.app.energy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import adapters.SpinnerAdapter
import app.ui.common.BaseResultFragment
import com.lorsano.app.LorsaNoApplication
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.theme.AdamAppTheme
import app.common.resource.NetworkResult
import app.common.resource.ResourceStatus
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.show
import app.common.resource.toCalendar
import com.lorsano.app.utils.toZonedDateTime
import com.google.android.material.appbar.AppBarLayout
import com.jaredrummler.materialspinner.MaterialSpinner
import databinding.InitCopyDateParams
import databinding.OverviewToolbarBinding as ToolbarBinding
import app.api.model3.Sensor
import extensions.observe
import items.SpinnerItem
import ui.model.BarChartYear
import ui.model.EnergyScreenInteractions
import ui.model.LineChartEntry
import java.util.ArrayList
import java.util.Calendar

class EnergyFragment : BaseResultFragment() {

  companion object {
    const val initialIndex = 0

    // Falls back to the first item when no item matches
    fun findSelectedIndex(list: List<SpinnerItem>, sensor: Sensor?): Int {
      list.forEachIndexed { index, item ->
        if (item.label == sensor?.value) return index
      }
      return 0
    }
  }

  override fun getNavigationId(): Int = R.id.EnergyFragment
  /**
   * Set in onCreate from the application graph and reused in initViews; reading it earlier throws
   * UninitializedPropertyAccessException.
   */
  lateinit var viewModelFactory: ViewModelProvider.Factory
  lateinit var viewModel: EnergyViewModel

  /**
   * Null until onCreateView succeeds; every later use dereferences it with !!.
   */
  var binding: InitCopyDateParams? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    viewModelFactory = LorsaNoApplication.graph.viewModelFactory.get()
    // ViewModelProvider keeps one instance per owner and class, so the lookup in initViews returns
    // this same object.
    viewModel = ViewModelProvider(this, viewModelFactory)
      .get(EnergyViewModel::class.java)
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?,
  ): View {
    val view = inflater.inflate(R.layout.fragment_energy, container, false)
    // The id of the first missing child view is reported in the exception below
    var id = R.id.appBarLayout
    val appBarLayout = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.appBarLayout) as AppBarLayout?
    if (appBarLayout != null) {
      id = R.id.compose_view
      val composeView = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.compose_view) as ComposeView?
      if (composeView != null) {
        id = R.id.materialSpinnerView
        val spinner = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.materialSpinnerView) as MaterialSpinner?
        if (spinner != null) {
          id = R.id.noResultsFoundView
          val noResultsFoundView = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.noResultsFoundView) as ConstraintLayout?
          if (noResultsFoundView != null) {
            id = R.id.noResultsTextView
            val noResultsTextView = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.noResultsTextView) as TextView?
            if (noResultsTextView != null) {
              id = R.id.refreshLayout
              val refreshLayout = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.refreshLayout) as SwipeRefreshLayout?
              if (refreshLayout != null) {
                id = R.id.spinnerLayout
                val spinnerLayout = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.spinnerLayout) as ConstraintLayout?
                if (spinnerLayout != null) {
                  id = R.id.toolbar
                  val toolbar = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.toolbar)
                  if (toolbar != null) {
                    val toolbarBinding = ToolbarBinding.bind(toolbar)
                    // The root is cast to ConstraintLayout, so a layout with another root type
                    // fails here with a ClassCastException rather than the NullPointerException
                    // below.
                    val newBinding = InitCopyDateParams(
                      view as ConstraintLayout,
                      appBarLayout,
                      composeView,
                      spinner,
                      noResultsFoundView,
                      noResultsTextView,
                      refreshLayout,
                      spinnerLayout,
                      toolbarBinding,
                      1,
                    )
                    binding = newBinding
                    return newBinding.root
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached only when one of the lookups above returned null; id is still that view's id.
    val resourceName = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $resourceName")
  }

  override fun initViews() {
    setupRefresh(binding!!.refreshLayout as SwipeRefreshLayout)
    // Same instance as viewModel, because the owner and factory are unchanged.
    val model = ViewModelProvider(this, viewModelFactory).get(EnergyViewModel::class.java)
    observe(model.loadingResult, ::onLoadingResultChanged)
    observe(model.sensorGroups, ::onSensorGroupsLoaded)
    ((binding!!.toolbar as ToolbarBinding).titleTextView as TextView).text =
      getString(R.string.drawer_item_energetics)
    (binding!!.composeView as ComposeView).apply {
      // The composition is disposed when the lifecycle of the view tree's owner is destroyed, not
      // when the view is detached.
      setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
      setContent {
        // Starts as Loading, so the indicator is on until the first real result arrives.
        val viewModelState by viewModel.loadingResult.observeAsState(NetworkResult(ResourceStatus.Loading))
        val energyData by viewModel.energyData.observeAsState()
        val energySummary by viewModel.energySummary.observeAsState()
        val chartStatus by viewModel.chartStatus.observeAsState(ResourceStatus.Loading)
        val sensorInfo by viewModel.sensorInfo.observeAsState()
        val chartConfig by viewModel.chartConfig.observeAsState()
        val chartData by viewModel.chartData.observeAsState()
        val comparisonSeries by viewModel.comparisonSeries.observeAsState()
        val showComparison by viewModel.showComparison.observeAsState()
        val comparisonStatus by viewModel.comparisonStatus.observeAsState(ResourceStatus.Loading)
        val isLoading = viewModelState.dataState == ResourceStatus.Loading
        // Runs on every recomposition, so the swipe indicator follows the latest loading status of
        // the view model.
        if (isLoading) onUnauthorized() else hideProgress()
        AdamAppTheme {
          // The screen is composed only while these four values are non-null, which the !! below
          // depend on; the summary, chart data and comparison series may still be null.
          if (energyData != null && sensorInfo != null && chartConfig != null && showComparison != null) {
            EnergyScreen(
              chartStatus,
              comparisonStatus,
              sensorInfo!!,
              chartConfig!!,
              energyData!!,
              energySummary,
              chartData,
              comparisonSeries,
              showComparison!!,
              EnergyScreenInteractions(
                { sensorEntry ->
                  viewModel.chartData.value = null
                  // Both charts are cleared so nothing from the previous sensor stays on screen
                  // while new data loads.
                  viewModel.comparisonSeries.value = null
                  viewModel.selectedSensorId = sensorEntry
                  // Reloads only when energy data has already loaded; otherwise only the id is
                  // stored.
                  viewModel.energyData.value?.let { viewModel.loadEnergyData(it, true) }
                },
                { range ->
                  // Check if there's a change
                  if (range != viewModel.timeRange) {
                    // Each case below rebuilds startDate and endDate for the new range around the
                    // current endDate before reloading.
                    viewModel.timeRange = range
                    val currentDate = viewModel.currentDate
                    when (range) {
                      TimeRangeOption.DAY -> {
                        // A day range is just the current endDate.
                        viewModel.startDate = viewModel.endDate
                      }

                      TimeRangeOption.WEEK -> {
                        // The week is anchored on endDate, clamped so it never lies after
                        // currentDate.
                        if (viewModel.endDate > currentDate) {
                          viewModel.endDate = currentDate
                        }
                        val endDate = viewModel.endDate
                        // Six shifts back give a window that includes both ends; if shiftDate
                        // moves by days, an end on the 14th gives a start on the 8th.
                        viewModel.startDate = viewModel.shiftDate(endDate, -6, range)
                        viewModel.energyData.value?.let { data ->
                          if (viewModel.startDate <= data.firstDate)
                            // The start may not come before the first date that has data.
                            viewModel.startDate = data.firstDate
                        }
                        // If clamping moved the start onto the end's day, for example when data
                        // begins on the end date, the window is pushed forward six steps from the
                        // start instead.
                        if (viewModel.startDate.dayOfMonth == viewModel.endDate.dayOfMonth) {
                          viewModel.endDate = viewModel.shiftDate(viewModel.startDate, 6, range)
                        }
                      }

                      TimeRangeOption.MONTH -> {
                        if (viewModel.endDate > currentDate) {
                          viewModel.endDate = currentDate
                        }
                        // Start becomes day 1 and end the last day of endDate's month. The maximum
                        // is read from that month, for example 29 for February in a leap year.
                        val startDate = viewModel.endDate.toCalendar()
                        startDate[Calendar.DAY_OF_MONTH] = 1
                        val endDate = viewModel.endDate.toCalendar()
                        val maxDay = startDate.getActualMaximum(Calendar.DAY_OF_MONTH)
                        endDate[Calendar.DAY_OF_MONTH] = maxDay
                        viewModel.startDate = startDate.toZonedDateTime()
                        viewModel.endDate = endDate.toZonedDateTime()
                      }

                      TimeRangeOption.YEAR -> {
                        // Covers endDate's whole year from day 1 to day 365 or 366. Unlike MONTH,
                        // endDate is not clamped to currentDate first.
                        val startDate = viewModel.endDate.toCalendar()
                        startDate[Calendar.DAY_OF_YEAR] = 1
                        val endDate = viewModel.endDate.toCalendar()
                        val maxDay = startDate.getActualMaximum(Calendar.DAY_OF_YEAR)
                        endDate[Calendar.DAY_OF_YEAR] = maxDay
                        viewModel.startDate = startDate.toZonedDateTime()
                        viewModel.endDate = endDate.toZonedDateTime()
                      }
                    }
                    // Runs only when the range actually changed; picking the same range again does
                    // nothing.
                    viewModel.reloadData()
                  }
                },
                { period ->
                  val currentSeriesState = viewModel.comparisonSeries
                  when (period) {
                    ComparisonPeriodOption.MONTH -> {
                      // Restores the series held in the view model unchanged; QUARTER and YEAR
                      // below are both derived from that same series.
                      currentSeriesState.value = viewModel.series
                    }

                    ComparisonPeriodOption.QUARTER -> {
                      val barChartSeries = ArrayList<BarChartYear>()
                      // If series is null, no entries are added and an empty list is published.
                      viewModel.series?.forEach { series ->
                        // Sums the entries in groups of three, keyed from 1
                        val map = series.entries.foldIndexed(LinkedHashMap<Int, Float>()) { index, accumulator, entry ->
                          val group = index / 3
                          val sum = accumulator.getOrDefault(group + 1, 0.0f) + entry.yValue
                          accumulator[group + 1] = sum
                          accumulator
                        }
                        // Each quarter key becomes the x value of one bar.
                        val entries = map.entries.map { it.key.toFloat() to it.value }
                        val newEntries = entries.map { (key, value) ->
                          LineChartEntry(key, value, false)
                        }
                        barChartSeries.add(
                          BarChartYear(
                            series.label,
                            newEntries,
                          ),
                        )
                      }
                      currentSeriesState.value = barChartSeries
                    }

                    ComparisonPeriodOption.YEAR -> {
                      val barChartSeries = ArrayList<BarChartYear>()
                      viewModel.series?.forEach { series ->
                        val sum = series.entries.fold(0.0f) { total, entry -> total + entry.yValue }
                        // An empty series gives a single bar with a value of 0.
                        val newEntries = listOf(LineChartEntry(1.0f, sum, false))
                        barChartSeries.add(
                          BarChartYear(
                            series.label,
                            newEntries,
                          ),
                        )
                      }
                      currentSeriesState.value = barChartSeries
                    }
                  }
                },
                { selection ->
                  val currentDate = viewModel.currentDate
                  when (selection) {
                    DatePickerNavigationEvent.NEXT -> {
                      when (viewModel.timeRange) {
                        TimeRangeOption.DAY -> {
                          // Moves one step forward from the start. Unlike WEEK, the result is not
                          // capped at currentDate.
                          viewModel.startDate = viewModel.shiftDate(viewModel.startDate, 1, viewModel.timeRange)
                          viewModel.endDate = viewModel.startDate
                        }

                        TimeRangeOption.WEEK -> {
                          // The new week starts on the old end date, so two neighbouring weeks
                          // share that boundary day.
                          viewModel.startDate = viewModel.endDate
                          viewModel.endDate = viewModel.shiftDate(viewModel.startDate, 6, viewModel.timeRange)
                          if (viewModel.endDate > currentDate) {
                            // A week that would run past today snaps to the last full week ending
                            // on currentDate.
                            viewModel.startDate = viewModel.shiftDate(currentDate, -6, viewModel.timeRange)
                            viewModel.endDate = currentDate
                          }
                        }

                        TimeRangeOption.MONTH -> {
                          viewModel.shiftMonth(1)
                        }

                        TimeRangeOption.YEAR -> {
                          viewModel.shiftYear(1)
                        }
                      }
                    }

                    DatePickerNavigationEvent.PREVIOUS -> {
                      when (viewModel.timeRange) {
                        TimeRangeOption.DAY -> {
                          // The day before the current end date becomes both ends of the range.
                          viewModel.startDate = viewModel.shiftDate(viewModel.endDate, -1, viewModel.timeRange)
                          viewModel.endDate = viewModel.startDate
                        }

                        TimeRangeOption.WEEK -> {
                          // The old start becomes the new end, mirroring NEXT, and the start is
                          // then clamped to the first date with data.
                          viewModel.endDate = viewModel.startDate
                          viewModel.startDate = viewModel.shiftDate(viewModel.endDate, -6, viewModel.timeRange)
                          viewModel.energyData.value?.let { data ->
                            if (viewModel.startDate <= data.firstDate)
                              viewModel.startDate = data.firstDate
                          }
                        }

                        TimeRangeOption.MONTH -> {
                          viewModel.shiftMonth(-1)
                        }

                        TimeRangeOption.YEAR -> {
                          viewModel.shiftYear(-1)
                        }
                      }
                    }

                    DatePickerNavigationEvent.START -> {
                      // Throws if energy data has no value at this moment; the screen is only
                      // shown while the observed value is non-null.
                      val data = viewModel.energyData.value!!
                      val firstDate = data.firstDate
                      // Each case sets startDate from the first data date and returns the matching
                      // end date, which is assigned after the when block.
                      val rangeEnd = when (viewModel.timeRange) {
                        TimeRangeOption.DAY -> {
                          viewModel.startDate = firstDate
                          firstDate
                        }

                        TimeRangeOption.WEEK -> {
                          viewModel.startDate = firstDate
                          viewModel.shiftDate(firstDate, 6, TimeRangeOption.WEEK)
                        }

                        TimeRangeOption.MONTH -> {
                          // Covers the whole month that contains the first data date, even when
                          // data starts in the middle of it.
                          val newDate = firstDate.toCalendar()
                          newDate[Calendar.DAY_OF_MONTH] = 1
                          val endDate = firstDate.toCalendar()
                          val maxDay = newDate.getActualMaximum(Calendar.DAY_OF_MONTH)
                          endDate[Calendar.DAY_OF_MONTH] = maxDay
                          viewModel.startDate = newDate.toZonedDateTime()
                          endDate.toZonedDateTime()
                        }

                        TimeRangeOption.YEAR -> {
                          // Covers the whole year that contains the first data date, from day 1 to
                          // its last day.
                          val newDate = firstDate.toCalendar()
                          newDate[Calendar.DAY_OF_YEAR] = 1
                          val endDate = firstDate.toCalendar()
                          val maxDay = newDate.getActualMaximum(Calendar.DAY_OF_YEAR)
                          endDate[Calendar.DAY_OF_YEAR] = maxDay
                          viewModel.startDate = newDate.toZonedDateTime()
                          endDate.toZonedDateTime()
                        }
                      }
                      viewModel.endDate = rangeEnd
                    }

                    DatePickerNavigationEvent.END -> {
                      when (viewModel.timeRange) {
                        TimeRangeOption.DAY -> {
                          // Jumps to the range that ends today, or for MONTH and YEAR to the whole
                          // month or year that contains today.
                          viewModel.endDate = currentDate
                          viewModel.startDate = currentDate
                        }

                        TimeRangeOption.WEEK -> {
                          viewModel.endDate = currentDate
                          viewModel.startDate = viewModel.shiftDate(currentDate, -6, TimeRangeOption.WEEK)
                        }

                        TimeRangeOption.MONTH -> {
                          val startDate = currentDate.toCalendar()
                          startDate[Calendar.DAY_OF_MONTH] = 1
                          val endDate = currentDate.toCalendar()
                          val maxDay = startDate.getActualMaximum(Calendar.DAY_OF_MONTH)
                          endDate[Calendar.DAY_OF_MONTH] = maxDay
                          viewModel.startDate = startDate.toZonedDateTime()
                          viewModel.endDate = endDate.toZonedDateTime()
                        }

                        TimeRangeOption.YEAR -> {
                          val startDate = currentDate.toCalendar()
                          startDate[Calendar.DAY_OF_YEAR] = 1
                          val endDate = currentDate.toCalendar()
                          val maxDay = startDate.getActualMaximum(Calendar.DAY_OF_YEAR)
                          endDate[Calendar.DAY_OF_YEAR] = maxDay
                          viewModel.startDate = startDate.toZonedDateTime()
                          viewModel.endDate = endDate.toZonedDateTime()
                        }
                      }
                    }
                  }
                  // Every navigation event reloads, including START and END when the dates did not
                  // change.
                  viewModel.reloadData()
                },
              ),
            )
          }
        }
      }
    }
  }

  private fun onSensorGroupsLoaded(sensorGroups: List<Sensor>?) {
    // A null list is ignored, leaving the spinner and the empty view as they are.
    if (sensorGroups != null) {
      if (sensorGroups.isEmpty()) {
        // With no groups, the indicator is stopped here and the spinner is swapped for the
        // no-results view.
        hideProgress()
        (binding!!.spinnerLayout as ConstraintLayout).hide()
        (binding!!.noResultsFoundView as ConstraintLayout).show()
      } else {
        (binding!!.spinnerLayout as ConstraintLayout).show()
        (binding!!.noResultsFoundView as ConstraintLayout).hide()
        // Each group keeps its id and value. After the insert below, group i sits at spinner
        // position i + 1.
        val items = sensorGroups.map { SpinnerItem(it.id, it.value) }.toMutableList()
        // Leading empty entry
        items.add(0, SpinnerItem())
        // Captured so the listener can skip reselecting the group that is already active; it is
        // updated after each real change.
        var selectedSensor = viewModel.selectedSensor.value
        // Falls back to position 0, the empty entry, when no group matches.
        val selectedIndex = findSelectedIndex(items, selectedSensor)
        (binding!!.spinner as MaterialSpinner).setOnClickListener { }
        // Must come after the list is complete, because positions in the adapter and in the
        // listener index the same items list.
        populateSpinner(selectedIndex, items)
        (binding!!.spinner as MaterialSpinner).setOnItemSelectedListener(
          MaterialSpinner.OnItemSelectedListener<Any> { _, position, _, _ ->
            val item = items[position]
            // Choosing an entry with the same label as the current selection does not call the
            // view model again.
            if (item.label != selectedSensor?.value) {
              viewModel.selectSensorGroup(item)
              selectedSensor = viewModel.selectedSensor.value
            }
          },
        )
      }
    }
  }

  override fun loadData() {
    // refreshPending decides between refreshing the data already loaded and loading the groups
    // from scratch.
    if (refreshPending) viewModel.refreshData()
    else viewModel.loadSensorGroups()
  }

  override fun onUnauthorized() {
    (binding!!.refreshLayout as SwipeRefreshLayout).isRefreshing = true
  }

  override fun hideProgress() {
    (binding!!.refreshLayout as SwipeRefreshLayout).isRefreshing = false
  }

  /**
   * The parameter hides the companion constant of the same name. It must be a valid position in
   * the list, or the title lookup throws IndexOutOfBoundsException.
   */
  fun populateSpinner(initialIndex: Int, list: List<SpinnerItem>) {
    // Titles are passed in the same order as the items, so a spinner position maps directly into
    // both lists.
    val spinnerData = list.map { it.title }.toMutableList()
    (binding!!.spinner as MaterialSpinner).setAdapter(SpinnerAdapter(requireContext(), spinnerData, list, initialIndex))
    (binding!!.spinner as MaterialSpinner).text = list[initialIndex].title
  }

  override fun setupRefresh(refreshLayout: SwipeRefreshLayout) {
    // A pull to refresh turns the refresh indicator on and reloads the current data.
    refreshLayout.setOnRefreshListener {
      // The indicator is turned on at once rather than waiting for the loading state to report
      // Loading.
      onUnauthorized()
      viewModel.refreshData()
    }
  }

}
