/*
 * Runs a profile's tools screen, with tools awaiting confirmation, borrowed tools and a paged,
 * searchable list of tool movements, all in one recycler adapter. onCreate gets the
 * fragment-scoped ProfileToolsViewModel and two activity-scoped shared view models. initViews then
 * wires LiveData observers, search input, swipe refresh and the adapter callbacks. Typing stores
 * the query in the view model, starts a secondary load and filters selectedTools locally into
 * toolsLiveData, which redraws the tool sections. Movement results are appended only while the
 * movement header is expanded, after which applyToolSearch shows or hides the next-page item
 * according to nextPageToken.
 */
package com.lorsano.app.ui.app.profile.tools

import app.jallatro.navigation.JallaTroObserver
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorsano.app.LorsaNoApplication
import com.lorsano.app.standalone.R
import com.lorsano.app.services.workplaces.model.detail.ProfileDetailScreenType
import com.lorsano.app.ui.app.date_picker.DatePickerSharedViewModel
import com.lorsano.app.ui.app.person.tools.list.MelmeLorRecyclerAdapter
import com.lorsano.app.ui.base.BaseDateSelectViewModel
import com.lorsano.app.ui.base.BaseProfileDetailViewModel
import com.lorsano.app.utils.observeSearchInputForChange
import com.lorsano.app.utils.setSearchTouchListener
import com.lorsano.app.utils.show
import app.ui.common.ProfileDetailFragment
import bindings.FragmentProfileToolsBinding
import app.ui.binding.SearchFilterBinding
import com.lorsano.app.utils.toGregorianCalendar
import app.nav.profile.ProfileToolsToDatePickerAction
import app.nav.profile.ProfileToolsToToolDetailAction
import app.nav.profile.ProfileToolsToToolsSheetAction
import extensions.observe
import app.tools.model.IdItem
import workplace3.WorkplaceViewModel
import io.reactivex.disposables.CompositeDisposable
import java.util.Locale
import java.util.UUID

class ProfileToolsFragment : ProfileDetailFragment() {

    private val layoutId = R.id.ProfileToolsFragment

    private var adapter: MelmeLorRecyclerAdapter? = null
    /**
     * Holds the search-input subscription; it is cleared in onDestroyView so the subscription does
     * not outlive the view.
     */
    private val disposables = CompositeDisposable()

    private lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: ProfileToolsViewModel
    private lateinit var sharedDatePickerViewModel: DatePickerSharedViewModel
    private lateinit var sharedToolsViewModel: WorkplaceViewModel

    private var _binding: FragmentProfileToolsBinding? = null
    /**
     * Throws if read outside the onCreateView to onDestroyView window, because _binding is null
     * there.
     */
    private val binding
        get() = _binding!!
    /**
     * Set true by the first search and never reset here; the searchResults observer appends
     * movements only once it is true.
     */
    private var searchActive = false

    override fun getNavigationId() = layoutId

    override fun getDateSelectViewModel(): BaseDateSelectViewModel = viewModel

    override fun getScreenType() = ProfileDetailScreenType.TOOLS

    override fun getProfileDetailViewModel(): BaseProfileDetailViewModel = viewModel

    override val headerBinding: SearchFilterBinding
        get() = _binding!!.header

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The factory must be assigned here because initViews reuses it to reach the same view
        // model.
        viewModelFactory = LorsaNoApplication.appComponent.viewModelFactory.get()
        viewModel = ViewModelProvider(this, viewModelFactory)
            .get(ProfileToolsViewModel::class.java)

        // Both shared view models are scoped to the activity, so every fragment in that activity
        // gets the same instance, including the date picker.
        sharedDatePickerViewModel = ViewModelProvider(requireActivity())
            .get(DatePickerSharedViewModel::class.java)

        sharedToolsViewModel = ViewModelProvider(requireActivity())
            .get(WorkplaceViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentProfileToolsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Clear subscriptions and detach the adapter before nulling the binding, while the views
        // can still be reached.
        disposables.clear()
        binding.melmeLorRecyclerView.adapter = null
        adapter = null
        _binding = null
        super.onDestroyView()
    }

    override fun hideProgress() {
        binding.swipeRefreshLayout.isRefreshing = false
    }

    override fun initViews() {

        binding.header.dateFilterTopLayout.root.show()
        binding.header.searchInputLayout.show()

        // Same owner and class as in onCreate, so this is the same instance as viewModel.
        val toolsViewModel = ViewModelProvider(this, viewModelFactory).get(ProfileToolsViewModel::class.java)

        observe(toolsViewModel.singleEvent) { initDateSelect() }

        observe(toolsViewModel.loadingResult, ::onLoadingResultChanged)

        observe(toolsViewModel.profileHeaderLiveData, ::onProfileHeaderLoaded)

        observe(toolsViewModel.screenTypeItemsLiveData, ::onAvailableBookmarksLoaded)

        // Rebuilds the tool sections from scratch. Approve-pending tools (needConfirm and
        // canConfirm both true) get a header at position 0 only when there are any. The borrowed
        // header is always added. Borrowed tools exclude any whose latest movement needs
        // confirmation, so a borrowed tool with needConfirm true but canConfirm false appears in
        // neither list.
        observe(toolsViewModel.toolsLiveData) { result ->
            adapter?.clearSectionItems()

            val toApprove = result?.filter { it.latestMovement?.needConfirm == true && it.latestMovement?.canConfirm == true }
            if (!toApprove.isNullOrEmpty()) {
                adapter?.addHeaderIfMissing(MelmeLorRecyclerAdapter.Companion.HeaderItem.TOOLS_TO_APPROVE, 0)
                adapter?.insertToolsToApprove(toApprove.map { it.toPersonToolToConfirm() })
            }

            adapter?.addBorrowedToolsHeader()
            val borrowedTools = result?.filter { it.borrowed == true && it.latestMovement?.needConfirm != true }
            if (!borrowedTools.isNullOrEmpty()) {
                adapter?.insertBorrowedTools(borrowedTools.map { it.toPersonBorrowedTool() })
            } else {
                adapter?.addEmptyBorrowedMessage(getString(R.string.tools_no_borrowed_tools))
            }
        }

        // A null or empty result marks movements expanded, empties the stored set and shows the
        // no-movements message. Otherwise the set is stored collapsed and appended only when a
        // search has run and the headers are expanded.
        observe(toolsViewModel.searchResults) { result ->
            adapter?.clearMovementSection(true)
            adapter?.addHeaderIfMissing(MelmeLorRecyclerAdapter.Companion.HeaderItem.TOOL_MOVEMENTS, null)

            if (result.isNullOrEmpty()) {
                adapter?.expandedMovements = true
                adapter?.movements = LinkedHashSet()
                adapter?.clearMovementSection(false)
                adapter?.addMovementsMessage(getString(R.string.tools_no_tool_movements))
            } else {
                adapter?.expandedMovements = false
                adapter?.movements = result.toMutableSet()
                if (searchActive) {
                    if (adapter?.expandedHeaders == true) {
                        adapter?.appendMovements()
                        applyToolSearch()
                    }
                }
            }
        }

        // The next-page button is removed even for a null result. For a non-null page the section
        // is replaced, and applyToolSearch re-adds the button if more pages remain.
        observe(toolsViewModel.movements) { result ->
            adapter?.removeNextPageButton()
            result?.let {
                adapter?.clearMovementSection(false)
                adapter?.setMovements(it)
                adapter?.appendMovements()
                applyToolSearch()
            }
        }

        sharedDatePickerViewModel.observeSelectedDates(viewLifecycleOwner, ::onSuccessDateCheck)

        sharedToolsViewModel.eventLiveData.observe(viewLifecycleOwner, JallaTroObserver(this, 2))

        setSearchTouchListener(binding.header.searchInput)
        binding.header.searchInput.setHint(R.string.vehicle_search_input_placeholder)
        // Every change in the search field calls search with the current text.
        observeSearchInputForChange(::search, binding.header.searchInput, disposables)
        setSearchTouchListener(binding.header.searchInput)

        // Pull-to-refresh performs the same primary load as loadData; hideProgress stops the
        // spinner.
        binding.swipeRefreshLayout.setOnRefreshListener {
            loadData()
        }

        binding.melmeLorRecyclerView.layoutManager = LinearLayoutManager(requireActivity())

        // Observers above use safe calls on adapter, so updates that arrive while it is still null
        // are skipped.
        adapter = MelmeLorRecyclerAdapter(
            onHeaderToggle = { toggle ->
                adapter?.expandedHeaders = toggle
                if (toggle) {
                    adapter?.appendMovements()
                    applyToolSearch()
                } else {
                    adapter?.clearMovementSection(true)
                    adapter?.addHeaderIfMissing(MelmeLorRecyclerAdapter.Companion.HeaderItem.TOOL_MOVEMENTS, null)
                    viewModel.extraRequests
                }
            },
            onLoadMore = {
                viewModel.loadNextGarneTor()
            },
            onToolConfirmed = { (toolId, isConfirmed) ->
                viewModel.sendToolConfirmation(isConfirmed, toolId)
            },
            onToolSelected = {
                val tool = viewModel.toolsLiveData.value?.find { t -> t.id == it }
                navigateFromCurrent(ProfileToolsToToolsSheetAction(tool))
            },
            onBorrowedToolClick = {
                navigateFromCurrent(
                    ProfileToolsToToolDetailAction(null, it, null, null)
                )
            }
        )

        binding.melmeLorRecyclerView.adapter = adapter
    }

    override fun loadData() {
        viewModel.loadData(loadPrimary = true)
    }

    /**
     * Hands the current range, the picker's initial values and the previous user selection to the
     * date picker; chosen dates come back through onSuccessDateCheck.
     */
    override fun onDateFieldClick() {
        val fromDate = viewModel.dateFrom.toGregorianCalendar()
        val toDate = viewModel.dateTo.toGregorianCalendar()
        val initValues = viewModel.datePickerInitValues
        val userSelection = viewModel.userSelection
        navigateFromCurrent(ProfileToolsToDatePickerAction(fromDate, toDate, initValues, userSelection))
    }

    override fun onUnauthorized() {
        binding.swipeRefreshLayout.isRefreshing = true
    }

    /**
     * Both a server reload and a local filter. For example, the query "dr" becomes "DR", so a tool
     * described "Drill" ("DRILL") is kept.
     */
    private fun search(it: CharSequence) {
        searchActive = true
        adapter?.expandedHeaders = true

        viewModel.run {
            lastQuery = it.toString()
            loadData(loadSecondary = true)
        }

        val locale = Locale.getDefault()
        val searchUpper = viewModel.lastQuery?.uppercase(locale).orEmpty()

        val tools = viewModel.toolsLiveData

        // Assigning the filtered list triggers the toolsLiveData observer, which redraws the
        // approve and borrowed sections.
        tools.value = viewModel.selectedTools
            .filter {
                it.description.uppercase(locale)
                    .contains(searchUpper)
            }
    }

    // The next page item is shown only while the view model holds a next page
    private fun applyToolSearch() {
        // A null or blank token removes the button; otherwise a new item with a fresh random id is
        // inserted on every call.
        if (viewModel.nextPageToken.isNullOrBlank()) {
            adapter?.removeNextPageButton()
        } else adapter?.insertItem(IdItem(UUID.randomUUID().toString()), null)
    }
}
