/*
 * Shows a workplace's daily food menu: a horizontal strip of days, the user's orders for the
 * selected day with a total, and that day's menu split into meal groups. onCreate gets the view
 * models and passes the workplace id from the navigation args; initViews then observes the view
 * model's LiveData. A loaded day list picks a selected date and calls loadDailyMenu, whose result
 * makes onDailyMenuDetailLoaded rebuild the order and menu containers. Day clicks, date picker
 * results and shared order changes feed back into the view model, while order and meal clicks open
 * bottom sheets. The binding exists only between onCreateView and onDestroyView, and every `!!`
 * access depends on that.
 */
package com.lorsano.app.ui.app.workplace_detail.food.overview

import app.food.overview.DailyMenuDayAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import food.DailyMenuGroupBinder
import food.DailyMenuMealBinder
import food.DailyMenuOrderBinder
import com.lorsano.app.LorsaNoApplication
import api.food.DailyMenuDay
import com.lorsano.app.services.food.model.DailyMenuDetail
import com.lorsano.app.services.food.model.DailyMenuOrder
import app.vehicle.Workplace
import com.lorsano.app.services.workplaces.model.detail.WorkplaceDetailScreenType
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.AppActivityContract
import com.lorsano.app.ui.app.date_picker.DatePickerSharedViewModel
import app.datepicker.result.DatePickerSelectedResult
import com.lorsano.app.utils.downloadFileWithDefaults
import com.lorsano.app.utils.fileDownloadContext
import app.common.resource.formatZonedDate
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.setOnDebouncedClick
import com.lorsano.app.utils.setVisibleState
import com.lorsano.app.utils.show
import com.lorsano.app.utils.toGregorianCalendar
import databinding.FragmentWorkplaceFoodOverviewBinding
import databinding.FragmentWorkplaceFoodOverviewGroupHeaderViewBinding
import databinding.FragmentWorkplaceFoodOverviewMealItemViewBinding
import databinding.FragmentWorkplaceFoodOverviewOrderDaySummaryViewBinding
import databinding.FragmentWorkplaceFoodOverviewOrderItemViewBinding
import app.food.navigation.ActionFoodFragmentToCancelOrderBottomFragment
import app.food.navigation.ActionFoodFragmentToDatePickerBottomFragment
import app.food.navigation.ActionFoodFragmentToFoodOrderBottomFragment
import app.food.navigation.ActionFoodFragmentToWorkplaceOverviewFragment
import app.food.navigation.ActionFoodFragmentToGalriTixBottomFragment
import app.food.navigation.FoodOverviewFragmentArgs
import extensions.createItemContainer
import extensions.observe
import formatting.asCurrency
import reporting.report
import foodshared.FoodSharedViewModel
import app.model3.CountedLabel
import app.factory.login.BaseWorkplaceDetailFragment

class FoodOverviewFragment : BaseWorkplaceDetailFragment() {

    /**
     * Navigation destination id handed to the base class through getNavigationId.
     */
    private val layoutId = R.id.FoodOverviewFragment
    /**
     * Set in onCreateView and cleared in onDestroyView, so any use outside that window throws a
     * NullPointerException.
     */
    var binding: FragmentWorkplaceFoodOverviewBinding? = null
    /**
     * Handed to the day strip each time a non-empty day list arrives, and dropped in
     * onDestroyView.
     */
    private var recycledViewPool: RecyclerView.RecycledViewPool? = RecyclerView.RecycledViewPool()
    /**
     * Supplies workplaceId and the optional restaurant name and place shown in the toolbar.
     */
    private val navArgs by navArgs<FoodOverviewFragmentArgs>()
    /**
     * Assigned in onCreate from the application component, and reused in initViews to reach the
     * same view model.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: FoodOverviewViewModel
    /**
     * Activity-scoped, so dates chosen in the date picker bottom sheet reach this fragment through
     * onSuccessDateCheck.
     */
    lateinit var sharedDatePickerViewModel: DatePickerSharedViewModel
    lateinit var foodSharedViewModel: FoodSharedViewModel
    /**
     * Rebuilt for each non-empty day list and released in onDestroyView.
     */
    private var dailyMenuDaysAdapter: DailyMenuDayAdapter? = null

    override fun getNavigationId() = layoutId

    /**
     * Reloading navigates to a bottom sheet with the workplace id and the FOOD screen type instead
     * of fetching in place.
     */
    override fun reloadData() {
        val action = ActionFoodFragmentToGalriTixBottomFragment(viewModel.workplaceId, WorkplaceDetailScreenType.FOOD)
        navigateFromCurrent(action)
    }

    override val screenType get() = WorkplaceDetailScreenType.FOOD

    override fun getDateSelectViewModel() = viewModel

    override fun getWorkplaceDetailViewModel() = viewModel

    /**
     * The date filter binding that the base class uses for its date selection views.
     */
    override fun getBinding() = binding!!.workplaceFilters.workplaceDateFilter

    override val appToolbarBinding get() = binding!!.toolbar

    override fun initDateSelect() {
        super.initDateSelect()
        updateDateRange()
    }

    /**
     * Opens the date picker without the time row, seeded with the current range, the picker's
     * initial values and the user's earlier selection.
     */
    override fun onDateFieldClick() {
        viewModel.datePickerInitValues.showTimeRow = false
        val dateFrom = viewModel.dateFrom.toGregorianCalendar()
        val dateTo = viewModel.dateTo.toGregorianCalendar()
        val directions = ActionFoodFragmentToDatePickerBottomFragment(
            dateFrom,
            dateTo,
            viewModel.datePickerInitValues,
            viewModel.userSelection
        )
        navigateFromCurrent(directions)
    }

    override fun hideProgress() {
        binding!!.swipeRefreshLayout.isRefreshing = false
    }

    /**
     * Turns the refresh spinner on, the reverse of hideProgress.
     */
    override fun onUnauthorized() {
        binding!!.swipeRefreshLayout.isRefreshing = true
    }

    override fun loadData() {
        viewModel.loadAllData()
    }

    //region [ Lifecycle ]

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModelFactory = LorsaNoApplication.appComponent.viewModelFactory()
        // Fragment-scoped view model; workplaceId must be set here before initViews starts any
        // loading.
        viewModel = ViewModelProvider(this, viewModelFactory)[FoodOverviewViewModel::class.java]
        viewModel.workplaceId = navArgs.workplaceId
        sharedDatePickerViewModel = ViewModelProvider(requireActivity())[DatePickerSharedViewModel::class.java]
        foodSharedViewModel = ViewModelProvider(requireActivity())[FoodSharedViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentWorkplaceFoodOverviewBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        // Detaching the adapter releases its click callback, which refers back to this fragment,
        // before the binding is dropped.
        binding!!.menuDaysScrollView.adapter = null
        dailyMenuDaysAdapter = null
        recycledViewPool = null
        binding = null
        super.onDestroyView()
    }

    //endregion

    //region [ Setup UI ]

    override fun initViews() {
        super.initViews()
        (requireActivity() as AppActivityContract).selectTab(AppActivityContract.ApplicationBottomTabItem.OVERVIEW)
        binding!!.run {
            workplaceFilters.root.show()
            workplaceFilters.workplaceDateFilter.root.show()
            setupRefresh(swipeRefreshLayout)
        }
        // Same owner and factory as in onCreate, so this returns the viewModel instance already
        // held.
        ViewModelProvider(this, viewModelFactory)[FoodOverviewViewModel::class.java].run {

            observe(workplaceDetail, this@FoodOverviewFragment::onWorkplaceLoaded)

            observe(sections, this@FoodOverviewFragment::onSpinnerScreenTypesLoaded)

            // Re-running initDateSelect also refreshes the date range labels through
            // updateDateRange.
            observe(singleEvent) { initDateSelect() }

            observe(loadingResult, this@FoodOverviewFragment::onLoadingResultChanged)

            observe(dailyMenuDays, this@FoodOverviewFragment::onDailyMenuDaysLoaded)

            observe(dailyMenu, this@FoodOverviewFragment::onDailyMenuDetailLoaded)

            // Hides both the orders and menu sections and shows the "no daily menu for the current
            // day" message.
            observe(dailyMenuRefreshEvent) {
                binding!!.run {
                    myOrdersLayout.hide()
                    dailyMenuLayout.hide()
                    noMenuAvailableText.text = getString(R.string.workplace_food_overview_no_daily_menu_available_for_current_day)
                    noMenuAvailableLayout.show()
                }
            }

            // Navigates back to the workplace overview for the same workplace, passing false as
            // the second argument.
            observe(dailyMenuDaysRefreshEvent) {
                navigateFromCurrent(ActionFoodFragmentToWorkplaceOverviewFragment(viewModel.workplaceId, false))
            }
        }

        sharedDatePickerViewModel.observeSelectedDates(viewLifecycleOwner, ::onSuccessDateCheck)
        // Any emission of ordersChanged reloads the menu for the currently selected date.
        foodSharedViewModel.ordersChanged.observe(viewLifecycleOwner) {
            viewModel.loadDailyMenu()
        }

        // Toolbar texts are set only with food access; missing nav args show as empty text.
        if (viewModel.preferences.hasFoodAccess()) {
            binding!!.toolbar.subtitle.text = navArgs.restaurantPlace ?: ""
            binding!!.toolbar.title.text = navArgs.restaurantName ?: ""
        }
    }

    /**
     * Adds a FOOD bookmark with count "0" when the user has food access and none is present. For
     * example, [A, B] becomes [A, B, FOOD], while a list that already holds FOOD passes through
     * unchanged. A null list is treated as empty.
     */
    override fun onSpinnerScreenTypesLoaded(bookmarks: List<CountedLabel>?) {
        val foodBookmark = bookmarks?.find { it.title == WorkplaceDetailScreenType.FOOD.value }
        val newBookmarks: MutableList<CountedLabel> = mutableListOf()
        newBookmarks.addAll(bookmarks ?: emptyList())
        if (viewModel.preferences.hasFoodAccess() && foodBookmark == null) {
            newBookmarks.add(
                Workplace.AvailableBookmark(
                    getString(R.string.workplace_food_overview_title),
                    "0",
                    WorkplaceDetailScreenType.FOOD.value
                )
            )
        }
        super.onSpinnerScreenTypesLoaded(newBookmarks.toList())
    }

    private fun updateDateRange() {
        binding!!.workplaceFilters.workplaceDateFilter.run {
            calendarFromValue.text = viewModel.dateFrom.formatZonedDate()
            (calendarToValue as TextView).text = viewModel.dateTo.formatZonedDate()
        }
    }

    /**
     * A null or empty list returns early and leaves the current adapter, selection and menu as
     * they are.
     */
    private fun onDailyMenuDaysLoaded(response: List<DailyMenuDay>?) {
        val days = response
        if (days == null || days.isEmpty()) return
        dailyMenuDaysAdapter = DailyMenuDayAdapter(::onFoodDayItemClick)
        dailyMenuDaysAdapter?.days = days
        binding!!.menuDaysScrollView.adapter = dailyMenuDaysAdapter
        val layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false)
        binding!!.menuDaysScrollView.layoutManager = layoutManager
        binding!!.menuDaysScrollView.setHasFixedSize(true)
        binding!!.menuDaysScrollView.setRecycledViewPool(recycledViewPool)
        // Selects the first day that is today or not in the past; if there is none, the first
        // day in the list is used. For [past Mon, today Tue, Wed] that is Tue, and for [today Tue,
        // Wed] it is Tue.
        viewModel.selectedDate = days.firstOrNull { it.isCurrentDay || !it.isPastDay }?.date ?: days[0].date
        // The strip highlights the chosen date before that date's menu is requested.
        dailyMenuDaysAdapter?.updateCurrentDate(viewModel.selectedDate)
        viewModel.loadDailyMenu()
    }

    /**
     * Rebuilds both the orders container and the menu container from scratch each time the view
     * model publishes a menu.
     */
    private fun onDailyMenuDetailLoaded(response: DailyMenuDetail?) {
        val binding = binding!!
        binding.myOrdersView.removeAllViewsInLayout()
        // A null response or one without orders hides the orders section; otherwise the "no menu"
        // message is hidden.
        if (response == null || response.orders.isNullOrEmpty()) binding.myOrdersLayout.hide() else {
            binding.noMenuAvailableLayout.hide()
            binding.myOrdersLayout.show()
            val myOrdersView = binding.myOrdersView
            // Each order gets its own container. If binding fails, the error is reported and the
            // empty container is still added, so later orders still appear.
            response.orders.forEach { order ->
                val orderLayout = createItemContainer(requireContext())
                orderLayout.weightSum = 1f
                val orderBinder = DailyMenuOrderBinder(order, ::onOrderItemClick)
                val orderBinding = FragmentWorkplaceFoodOverviewOrderItemViewBinding.inflate(
                    layoutInflater,
                    orderLayout,
                    false
                )
                try {
                    orderBinder.bind(orderBinding)
                    orderLayout.addView(orderBinding.root)
                } catch (error: Exception) {
                    error.report()
                }
                myOrdersView.addView(orderLayout)
            }
            // After the orders comes a summary row with ordersTotalPrice formatted as currency,
            // followed by a divider.
            val summaryLayout = createItemContainer(requireContext())
            summaryLayout.weightSum = 1f
            val summaryBinding = FragmentWorkplaceFoodOverviewOrderDaySummaryViewBinding.inflate(
                layoutInflater,
                summaryLayout,
                false
            )
            try {
                summaryBinding.orderTotal.text = response.ordersTotalPrice.asCurrency()
                summaryLayout.addView(summaryBinding.root)
            } catch (error: Exception) {
                error.report()
            }
            myOrdersView.addView(summaryLayout)
            val divider = layoutInflater.inflate(R.layout.view_horizontal_divider, myOrdersView, false)
            try {
                myOrdersView.addView(divider)
            } catch (error: Exception) {
                error.report()
            }
        }

        binding.dailyMenuView.removeAllViewsInLayout()
        // The download button's visibility and click handler change only when a response exists.
        // The handler uses this response's URL and file name.
        response?.run {
            val showMenuFileDownloadButton = menuFileDownloadUrl.isNotBlank()
            binding.menuFileDownloadButtonLayout.root.setVisibleState(showMenuFileDownloadButton)
            binding.menuFileDownloadButtonLayout.root.setOnDebouncedClick {
                this@FoodOverviewFragment.fileDownloadContext().downloadFileWithDefaults(
                    url = menuFileDownloadUrl,
                    fileName = menuFileName,
                    title = menuFileName
                )
            }
        }
        // With no response or no groups, the menu section stays visible but its list is hidden,
        // and the "no meals to order" text is shown.
        if (response == null || response.groups.isNullOrEmpty()) {
            binding.dailyMenuLayout.show()
            binding.dailyMenuView.hide()
            binding.noMenuAvailableText.text = getString(R.string.workplace_food_overview_no_meals_to_order)
            binding.noMenuAvailableLayout.show()
        } else {
            binding.dailyMenuLayout.show()
            binding.dailyMenuView.show()
            binding.noMenuAvailableLayout.hide()
            val dailyMenuView = binding.dailyMenuView
            // Each group adds a header container followed by one container per meal, all flat in
            // dailyMenuView.
            response.groups.forEach { group ->
                val groupLayout = createItemContainer(requireContext())
                val groupBinder = DailyMenuGroupBinder(group)
                val headerBinding = FragmentWorkplaceFoodOverviewGroupHeaderViewBinding.inflate(
                    layoutInflater,
                    groupLayout,
                    false
                )
                try {
                    groupBinder.bind(headerBinding)
                    groupLayout.addView(headerBinding.root)
                } catch (error: Exception) {
                    error.report()
                }
                dailyMenuView.addView(groupLayout)
                group.meals.forEachIndexed { index, meal ->
                    // The last meal of a group is flagged for its item layout
                    if (index + 1 == group.meals.size) meal.isLast = true
                    val mealLayout = createItemContainer(requireContext())
                    val mealBinder = DailyMenuMealBinder(meal, ::onMealItemClick)
                    val mealBinding = FragmentWorkplaceFoodOverviewMealItemViewBinding.inflate(
                        layoutInflater,
                        mealLayout,
                        false
                    )
                    try {
                        mealBinder.bind(mealBinding)
                        mealLayout.addView(mealBinding.root)
                    } catch (error: Exception) {
                        error.report()
                    }
                    dailyMenuView.addView(mealLayout)
                }
            }
        }
    }

    //endregion

    //region [ Navigation Event Handling ]

    private fun onFoodDayItemClick(day: DailyMenuDay) {
        // Same order as in onDailyMenuDaysLoaded: store the date, highlight it, then load its
        // menu.
        viewModel.selectedDate = day.date
        dailyMenuDaysAdapter?.updateCurrentDate(viewModel.selectedDate)
        viewModel.loadDailyMenu()
    }

    private fun onOrderItemClick(dailyMenuOrder: DailyMenuOrder) {
        val action = ActionFoodFragmentToCancelOrderBottomFragment(dailyMenuOrder)
        navigateFromCurrent(action)
    }

    private fun onMealItemClick(mealId: String) {
        // Falls back to an empty menu id when no menu has been loaded yet.
        val dailyMenuId = viewModel.dailyMenu.value?.id ?: ""
        val action = ActionFoodFragmentToFoodOrderBottomFragment(dailyMenuId, mealId)
        navigateFromCurrent(action)
    }

    //endregion [ Navigation Event Handling ]

    //region [ Activity Events ]

    override fun onSuccessDateCheck(result: DatePickerSelectedResult) {
        // The base class handles the picked range first, then the labels show the view model's
        // updated dates.
        super.onSuccessDateCheck(result)
        updateDateRange()
    }

    //endregion
}
