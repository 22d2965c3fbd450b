/*
 * Runs a workplace's weather screen, which shows current weather, a forecast grid, day history,
 * temperature, rain and wind charts, and a date filter. onCreate injects dependencies, gets the
 * fragment-scoped view model for the navigation workplace id and the activity-scoped date picker
 * model, and sizes the history dialog. onCreateView binds every view by id, and initViews wires
 * the lists and registers observer objects that are handed this fragment for each live value of
 * the view model. A swipe and loadData both end in viewModel.loadAllData, and hideProgress turns
 * the indicator off. The binding and adapters exist only between onCreateView and onDestroyView,
 * so every binding!! access must happen in that window.
 */
package com.lorsano.app.ui.app.workplace_detail.weather

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.lorsano.app.LorsaNoApplication
import com.lorsano.app.services.workplaces.model.detail.WorkplaceDetailScreenType
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.date_picker.DatePickerSharedViewModel
import com.lorsano.app.ui.app.workplace_detail.weather.list.WeatherForecastRecyclerAdapter
import com.lorsano.app.ui.app.workplace_detail.weather.list.WeatherHistoryDaysRecyclerAdapter
import com.lorsano.app.ui.base.BaseBarChart
import com.lorsano.app.ui.base.BaseDateSelectViewModel
import com.lorsano.app.ui.base.BaseLineChart
import com.lorsano.app.ui.base.BaseWorkplaceDetailViewModel
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.show
import com.google.android.material.appbar.AppBarLayout
import app.ui.binding.DateFilterBinding
import app.common.resource.NetworkResult
import databinding.FragmentWorkplaceWeatherBinding
import databinding.ToolbarBinding
import com.lorsano.app.utils.toGregorianCalendar
import app.factory.login.BaseWorkplaceDetailFragment
import javax.inject.Inject
import kotlin.math.roundToInt
import extensions.observe
import me.zhanghai.android.materialprogressbar.MaterialProgressBar
import tg.ActionWorkplaceWeatherFragmentToDatePickerBottomFragment
import tg.ActionWorkplaceWeatherFragmentToGalriTixBottomFragment
import tg.WorkplaceWeatherFragmentArgs

/**
 * Dependencies come by field injection in onCreate, not through a constructor, so viewModelFactory
 * can be read only after the inject call has run.
 */
class WorkplaceWeatherFragment : BaseWorkplaceDetailFragment() {

    /**
     * Resolved lazily from the fragment arguments on first read, which happens in onCreate when
     * the workplace id is copied into the view model.
     */
    private val navArgs: WorkplaceWeatherFragmentArgs by navArgs()
    override fun getNavigationId(): Int = R.id.WorkplaceWeatherFragment

    /**
     * Non-null only from a successful onCreateView until onDestroyView. It is internal so that
     * helper classes in this module that receive the fragment can reach the views.
     */
    internal var binding: FragmentWorkplaceWeatherBinding? = null

    lateinit var viewModel: WorkplaceWeatherViewModel

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun getWorkplaceDetailViewModel(): BaseWorkplaceDetailViewModel = viewModel

    /**
     * All three adapters are created in initViews and dropped in onDestroyView. historyAdapter is
     * not put on a list in the screen itself and is attached only inside the history dialog.
     */
    internal var forecastAdapter: WeatherForecastRecyclerAdapter? = null
    internal var weatherDaysAdapter: WeatherHistoryDaysRecyclerAdapter? = null
    internal var historyAdapter: WeatherHistoryDaysRecyclerAdapter? = null

    /**
     * Throws if read before the views are bound or after onDestroyView, because of the non-null
     * assertion.
     */
    override val appToolbarBinding: ToolbarBinding
        get() = binding!!.toolbar

    override val screenType: WorkplaceDetailScreenType
        get() = WorkplaceDetailScreenType.WEATHER

    /**
     * Set to true only by the swipe listener here. It is internal so that code outside this class
     * can read or reset it.
     */
    internal var isRefreshing = false
    /**
     * Pixel height for the history dialog list. The 400 applies only until onCreate replaces it
     * with a share of the screen height.
     */
    private var historyDialogHeight = 400

    override fun getBinding(): DateFilterBinding = binding!!.workplaceFilters.workplaceDateFilter
    override fun getDateSelectViewModel(): BaseDateSelectViewModel = viewModel
    private lateinit var sharedDatePickerViewModel: DatePickerSharedViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LorsaNoApplication.graph.inject(this)
        // Scoped to this fragment, so the same instance survives configuration changes and is
        // returned again by the lookup in initViews.
        viewModel = ViewModelProvider(this, viewModelFactory).get(WorkplaceWeatherViewModel::class.java)
        viewModel.workplaceId = navArgs.workplaceId

        // Scoped to the activity, so the date picker bottom sheet, which runs in the same
        // activity, gets this same instance and can pass the chosen dates back through it.
        sharedDatePickerViewModel = ViewModelProvider(requireActivity()).get(DatePickerSharedViewModel::class.java)

        val screenHeight = resources.displayMetrics.heightPixels
        // Takes 80 percent of the screen height. For example, 2000 pixels gives 1600.0, and 1333
        // pixels gives 1066.4, which rounds to 1066.
        val dialogHeight = screenHeight * 0.80
        historyDialogHeight = dialogHeight.roundToInt()
    }

    //region Lifecycle

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val rootView = inflater.inflate(R.layout.fragment_workplace_weather, container, false)

        // Remembers the id being looked up, so a missing view can be reported by its resource name
        var missingViewId = R.id.actualWeatherLayout
        // Each lookup leaves this block as soon as a view is missing. missingViewId then still
        // holds that view's id for the exception after the block.
        run {
            val actualWeatherLayout = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(rootView, missingViewId) as LinearLayout? ?: return@run
            missingViewId = R.id.actualWeatherProgress
            val actualWeatherProgress = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(rootView, missingViewId) as MaterialProgressBar? ?: return@run
            missingViewId = R.id.actualWeatherTitle
            // The title, app bar and scroll view are only checked for presence. The binding
            // constructor takes no parameter for them, so they are not kept.
            androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(rootView, missingViewId) as TextView? ?: return@run
            missingViewId = R.id.appBarLayout
            androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(rootView, missingViewId) as AppBarLayout? ?: return@run
            missingViewId = R.id.forecastNoDataLabel
            val forecastNoDataLabel = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(rootView, missingViewId) as TextView? ?: return@run
            missingViewId = R.id.forecastRecyclerView
            val forecastRecyclerView = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(rootView, missingViewId) as RecyclerView? ?: return@run
            missingViewId = R.id.forecastTitle
            val forecastTitle = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(rootView, missingViewId) as TextView? ?: return@run
            missingViewId = R.id.historyRecyclerView
            val historyRecyclerView = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(rootView, missingViewId) as RecyclerView? ?: return@run
            missingViewId = R.id.lastUpdateLabel
            val lastUpdateLabel = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(rootView, missingViewId) as TextView? ?: return@run
            missingViewId = R.id.nestedScrollView
            androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(rootView, missingViewId) as NestedScrollView? ?: return@run
            missingViewId = R.id.precipitationBarChart
            val precipitationBarChart = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(rootView, missingViewId) as BaseBarChart? ?: return@run
            missingViewId = R.id.precipitationChartProgress
            val precipitationChartProgress = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(rootView, missingViewId) as MaterialProgressBar? ?: return@run
            missingViewId = R.id.precipitationChartTitle
            val precipitationChartTitle = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(rootView, missingViewId) as TextView? ?: return@run
            missingViewId = R.id.precipitationNoDataLabel
            val precipitationNoDataLabel = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(rootView, missingViewId) as TextView? ?: return@run
            missingViewId = R.id.rootLayout
            val rootLayout = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(rootView, missingViewId) as LinearLayout? ?: return@run
            missingViewId = R.id.swipeRefreshLayout
            val swipeRefreshLayout = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(rootView, missingViewId) as SwipeRefreshLayout? ?: return@run
            missingViewId = R.id.temperatureChartProgress
            val temperatureChartProgress = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(rootView, missingViewId) as MaterialProgressBar? ?: return@run
            missingViewId = R.id.temperatureChartTitle
            val temperatureChartTitle = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(rootView, missingViewId) as TextView? ?: return@run
            missingViewId = R.id.temperatureLineChart
            val temperatureLineChart = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(rootView, missingViewId) as BaseLineChart? ?: return@run
            missingViewId = R.id.temperatureNoDataLabel
            val temperatureNoDataLabel = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(rootView, missingViewId) as TextView? ?: return@run
            missingViewId = R.id.toolbar
            val toolbarView = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(rootView, missingViewId) as View? ?: return@run
            // The toolbar is an included layout, so it gets its own nested binding rather than a
            // single view reference.
            val toolbar = ToolbarBinding.bind(toolbarView)
            missingViewId = R.id.weatherDaysNoDataLabel
            val weatherDaysNoDataLabel = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(rootView, missingViewId) as TextView? ?: return@run
            missingViewId = R.id.weatherDaysProgress
            val weatherDaysProgress = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(rootView, missingViewId) as MaterialProgressBar? ?: return@run
            missingViewId = R.id.weatherForecastProgress
            val weatherForecastProgress = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(rootView, missingViewId) as MaterialProgressBar? ?: return@run
            missingViewId = R.id.weatherHistoryTitle
            val weatherHistoryTitle = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(rootView, missingViewId) as TextView? ?: return@run
            missingViewId = R.id.windBarChart
            val windBarChart = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(rootView, missingViewId) as BaseBarChart? ?: return@run
            missingViewId = R.id.windChartProgress
            val windChartProgress = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(rootView, missingViewId) as MaterialProgressBar? ?: return@run
            missingViewId = R.id.windChartTitle
            val windChartTitle = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(rootView, missingViewId) as TextView? ?: return@run
            missingViewId = R.id.windNoDataLabel
            val windNoDataLabel = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(rootView, missingViewId) as TextView? ?: return@run
            missingViewId = R.id.workplaceFilters
            val workplaceFiltersView = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(rootView, missingViewId) as View? ?: return@run
            // The filter area is wrapped in its nested binding, which is where the date filter
            // returned by getBinding comes from.
            val workplaceFilters = FragmentWorkplaceWeatherBinding.Filters.bind(workplaceFiltersView)

            // Arguments are positional and must follow the constructor's parameter order. Adding a
            // view needs a lookup above and an argument in the matching place.
            binding =
                FragmentWorkplaceWeatherBinding(
                rootView as CoordinatorLayout,
                actualWeatherLayout,
                actualWeatherProgress,
                forecastNoDataLabel,
                forecastRecyclerView,
                forecastTitle,
                historyRecyclerView,
                lastUpdateLabel,
                precipitationBarChart,
                precipitationChartProgress,
                precipitationChartTitle,
                precipitationNoDataLabel,
                rootLayout,
                swipeRefreshLayout,
                temperatureChartProgress,
                temperatureChartTitle,
                temperatureLineChart,
                temperatureNoDataLabel,
                toolbar,
                weatherDaysNoDataLabel,
                weatherDaysProgress,
                weatherForecastProgress,
                weatherHistoryTitle,
                windBarChart,
                windChartProgress,
                windChartTitle,
                windNoDataLabel,
                workplaceFilters
            )

            // Turns the swipe indicator on as soon as the views exist, so the screen shows as
            // loading until hideProgress clears it.
            onUnauthorized()

            // Returning here leaves onCreateView, so the throw below is reached only when a lookup
            // failed.
            return binding!!.root
        }
        // If forecastTitle were missing, for example, the message would give that id's full
        // resource name instead of a bare number.
        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(missingViewId))
    }


    override fun onDestroyView() {
        // The lists drop their adapters before the references are cleared, so lists and adapters
        // do not keep each other alive after the view is gone. binding is nulled before super
        // runs.
        binding!!.firstList.adapter = null
        binding!!.secondList.adapter = null
        forecastAdapter = null
        weatherDaysAdapter = null
        historyAdapter = null
        binding = null
        super.onDestroyView()
    }

    //endregion

    override fun initViews() {
        super.initViews()

        // Shows the filter container, then the date filter inside it. Both are needed for the date
        // field to be visible.
        binding!!.workplaceFilters.workplaceFilters.show()

        binding!!.workplaceFilters.workplaceDateFilter.root.show()

        binding!!.swipeRefreshLayout.setOnRefreshListener {
            // The flag is set and the data reloaded. Completion clears the indicator through the
            // loading observer below.
            isRefreshing = true
            loadData()
        }

        // A vertical list for the day history, using the activity as the context.
        val historyLayoutManager = LinearLayoutManager(requireActivity())

        binding!!.secondList.layoutManager = historyLayoutManager

        // This adapter gets onDisplayAllClicked as its callback, so it can open the full history
        // dialog. The dialog's own adapter below is built without one.
        weatherDaysAdapter = WeatherHistoryDaysRecyclerAdapter(::onDisplayAllClicked)
        binding!!.secondList.adapter = weatherDaysAdapter

        // A vertical grid with three columns, so the fourth forecast item starts the second row.
        val gridLayoutManager =
            GridLayoutManager(requireActivity(), 3, GridLayoutManager.VERTICAL, false)
        binding!!.firstList.layoutManager = gridLayoutManager

        forecastAdapter = WeatherForecastRecyclerAdapter()
        binding!!.firstList.adapter = forecastAdapter

        historyAdapter = WeatherHistoryDaysRecyclerAdapter()

        // Same owner and class as in onCreate, so this is the same instance as viewModel.
        val workPlaceDetailViewModel: WorkplaceWeatherViewModel =
            ViewModelProvider(
                this,
                viewModelFactory
            ).get(WorkplaceWeatherViewModel::class.java)

        // loading turns true once all loaders have finished.
        observe(workPlaceDetailViewModel.loading, OnAllDataLoadedFunction(this))

        observe(workPlaceDetailViewModel.workplaceDetail, OnWorkplaceLoadedFunction(this))

        // Every single event rebuilds the date selector.
        observe(workPlaceDetailViewModel.singleEvent) {
            initDateSelect()
        }

        observe(workPlaceDetailViewModel.sections, SpinnerScreenTypesLoadedCallback(this))

        // Messages are shown as long toasts. A null message shows nothing.
        observe(workPlaceDetailViewModel.toastEvent) {
            toastObserverWithLength(isShort = false).onChanged(it)
        }

        observe(workPlaceDetailViewModel.forecastData, WeatherForecastLoadedCallback(this))

        observe(workPlaceDetailViewModel.actualWeatherData, ActualWeatherLoadedCallback(this))

        observe(workPlaceDetailViewModel.dayListData, WeatherDaysLoadedCallback(this))

        // The loaders put the temperature, rain and wind charts in selectedForecast, selectedDay
        // and selectedHour.
        observe(workPlaceDetailViewModel.selectedForecast, TemperatureChartLoadedFunction(this))

        observe(workPlaceDetailViewModel.selectedDay, OnRainChartLoadedFunction(this))

        observe(workPlaceDetailViewModel.selectedHour, OnWindChartLoadedFunction(this))

        observe(workPlaceDetailViewModel.temperatureChartData, OnTempChartResultFunction(this))

        observe(workPlaceDetailViewModel.rainChartData, OnRainChartResultFunction(this))

        observe(workPlaceDetailViewModel.windChartData, OnWindChartResultFunction(this))

        observe(workPlaceDetailViewModel.weatherDaysData, OnWeatherDaysResultFunction(this))

        // Bound to the view lifecycle, so the date callback stops before onDestroyView clears the
        // binding.
        sharedDatePickerViewModel.observeSelectedDates(
            viewLifecycleOwner,
            DateCheckResultFunction(this)
        )
    }

    // Shows the whole weather history in a dialog that loads further pages while scrolling
    private fun onDisplayAllClicked() {
        // A new dialog is built on each tap, but the same historyAdapter is reused every time.
        val dialog = Dialog(requireActivity())
        dialog.setContentView(R.layout.dialog_whole_weather_history)

        val fullAdapter = dialog.findViewById<RecyclerView>(R.id.fullHistoryRecyclerAdapter)
        // Changes the height on the existing layout params before the dialog is shown, so the list
        // takes its fixed size from the first layout.
        fullAdapter.layoutParams.height = historyDialogHeight
        fullAdapter.layoutManager = LinearLayoutManager(requireActivity())
        fullAdapter.adapter = historyAdapter
        // The listener gets this fragment and the list's layout manager so it can tell when to
        // load the next page.
        fullAdapter.addOnScrollListener(WorkplaceWeatherPaginationListener(this, fullAdapter.layoutManager))

        dialog.findViewById<ImageView>(R.id.closeButton).setOnClickListener {
            // Detaching the adapter on close means the shared historyAdapter is attached to no
            // list until the next dialog sets it again.
            fullAdapter.adapter = null
            dialog.hide()
        }

        dialog.show()
    }

    /**
     * Does not reload in place. It opens a bottom sheet and passes the current workplace id and
     * the WEATHER screen type.
     */
    override fun reloadData() {
        navigateFromCurrent(
            ActionWorkplaceWeatherFragmentToGalriTixBottomFragment(viewModel.workplaceId, WorkplaceDetailScreenType.WEATHER)
        )
    }


    /**
     * Used by the swipe listener and by any base class caller. All loading goes through the view
     * model's loadAllData.
     */
    override fun loadData() {
        viewModel.loadAllData()
    }

    /** Shows each message as a toast, short or long. */
    private fun toastObserverWithLength(isShort: Boolean) = Observer<String?> { message ->
        if (message != null) {
            // With isShort false, as in initViews, the toast uses LENGTH_LONG.
            Toast.makeText(requireContext(), message, if (isShort) Toast.LENGTH_SHORT else Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Declared public so that code holding this fragment can end the refresh indicator.
     */
    public override fun hideProgress() {
        binding!!.swipeRefreshLayout.isRefreshing = false
    }

    // Public so that LoadingResultChangedCallback can hand the screen's loading result to it.
    public override fun handleResult(result: NetworkResult<*>?) = super.handleResult(result)

    /**
     * Only turns the refresh indicator on. onCreateView calls it once the views are bound.
     */
    override fun onUnauthorized() {
        binding!!.swipeRefreshLayout.isRefreshing = true
    }

    override fun onDateFieldClick() {
        // The view model's range is converted to GregorianCalendar for the navigation arguments.
        // It is sent with the picker's initial values and the user's selection so the sheet opens
        // in the current state.
        val from = viewModel.dateFrom.toGregorianCalendar()
        val to = viewModel.dateTo.toGregorianCalendar()
        navigateFromCurrent(
            ActionWorkplaceWeatherFragmentToDatePickerBottomFragment(
                from,
                to,
                viewModel.datePickerInitValues,
                viewModel.userSelection
            )
        )
    }

    companion object{

        /**
         * Hides the four given views in one call. Because it sits in the companion object, callers
         * need no fragment instance, only the views.
         */
        fun hideViews(
            historyRecyclerView: View,
            layoutActualWeatherLayout: View,
            textActualWeatherTitle: TextView,
            layoutActualWeatherProgress: MaterialProgressBar
        ) {
            historyRecyclerView.hide()
            layoutActualWeatherLayout.hide()
            textActualWeatherTitle.hide()
            layoutActualWeatherProgress.hide()
        }

    }

}
