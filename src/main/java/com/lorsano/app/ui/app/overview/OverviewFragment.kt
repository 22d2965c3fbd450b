/*
 * Shows the overview screen in one of two modes picked by secureDataSource.isDetailShown(): a
 * restaurants list, or a searchable overview list fed by many view model streams. onCreate injects
 * dependencies and gets the fragment's own OverviewViewModel plus two activity-scoped shared view
 * models. onCreateView inflates the binding and starts the refresh spinner. The initViews override
 * builds the adapter for the chosen mode and subscribes observers, and changes from the shared
 * view models re-run loadData. onDestroyView unregisters the layout listener, disposes
 * subscriptions and detaches adapters before dropping the binding.
 */
package com.lorsano.app.ui.app.overview

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.profile.attendance.AttendanceSharedViewModel
import app.ui.common.BaseResultFragment
import com.lorsano.app.LorsaNoApplication
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.AppActivityContract
import com.lorsano.app.ui.app.overview.list.OverviewRecyclerAdapter
import com.lorsano.app.utils.*
import databinding.FragmentOverviewBinding
import events.EventsSharedViewModel
import extensions.observeLiveData
import app.overview.items.OverviewInitLoadingItem
import app.overview.items.OverviewLoadingItem
import java.util.UUID
import javax.inject.Inject
import app.navigation.overview.ActionOverviewToWorkplaceFoodOverview
import app.overview.adapters.OverviewListAdapter
import app.secure.storage.GartaTixStore
import io.reactivex.disposables.CompositeDisposable

class OverviewFragment : BaseResultFragment() {
    override fun getNavigationId() = R.id.OverviewFragment
    /**
     * Non-null only between onCreateView and onDestroyView; every binding!! access outside that
     * window throws NullPointerException.
     */
    var binding: FragmentOverviewBinding? = null
    /**
     * Overwritten by onNextPageLoaded with its isLoading argument, not by any initialization step
     * shown here.
     */
    var isInitialized = false

    @Inject
    lateinit var secureDataSource: GartaTixStore

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Assigned in onCreate. The observer block in initViews asks the provider again with the same
     * owner and class, which returns this same instance.
     */
    lateinit var viewModel: OverviewViewModel
    var overviewAdapter: OverviewRecyclerAdapter? = null
    var restaurantsAdapter: OverviewListAdapter? = null
    /**
     * Set by the lambda passed to iy.a_2 in initViews, receiving the boolean that callback
     * reports.
     */
    var isSoftInputAdjusted = false
    private val disposables = CompositeDisposable()
    /**
     * Holds the activity and layout listener registered in initViews so onDestroyView can
     * unregister them; stays null if initViews never reached that point.
     */
    private var softInputListener: iy.b_2? = null
    private lateinit var eventsSharedViewModel: EventsSharedViewModel
    private lateinit var attendanceSharedViewModel: AttendanceSharedViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LorsaNoApplication.appComponent.inject(this)
        viewModel = ViewModelProvider(this, viewModelFactory).get(
            OverviewViewModel::class.java
        )

        // Scoped to the activity, not this fragment, so any other fragment of the same activity
        // obtains the same instance; that is how the change signals observed in initViews arrive.
        eventsSharedViewModel = ViewModelProvider(requireActivity()).get(
            EventsSharedViewModel::class.java
        )
        attendanceSharedViewModel = ViewModelProvider(requireActivity()).get(
            AttendanceSharedViewModel::class.java
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view: View = inflater.inflate(R.layout.fragment_overview, container, false)
        binding = FragmentOverviewBinding.bind(view)
        // The spinner stays on until onAllDataLoaded receives true or something else calls
        // hideProgress.
        showProgress()
        return binding!!.root
    }

    private fun onAllDataLoaded(allDataLoaded: Boolean?) {
        // Null and false both keep the spinner running; only true hides it and reveals rootLayout.
        if (allDataLoaded == true) {
            hideProgress()
            show(binding!!.rootLayout)
        }
    }

    override fun onDestroyView() {
        // The activity and listener are read back from the holder and may already be gone. If
        // either is null, removal is skipped, but both references are still cleared.
        softInputListener?.let { holder ->
            val activity = holder.a.get() as Activity?
            val listener = holder.b.get() as ViewTreeObserver.OnGlobalLayoutListener?
            if (activity != null && listener != null) {
                activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0).viewTreeObserver
                    .removeOnGlobalLayoutListener(listener)
            }
            holder.a.clear()
            holder.b.clear()
        }
        // Ends the search input subscription made in initViews so it cannot reach the binding
        // after it is nulled below.
        disposables.clear()
        // Adapters and the touch listener are detached while binding is still set; moving these
        // after binding = null would throw.
        binding!!.overviewRecyclerView.adapter = null
        overviewAdapter = null
        binding!!.restaurantsRecyclerView.adapter = null
        restaurantsAdapter = null
        binding!!.searchInput.setOnTouchListener(null)
        binding = null

        super.onDestroyView()
    }

    override fun hideProgress() {
        binding!!.swipeRefreshLayout.isRefreshing = false
    }

    override fun initViews() {
        binding!!.toolbar.titleTextView.text = getString(R.string.overview_title)
        (requireActivity() as AppActivityContract).selectTab(AppActivityContract.ApplicationBottomTabItem.OVERVIEW)
        setupRefresh(binding!!.swipeRefreshLayout)
        // Exactly one list is set up. Detail mode shows only restaurantsRecyclerView and leaves
        // overviewAdapter null. Otherwise only the search field and overview list show and
        // restaurantsAdapter stays null, which is why later code reaches both through ?.
        if (secureDataSource.isDetailShown()) {
            hide(binding!!.searchInputLayout)
            hide(binding!!.overviewRecyclerView)
            show(binding!!.restaurantsRecyclerView)
            binding!!.restaurantsRecyclerView.layoutManager = LinearLayoutManager(requireActivity())
            binding!!.restaurantsRecyclerView.setHasFixedSize(true)
            restaurantsAdapter = OverviewListAdapter(OnRestaurantClickedFunction(this))
            binding!!.restaurantsRecyclerView.adapter = restaurantsAdapter
        } else {
            show(binding!!.searchInputLayout)
            show(binding!!.overviewRecyclerView)
            hide(binding!!.restaurantsRecyclerView)
            binding!!.overviewRecyclerView.layoutManager = LinearLayoutManager(requireActivity())
            binding!!.overviewRecyclerView.setHasFixedSize(true)
            overviewAdapter = OverviewRecyclerAdapter(
                OnEventClick(this),
                OnLastEventClick(this),
                OnEventReadClick(this),
                OnWorkplaceClick(this),
                OnTripOptionClick(this),
                OnAttendanceOptionItemClick(this),
                OnEventReadClickAction(this),
                requireContext().getScreenWidth(),
                OnWorkplaceEventsClick(this),
                IsNextPageAvailableFunction(this),
                OnWorkplaceDeliveryClick(this)
            )
            binding!!.overviewRecyclerView.adapter = overviewAdapter
            // Reads the layout manager assigned a few lines above, so this must stay after that
            // assignment.
            binding!!.overviewRecyclerView.addOnScrollListener(
                OverviewScrollListener(this, binding!!.overviewRecyclerView.layoutManager)
            )
        }

        /** initialize data stream to start receiving data from viewModel  */
        with(ViewModelProvider(this, viewModelFactory).get(OverviewViewModel::class.java)) {
            // Each observer is tied to viewLifecycleOwner, so it stops at onDestroyView and a
            // recreated view subscribes afresh without piling up duplicates.
            observeLiveData(viewLifecycleOwner, isLoaded, this@OverviewFragment::onAllDataLoaded)

            observeLiveData(viewLifecycleOwner, networkResult, OverviewLoadingResultChanged(this@OverviewFragment))

            observeLiveData(viewLifecycleOwner, attendanceItem, OverviewAttendanceOptionsLoaded(this@OverviewFragment))

            observeLiveData(viewLifecycleOwner, latestVehicleTrip, OverviewLatestTripLoaded(this@OverviewFragment))

            observeLiveData(viewLifecycleOwner, refreshedVehicleTrip, OverviewNavigateToLatestTrip(this@OverviewFragment))

            observeLiveData(viewLifecycleOwner, topEventsItem, OverviewTopEventsLoaded(this@OverviewFragment))

            observeLiveData(viewLifecycleOwner, topEventsList, OverviewNextPageTopEventsLoaded(this@OverviewFragment))

            observeLiveData(viewLifecycleOwner, topEventsEmpty, OnRemoveTopEventsOverviewElement(this@OverviewFragment))

            observeLiveData(viewLifecycleOwner, eventCount, OverviewTopEventsCountLoaded(this@OverviewFragment))

            observeLiveData(viewLifecycleOwner, topEventsCount, OverviewUpdateTopEventsBlockCountTitle(this@OverviewFragment))

            observeLiveData(viewLifecycleOwner, eventTopUpdate, OverviewUpdateTopEventsCountForWorkplace(this@OverviewFragment))

            observeLiveData(viewLifecycleOwner, workplacesItems, OverviewWorkplacesLoaded(this@OverviewFragment))

            observeLiveData(viewLifecycleOwner, workplaceItems, OnFilteredWorkplacesLoaded(this@OverviewFragment))

            observeLiveData(viewLifecycleOwner, nextWorkplaceItems, OverviewNextPageItemsLoaded(this@OverviewFragment))

            observeLiveData(viewLifecycleOwner, workplacesCount, OnUpdateWorkplaceCountForTitle(this@OverviewFragment))

            observeLiveData(viewLifecycleOwner, restaurantItems, OverviewRestaurantsLoaded(this@OverviewFragment))
        }

        // Any emission reloads everything through loadData; the emitted value itself is ignored.
        eventsSharedViewModel.eventsChanged.observe(viewLifecycleOwner) {
            loadData()
        }
        attendanceSharedViewModel.refreshLiveData.observe(viewLifecycleOwner) {
            loadData()
        }
        setSearchTouchListener(binding!!.searchInput)

        val parentActivity = activity
        if (parentActivity == null) {
            throw NullPointerException("Parameter:activity must not be null")
        }
        // A window that is never resized cannot report keyboard visibility changes
        if ((parentActivity.window.attributes.softInputMode and 0xf0 and 0x30) == 48) {
            throw IllegalArgumentException("Parameter:activity window SoftInputMethod is SOFT_INPUT_ADJUST_NOTHING. In this case window will not be resized")
        }
        // onDestroyView repeats this same lookup to unregister, so both places must target the
        // same view.
        val contentView = parentActivity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        val layoutListener = iy.a_2(contentView) { isOpen -> isSoftInputAdjusted = isOpen }
        contentView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        softInputListener = iy.b_2(parentActivity, layoutListener)

        // Query changes go straight to the view model through OnSearchQueryChanged. The
        // subscription is added to disposables and cleared in onDestroyView.
        observeSearchInputForChange(OnSearchQueryChanged(viewModel), binding!!.searchInput, disposables)
    }

    override fun loadData() {
        if (secureDataSource.isDetailShown()) {
            // Navigation happens only when detail mode, a started tour and a non-null signature
            // all hold. It then resets the refreshing flag and returns. With a null signature, it
            // falls through to loading restaurants instead.
            if (secureDataSource.isTourStarted()) {
                secureDataSource.getSignature()?.let { signature ->
                    navigateFromCurrent(
                        ActionOverviewToWorkplaceFoodOverview(signature.workplaceId, signature.name, signature.place)
                    )
                    secureDataSource.setRefreshing(false)
                    return
                }
            }
            viewModel.loadOverviewRestaurants()
        } else {
            loadOverviewItems()
        }
    }

    fun loadOverviewItems() {
        // Clearing and notifying first empties the visible list. Four placeholder rows, each with
        // a new random id, then stand in until the view model delivers data. In detail mode the
        // adapter is null and only the view model call runs.
        overviewAdapter?.items?.clear()
        overviewAdapter?.notifyDataSetChanged()
        overviewAdapter?.apply {
            items.addAll(listOf(
                OverviewInitLoadingItem(UUID.randomUUID().toString()),
                OverviewInitLoadingItem(UUID.randomUUID().toString()),
                OverviewInitLoadingItem(UUID.randomUUID().toString()),
                OverviewInitLoadingItem(UUID.randomUUID().toString())
            ))
        }
        viewModel.loadData()
    }

    /** Appends the loading row below the workplaces while another page is available. */
    fun onNextPageLoaded(nextPageAvailable: Boolean, isLoading: Boolean) {
        isInitialized = isLoading
        // Adds nothing when no further page exists, or in detail mode where overviewAdapter is
        // null.
        if (nextPageAvailable) overviewAdapter?.addItem(OverviewLoadingItem(UUID.randomUUID().toString()))
    }

    /** Run once an event has left the top events: the app shell reloads its counts. */
    fun onEventReadClickCallback(): () -> Unit = OnEventReadClickAction(this)

    override fun showProgress() {
        binding!!.swipeRefreshLayout.isRefreshing = true
    }

    /**
     * An unauthorized result only turns the refresh spinner back on; no other state changes here.
     */
    override fun onUnauthorized() = showProgress()

}
