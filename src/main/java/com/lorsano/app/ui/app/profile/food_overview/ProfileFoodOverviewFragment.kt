/*
 * Shows a profile detail screen for food with two tabs: the user's orders, which are paged and can
 * be cancelled, and restaurants, which open a workplace overview, both filtered by a date range in
 * the header. onCreate injects dependencies and gets the fragment's own view model plus three
 * activity-scoped shared ones. onCreateView inflates the binding, and the initViews override wires
 * LiveData observers, click listeners and both adapters, then picks the starting tab from nav
 * args. Date picker results come back through the shared picker view model into
 * onSuccessDateCheck, which refreshes the header texts. The binding lives from onCreateView to
 * onDestroyView, and every binding!! access fails outside that span.
 */
package com.lorsano.app.ui.app.profile.food_overview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorsano.app.LorsaNoApplication
import com.lorsano.app.services.workplaces.model.detail.ProfileDetailScreenType
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.AppActivityContract
import com.lorsano.app.ui.app.date_picker.DatePickerSharedViewModel
import app.datepicker.result.DatePickerSelectedResult
import com.lorsano.app.ui.base.BaseDateSelectViewModel
import com.lorsano.app.ui.base.BaseProfileDetailViewModel
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.show
import databinding.ProfileFoodOverviewBinding
import app.ui.binding.SearchFilterBinding
import app.common.resource.formatZonedDate
import com.lorsano.app.utils.toGregorianCalendar
import foodshared.FoodSharedViewModel
import app.foodorders.FoodOrdersAdapter
import app.nav.food.ActionProfileFoodOverviewToCancelOrderBottom
import app.nav.food.ActionProfileFoodOverviewToDatePickerBottom
import app.nav.food.ActionProfileFoodOverviewToWorkplaceFoodOverview
import foodoverview.ProfileFoodOverviewFragmentArgs
import app.ui.common.ProfileDetailFragment
import extensions.observe
import profile.ProfileSharedViewModel
import app.ui.restaurant.RestaurantAdapter
import javax.inject.Inject

class ProfileFoodOverviewFragment : ProfileDetailFragment() {

    /**
     * Returned by getNavigationId.
     */
    private val fragmentId: Int = R.id.ProfileFoodOverviewFragment

    /**
     * initTab decides which tab initViews opens first.
     */
    private val navArgs: ProfileFoodOverviewFragmentArgs by navArgs()

    /**
     * Filled by injectDependencies, which onCreate runs before this factory is used to build
     * viewModel.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Scoped to this fragment and returned both as the date-select and the profile-detail view
     * model for the base class.
     */
    lateinit var viewModel: ProfileFoodOverviewViewModel
    /**
     * These three are obtained from the activity, so the same instances are seen by other
     * fragments in that activity that ask for the same classes.
     */
    private lateinit var profileSharedViewModel: ProfileSharedViewModel
    private lateinit var sharedDatePickerViewModel: DatePickerSharedViewModel
    private lateinit var foodSharedViewModel: FoodSharedViewModel

    /**
     * Set in onCreateView and cleared in onDestroyView.
     */
    private var binding: ProfileFoodOverviewBinding? = null
    /**
     * Both adapters are created in initViews and dropped in onDestroyView together with the
     * binding.
     */
    private var myOrdersAdapter: FoodOrdersAdapter? = null
    private var myRestaurantsAdapter: RestaurantAdapter? = null

    override val headerBinding: SearchFilterBinding get() = binding!!.header
    override fun getDateSelectViewModel(): BaseDateSelectViewModel = viewModel
    override fun getProfileDetailViewModel(): BaseProfileDetailViewModel = viewModel

    /**
     * Passes true, while the ordersChanged observer in initViews calls loadData(false).
     */
    override fun loadData() {
        viewModel.loadData(true)
    }

    override fun getScreenType() = ProfileDetailScreenType.FOOD

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injectDependencies()
        // Needs viewModelFactory, so it must stay after injectDependencies.
        viewModel = ViewModelProvider(this, viewModelFactory).get(ProfileFoodOverviewViewModel::class.java)
        profileSharedViewModel = ViewModelProvider(requireActivity()).get(ProfileSharedViewModel::class.java)
        sharedDatePickerViewModel = ViewModelProvider(requireActivity()).get(DatePickerSharedViewModel::class.java)
        foodSharedViewModel = ViewModelProvider(requireActivity()).get(FoodSharedViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ProfileFoodOverviewBinding.inflate(inflater, container, false)
        // Starts the refresh spinner as soon as the view exists; hideProgress stops it once
        // loadingLiveData reports true.
        onUnauthorized()
        return binding!!.root
    }

    override fun onUnauthorized() {
        binding!!.swipeRefreshLayout.isRefreshing = true
    }

    override fun onDestroyView() {
        // Each recycler view's adapter is detached and its reference dropped before the binding
        // itself is released.
        binding!!.myOrdersRecyclerView.adapter = null
        myOrdersAdapter = null
        binding!!.myRestaurantsRecyclerView.adapter = null
        myRestaurantsAdapter = null
        binding = null
        super.onDestroyView()
    }

    /**
     * The base class handles the picked range first, then the header shows the new dateFrom and
     * dateTo.
     */
    override fun onSuccessDateCheck(result: DatePickerSelectedResult) {
        super.onSuccessDateCheck(result)
        updateDateTexts()
    }

    private fun updateDateTexts() {
        binding!!.header.dateFilterTopLayout.apply {
            calendarFromValue.text = viewModel.dateFrom.formatZonedDate()
            (calendarToValue as TextView).text = viewModel.dateTo.formatZonedDate()
        }
    }

    override fun initViews() {
        with(binding!!) {
            (requireActivity() as AppActivityContract).selectTab(AppActivityContract.ApplicationBottomTabItem.PROFILE)
            val filterLayout = header.dateFilterTopLayout.root
            filterLayout.show()

            // Same owner and factory as in onCreate, so ViewModelProvider returns the cached
            // viewModel instance rather than a new one.
            with(ViewModelProvider(this@ProfileFoodOverviewFragment, viewModelFactory).get(ProfileFoodOverviewViewModel::class.java)) {
                fun populateViewModelObservers() {
                    // Null or false leave the spinner running and the root layout as it was.
                    observe(loadingLiveData) { allLoaded ->
                        if (allLoaded == true) {
                            hideProgress()
                            binding!!.rootLayout.show()
                        }
                    }

                    observe(singleEvent) {
                        initDateSelect()
                    }

                    observe(resultLiveData) { result ->
                        onLoadingResultChanged(result)
                    }

                    observe(profileHeaderLiveData) { result ->
                        onProfileHeaderLoaded(result)
                    }

                    observe(screenTypeItemsLiveData) { result ->
                        onAvailableBookmarksLoaded(result)
                    }

                    // A full replacement: the adapter is emptied, then given a copy of the new
                    // list, and a null or empty list shows the empty view instead.
                    observe(restaurantList) { newRestaurantList ->
                        myRestaurantsAdapter?.apply {
                            items.clear()
                            notifyDataSetChanged()
                        }

                        if (!newRestaurantList.isNullOrEmpty()) {
                            myRestaurantsAdapter?.items = newRestaurantList.toMutableList()
                            binding!!.noRestaurantsFoundView.hide()
                        } else {
                            binding!!.noRestaurantsFoundView.show()
                        }
                    }

                    // Same full-replacement handling as the restaurant list, for the first set of
                    // orders.
                    observe(ordersWithHeaders) { newOrders ->
                        myOrdersAdapter?.apply {
                            items.clear()
                            notifyDataSetChanged()
                        }

                        if (!newOrders.isNullOrEmpty()) {
                            myOrdersAdapter?.items = newOrders.toMutableList()
                            binding!!.noOrdersFoundView.hide()
                        } else {
                            binding!!.noOrdersFoundView.show()
                        }
                    }

                    // Appends a further page to the orders already shown, skipping ids that are
                    // already present; with ids 1 and 2 shown and 2, 3 arriving, only 3 is added,
                    // at position 2. The preloader is hidden even when the page is null or empty.
                    observe(ordersList) { list ->
                        list?.let { newOrders ->
                            if (newOrders.isNotEmpty()) {
                                myOrdersAdapter?.apply {
                                    // Only orders not already shown are appended
                                    newOrders.forEach { order ->
                                        if (items.firstOrNull { it.id == order.id } == null) {
                                            items.add(order)
                                            notifyItemInserted(items.size - 1)
                                        }
                                    }
                                }
                            }
                        }
                        binding!!.nextPageButtonLayout.nextItemPreloader.root.hide()
                    }

                    // True shows the load-more button and removes the list's bottom padding; false
                    // or null hide the button and restore padding from
                    // padding_location_enabled_icon, while the button layout's root stays visible.
                    observe(hasNextPage) { flag ->
                        if (flag == true) {
                            binding!!.nextPageButtonLayout.root.show()
                            binding!!.nextPageButtonLayout.loadMoreItemsButton.show()
                            binding!!.myOrdersRecyclerView.updatePadding(bottom = 0)
                        } else {
                            binding!!.nextPageButtonLayout.loadMoreItemsButton.hide()

                            val defaultBottomPadding = resources.getDimension(R.dimen.padding_location_enabled_icon).toInt()
                            binding!!.myOrdersRecyclerView.updatePadding(bottom = defaultBottomPadding)
                        }
                    }
                }

                populateViewModelObservers()
            }

            // A save on the shared profile view model reloads only the profile header.
            profileSharedViewModel.saveEvent.observe(viewLifecycleOwner) {
                viewModel.loadProfileHeader()
            }

            sharedDatePickerViewModel.observeSelectedDates(viewLifecycleOwner) { result ->
                onSuccessDateCheck(result)
            }

            // When orders change elsewhere, data is reloaded with false rather than the true used
            // by loadData.
            foodSharedViewModel.ordersChanged.observe(viewLifecycleOwner) {
                viewModel.loadData(false)
            }

            restaurantsTabTitleLayout.setOnClickListener {
                showRestaurantsTab()
            }
            myOrdersTabTitleLayout.setOnClickListener(app.click.ClickDispatcher3(this@ProfileFoodOverviewFragment, 13))

            // Asks for the next page and swaps the button for the preloader; the ordersList
            // observer hides the preloader when the page arrives.
            nextPageButtonLayout.loadMoreItemsButton.setOnClickListener {
                viewModel.loadNextFoodProfileMyOrders()
                binding!!.nextPageButtonLayout.nextItemPreloader.root.show()
                binding!!.nextPageButtonLayout.loadMoreItemsButton.hide()
            }

            val swipeRefreshLayout = binding!!.swipeRefreshLayout
            setupRefresh(swipeRefreshLayout)

            myOrdersRecyclerView.layoutManager = LinearLayoutManager(requireActivity())
            // Tapping an order opens the cancel-order bottom sheet for that order.
            myOrdersAdapter = FoodOrdersAdapter { order ->
                val action = ActionProfileFoodOverviewToCancelOrderBottom(order)
                navigateFromCurrent(action)
            }
            myOrdersRecyclerView.adapter = myOrdersAdapter

            myRestaurantsRecyclerView.layoutManager = LinearLayoutManager(requireActivity())
            // Tapping a restaurant opens its food overview with its workplaceId, name and place.
            myRestaurantsAdapter = RestaurantAdapter { restaurant ->
                val action = ActionProfileFoodOverviewToWorkplaceFoodOverview(
                    restaurant.workplaceId,
                    restaurant.name,
                    restaurant.place
                )
                navigateFromCurrent(action)
            }
            myRestaurantsRecyclerView.adapter = myRestaurantsAdapter

            // Any initTab other than RESTAURANTS opens the orders tab.
            if (navArgs.initTab == ProfileFoodOverviewInitTab.RESTAURANTS) {
                showRestaurantsTab()
            } else {
                showMyOrdersTab()
            }
        }
    }

    /**
     * Shows the restaurants layout and underline with a red title and greys out the orders tab;
     * showMyOrdersTab mirrors each of these six changes.
     */
    private fun showRestaurantsTab() {
        with(binding!!) {
            myRestaurantsLayout.show()
            restaurantsTabUnderline.show()
            restaurantsTabTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.red))

            myOrdersTabTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_gray))
            myOrdersTabUnderline.hide()
            myOrdersLayout.hide()
        }
    }

    fun showMyOrdersTab() {
        with(binding!!) {
            myRestaurantsLayout.hide()
            restaurantsTabUnderline.hide()
            restaurantsTabTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_gray))

            myOrdersTabTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.red))
            myOrdersTabUnderline.show()
            myOrdersLayout.show()
        }
    }

    /**
     * Turns off the time row on the view model's own init values object before that same object is
     * passed on, so the change persists for later openings of the picker.
     */
    override fun onDateFieldClick() {
        viewModel.datePickerInitValues.showTimeRow = false
        val startDate = viewModel.dateFrom.toGregorianCalendar()
        val endDate = viewModel.dateTo.toGregorianCalendar()

        val initValues = viewModel.datePickerInitValues
        val userSelection = viewModel.userSelection

        val action = ActionProfileFoodOverviewToDatePickerBottom(
            startDate,
            endDate,
            initValues,
            userSelection
        )
        navigateFromCurrent(action)
    }

    /**
     * After the base setup, the header shows the view model's current range.
     */
    override fun initDateSelect() {
        super.initDateSelect()

        updateDateTexts()
    }

    /**
     * Only stops the swipe-refresh spinner started in onCreateView.
     */
    override fun hideProgress() {
        binding!!.swipeRefreshLayout.isRefreshing = false
    }

    private fun injectDependencies() {
        LorsaNoApplication.appComponent.inject(this)
    }

    /**
     * Uses the id of this fragment's navigation destination.
     */
    override fun getNavigationId(): Int = fragmentId

}
