/*
 * Shows a workplace's barriers in a list with search and date filters. For each barrier it can
 * open a settings dialog and page in more transits when asked. The view model is built in onCreate
 * once injection has run. initViews then subscribes to the view model's streams, which fill the
 * adapter, the empty-state view and the save-result messages. Search text, swipe-to-refresh and
 * the activity-scoped date picker feed requests back into the view model. The binding, the adapter
 * and the search subscriptions exist only between onCreateView and onDestroyView.
 */
package com.lorsano.app.ui.app.workplace_detail.barriers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorsano.app.LorsaNoApplication
import app.barrier.WorkplaceBarrier
import api.lock.LockGateSettings
import androidx.activity.j_2
import com.lorsano.app.services.workplaces.model.detail.WorkplaceDetailScreenType
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.date_picker.DatePickerSharedViewModel
import com.lorsano.app.ui.app.workplace_detail.barriers.list.BarrierRecyclerAdapter
import com.lorsano.app.ui.app.workplace_detail.locks_overview.showGateSettingsDialog
import com.lorsano.app.utils.getScreenWidth
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.observeSearchInputForChange
import com.lorsano.app.utils.setSearchTouchListener
import com.lorsano.app.utils.show
import app.ui.binding.DateFilterBinding
import databinding.ToolbarBinding
import databinding.WorkplaceBarriersFragmentBinding
import app.workplace.barriers.ActionWorkplaceBarriersFragmentToDatePickerBottomFragment
import app.workplace.barriers.ActionWorkplaceBarriersFragmentToGalriTixBottomFragment
import app.workplace.barriers.WorkplaceBarriersFragmentArgs
import extensions.observe
import app.common.resource.DateUtils
import javax.inject.Inject
import io.reactivex.disposables.CompositeDisposable
import app.factory.login.BaseWorkplaceDetailFragment
import com.lorsano.app.ui.base.BaseDateSelectViewModel
import com.lorsano.app.ui.base.BaseWorkplaceDetailViewModel

class WorkplaceBarriersFragment : BaseWorkplaceDetailFragment() {

    override fun getNavigationId(): Int = R.id.WorkplaceBarriersFragment
    /**
     * Set by search and cleared by resetSearch. The adapter reads it through a lambda, so it
     * always sees the current value rather than a copy taken at construction.
     */
    private var hasSearchText: Boolean = false
    private val navArgs: WorkplaceBarriersFragmentArgs by navArgs()
    /**
     * Holds the search-input subscriptions. Clearing it disposes them, so they must be registered
     * again before search works.
     */
    private val disposables = CompositeDisposable()
    private var adapter: BarrierRecyclerAdapter? = null
    /**
     * Guards loadNextPageTransits. It is reset only when onNextBarrierTransitsLoaded fires, so a
     * request that never answers blocks further paging.
     */
    private var isLoadingNextPage = false

    private var _binding: WorkplaceBarriersFragmentBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, where _binding is null.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: WorkplaceBarriersViewModel
    private lateinit var sharedDatePickerViewModel: DatePickerSharedViewModel

    companion object {}

    override val appToolbarBinding: ToolbarBinding get() {
        return _binding!!.toolbar
    }

    override val screenType get() = WorkplaceDetailScreenType.BARRIERS
    override fun getBinding(): DateFilterBinding = _binding!!.workplaceFilters.workplaceDateFilter

    override fun getDateSelectViewModel(): BaseDateSelectViewModel = viewModel

    override fun getWorkplaceDetailViewModel(): BaseWorkplaceDetailViewModel = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come first: reading the lateinit viewModelFactory before it is set
        // throws.
        LorsaNoApplication.graph.inject(this)
        viewModel =
            ViewModelProvider(
                this,
                viewModelFactory
            )[WorkplaceBarriersViewModel::class.java]
        // The view model needs the workplace id from the navigation arguments before any load is
        // started.
        viewModel.workplaceId = navArgs.workplaceId
        sharedDatePickerViewModel =
            ViewModelProvider(requireActivity())[DatePickerSharedViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = WorkplaceBarriersFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initViews() {
        super.initViews()

        with (binding.workplaceFilters) {
            workplaceFilters.show()
            workplaceDateFilter.root.show()
        }

        with(binding.workplaceFilters.workplaceSearchFilter) {
            searchInput.setHint(R.string.default_search_hint)

            observeSearchInputForChange(::search, searchInput, disposables)
            setSearchTouchListener(this@WorkplaceBarriersFragment, searchInput)
        }

        // A provider with the same owner and class returns the cached instance, so these observers
        // attach to the same object as viewModel.
        with (ViewModelProvider(this, viewModelFactory)[WorkplaceBarriersViewModel::class.java]) {
            // Error events and loading results share one handler.
            observe(errorEvents, ::onLoadingResultChanged)
            observe(loadingResult, ::onLoadingResultChanged)
            observe(workplaceDetail, ::onWorkplaceLoaded)
            observe(sections, ::onSpinnerScreenTypesLoaded)
            observe(barriersData, ::onBarriersLoaded)
            observe(selectedBarrierData, ::onNextBarrierTransitsLoaded)
            observe(barrierEvents, ::onBarrierSettingsLoaded)
            observe(loadingEvents, ::onUpdateBarrierSettingsResult)
        }
        sharedDatePickerViewModel.observeSelectedDates(viewLifecycleOwner, ::onSuccessDateCheck)

        binding.workplaceFilters.workplaceSearchFilter.root.show()
        binding.swipeRefreshLayout.setOnRefreshListener {
            // A refresh clears the search text and filter, then reloads everything.
            resetSearch()
        }

        // Inside this block, this is the screen width in pixels, and it is passed to the adapter
        // as its last argument.
        with (requireContext().getScreenWidth()) {
            adapter = BarrierRecyclerAdapter(
                { hasSearchText },
                ::onChangeBarrierType,
                ::loadNextPageTransits,
                this
            )

            binding.barrierRecyclerView.let { rv ->
                rv.layoutManager = LinearLayoutManager(requireActivity())
                rv.adapter = adapter
            }
        }
    }

    override fun reloadData() {
        // Opens a bottom destination with the current workplace id and this screen's type.
        navigateFromCurrent(
            ActionWorkplaceBarriersFragmentToGalriTixBottomFragment(
                viewModel.workplaceId,
                screenType
            )
        )
    }

    override fun loadData() {
        viewModel.loadAllData()
    }

    private fun search(sequence: CharSequence) {
        // Whitespace-only text counts as no search, e.g. "  " gives false, but the raw string is
        // still sent as the filter.
        hasSearchText = sequence.isNotBlank()
        viewModel.barrierFilter = sequence.toString()
        viewModel.loadContentData()
    }

    private fun loadNextPageTransits(barrierType: String) {
        // Only one next-page request at a time
        if (!isLoadingNextPage) {
            isLoadingNextPage = true
            viewModel.loadNextTransits(barrierType)
        }
    }

    private fun onChangeBarrierType(barrierType: String) {
        viewModel.loadBarrierSettings(barrierType)
    }

    private fun onBarriersLoaded(barriers: List<WorkplaceBarrier>?) {
        // Every load starts from an empty list, so results never pile up across searches or
        // refreshes.
        adapter?.let {
            it.items.clear()
            it.notifyDataSetChanged()
        }
        if (!barriers.isNullOrEmpty()) {
            // Only the first barrier starts expanded.
            barriers.firstOrNull()?.isExpanded = true
            adapter?.let { barrierAdapter ->
                for (barrier in barriers) {
                    val items = barrierAdapter.items
                    // Barriers are de-duplicated by id. For ids [a, b, a], only the first a and b
                    // are added, giving two rows and two insert notifications.
                    if (items.firstOrNull { it.id == barrier.id } == null) {
                        items.add(barrier)
                        val index = items.indexOf(barrier)
                        if (index >= 0) {
                            barrierAdapter.notifyItemInserted(index)
                        }
                    }
                }
            }
            binding.noResultsFoundView.root.hide()
        } else {
            // Empty or null data shows the no-data message instead of the list.
            binding.noResultsFoundView.noResultsTextView.setText(R.string.workplace_barriers_no_data)
            binding.noResultsFoundView.root.show()
        }
    }

    private fun onNextBarrierTransitsLoaded(barrier: WorkplaceBarrier?) {
        // Cleared even when the result is null, so paging can be retried.
        isLoadingNextPage = false
        if (barrier?.transits != null && adapter != null) {
            barrier.transitsAdapter?.let { transitAdapter ->
                // Row that was last before the new transits are appended
                val lastIndex = transitAdapter.transits.lastIndex
                // The loading footer stays only while the server returns a non-blank cursor for
                // another page.
                transitAdapter.showLoading = !barrier.transitsCursor.isNullOrBlank()
                barrier.transits?.let { transitAdapter.addTransits(it) }
                transitAdapter.notifyItemChanged(lastIndex)
            }
        }
    }

    private fun onBarrierSettingsLoaded(settings: LockGateSettings?) {
        settings?.let {
            // The dialog reports the chosen option back through onDialogBarrierSettingsChanged.
            showGateSettingsDialog(this, it, ::onDialogBarrierSettingsChanged)
        }
    }

    private fun onDialogBarrierSettingsChanged(settings: LockGateSettings, choice: LockGateSettings.Choice) {
        // Only the lock id and the chosen option's id are sent on.
        viewModel.updateBarrierSettings(settings.lockId, choice.id)
    }

    private fun onUpdateBarrierSettingsResult(result: Boolean?) {
        // A null value means no result yet and shows nothing; true and false pick the success or
        // failure message.
        result?.let {
            if (it) {
                j_2.Z0(requireActivity(), R.string.successfully_saved)
            } else {
                j_2.T0(requireActivity(), R.string.save_failed)
            }
        }
    }

    override fun hideProgress() {
        // Stops the swipe-refresh spinner. onUnauthorized turns it on again.
        binding.swipeRefreshLayout.isRefreshing = false
    }

    override fun onDateFieldClick() {
        navigateFromCurrent(
            ActionWorkplaceBarriersFragmentToDatePickerBottomFragment(
                DateUtils.toGregorianCalendar(viewModel.dateFrom),
                DateUtils.toGregorianCalendar(viewModel.dateTo),
                viewModel.datePickerInitValues,
                viewModel.userSelection
            )
        )
    }

    private fun resetSearch() {
        hasSearchText = false
        // The subscription is disposed before the text is cleared, and a new one is registered
        // after. The reset reaches the view model only through the direct loadData call below.
        disposables.clear()
        with(binding.workplaceFilters.workplaceSearchFilter) {
            searchInput.text.clear()
            viewModel.barrierFilter = ""
            observeSearchInputForChange(::search, searchInput, disposables)
        }

        loadData()
    }

    override fun onUnauthorized() {
        binding.swipeRefreshLayout.isRefreshing = true
    }

    override fun onDestroyView() {
        // Drops the search subscriptions, detaches the adapter and releases the binding before the
        // superclass call. After this, binding must not be read.
        disposables.clear()
        binding.barrierRecyclerView.adapter = null
        adapter = null
        _binding = null
        super.onDestroyView()
    }
}
