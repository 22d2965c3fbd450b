/*
 * Shows a person's tools in one sectioned list with three sections: tools awaiting the user's
 * confirmation, borrowed tools and tool movements. initViews attaches observers that rebuild the
 * tool sections from tools and the movements section from garneTor. It then builds the adapter,
 * whose callbacks expand or collapse movements, page more movements, send confirmations and open
 * detail screens. Dates come from the activity-scoped DatePickerSharedViewModel, which the date
 * picker sheet opened by onDateFieldClick shares.
 */
package com.lorsano.app.ui.app.person.tools

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.navigation.melmelor.ActionMelmeLorToDatePickerBottom
import app.navigation.melmelor.ActionMelmeLorToToolDetail
import app.navigation.melmelor.ActionMelmeLorToToolsBottomSheet
import app.navigation.melmelor.MelmeLorFragmentArgs
import com.lorsano.app.LorsaNoApplication
import com.lorsano.app.services.workplaces.model.detail.PersonDetailScreenType
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.date_picker.DatePickerSharedViewModel
import com.lorsano.app.ui.app.person.tools.list.MelmeLorRecyclerAdapter
import com.lorsano.app.ui.base.BasePersonDetailFragment
import com.lorsano.app.ui.base.BasePersonDetailViewModel
import com.lorsano.app.utils.show
import com.lorsano.app.utils.toGregorianCalendar
import databinding.FragmentPersonToolsBinding
import databinding.HeaderBinding
import extensions.observe

/** A person's tools: tools to confirm, borrowed tools and the tool movements in the chosen dates. */
class MelmeLorFragment : BasePersonDetailFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    var binding: FragmentPersonToolsBinding? = null
    lateinit var viewModel: MelmeLorViewModel
    var adapter: MelmeLorRecyclerAdapter? = null
    /**
     * Activity scope lets the date picker sheet hand its chosen dates back to this fragment.
     */
    private lateinit var sharedDatePickerViewModel: DatePickerSharedViewModel
    private val navArgs by navArgs<MelmeLorFragmentArgs>()

    override fun getNavigationId() = R.id.MelmeLorFragment

    override fun getSelectedScreenType() = PersonDetailScreenType.TOOLS

    override fun getPersonDetailViewModel(): BasePersonDetailViewModel = viewModel

    override fun getHeaderBinding(): HeaderBinding = binding!!.header

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, LorsaNoApplication.appComponent.viewModelFactory())
            .get(MelmeLorViewModel::class.java)
        viewModel.personId = navArgs.personId
        viewModel.workplaceDescriptor = navArgs.workplaceDescriptor
        sharedDatePickerViewModel = ViewModelProvider(requireActivity()).get(DatePickerSharedViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPersonToolsBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        binding!!.melmeLorRecyclerView.adapter = null
        adapter = null
        binding = null
        super.onDestroyView()
    }

    override fun hideProgress() {
        binding!!.swipeRefreshLayout.isRefreshing = false
    }

    override fun onUnauthorized() {
        binding!!.swipeRefreshLayout.isRefreshing = true
    }

    override fun loadData() {
        // Only this path passes isSecondaryUiCall = true; collapsing the movements header reloads
        // with the default.
        viewModel.loadData(isSecondaryUiCall = true)
    }

    override fun initViews() {
        super.initViews()
        // Reveals the header's date filter, whose click reaches onDateFieldClick.
        binding!!.header.dateFilterTopLayout.root.show()

        observe(viewModel.singleEvent) { initDateSelect() }
        observe(viewModel.resultLiveData, ::onLoadingResultChanged)
        observe(viewModel.personDetail, ::onPersonLoaded)
        observe(viewModel.personItems, ::onAvailableBookmarksLoaded)

        // The observers use adapter?., so their work is skipped while the adapter is null.
        observe(viewModel.tools) { result ->
            adapter?.clearSectionItems()
            // A tool needs both needConfirm and canConfirm true to appear here.
            val toApprove = result?.filter { it.latestMovement?.needConfirm == true && it.latestMovement?.canConfirm == true }
            if (!toApprove.isNullOrEmpty()) {
                // The header is placed at position 0 only when there is something to approve.
                adapter?.addHeaderIfMissing(MelmeLorRecyclerAdapter.Companion.HeaderItem.TOOLS_TO_APPROVE, 0)
                adapter?.insertToolsToApprove(ArrayList(toApprove.map { it.toPersonToolToConfirm() }))
            }
            adapter?.addBorrowedToolsHeader()
            // A borrowed tool whose movement still needs confirmation is left out. With
            // needConfirm true and canConfirm false it appears in neither list.
            val borrowedTools = result?.filter { it.borrowed == true && it.latestMovement?.needConfirm != true }
            if (!borrowedTools.isNullOrEmpty()) {
                adapter?.insertBorrowedTools(ArrayList(borrowedTools.map { it.toPersonBorrowedTool() }))
            } else {
                // A null or empty tools result shows the message under the always-added borrowed
                // header.
                adapter?.addEmptyBorrowedMessage(getString(R.string.tools_no_borrowed_tools))
            }
        }

        observe(viewModel.garneTor) { result ->
            adapter?.clearMovementSection(true)
            adapter?.addHeaderIfMissing(MelmeLorRecyclerAdapter.Companion.HeaderItem.TOOL_MOVEMENTS, null)
            if (result.isNullOrEmpty()) {
                adapter?.addMovementsMessage(getString(R.string.tools_no_tool_movements))
            } else {
                // Converting to a set drops equal duplicates. Rows are appended only while the
                // header is expanded; otherwise they wait for the toggle.
                adapter?.movements = result.toMutableSet()
                if (adapter?.expandedHeaders == true) adapter?.appendMovements()
            }
        }

        sharedDatePickerViewModel.observeSelectedDates(viewLifecycleOwner, ::onSuccessDateCheck)
        setListeners()
        setupRefresh(binding!!.swipeRefreshLayout)

        binding!!.melmeLorRecyclerView.layoutManager = LinearLayoutManager(requireActivity())
        // onHeaderToggle stores the expanded state. Expanding appends the stored movements.
        // Collapsing clears the section, restores its header and reloads.
        adapter = MelmeLorRecyclerAdapter(
            onHeaderToggle = { toggle ->
                adapter?.expandedHeaders = toggle
                if (toggle) {
                    adapter?.appendMovements()
                } else {
                    adapter?.clearMovementSection(true)
                    adapter?.addHeaderIfMissing(MelmeLorRecyclerAdapter.Companion.HeaderItem.TOOL_MOVEMENTS, null)
                    viewModel.loadData()
                }
            },
            onLoadMore = { viewModel.loadNextGarneTor() },
            onToolConfirmed = { (toolId, isConfirmed) -> viewModel.sendToolConfirmation(isConfirmed, toolId) },
            onBorrowedToolClick = {
                navigateFromCurrent(ActionMelmeLorToToolDetail(null, it, null, viewModel.workplaceDescriptor))
            },
            onToolSelected = {
                navigateFromCurrent(ActionMelmeLorToToolsBottomSheet(viewModel.tools.value?.find { t -> t.id == it }))
            }
        )
        binding!!.melmeLorRecyclerView.adapter = adapter
    }

    override fun onDateFieldClick() {
        // The picker gets the current range as GregorianCalendar values plus the stored init
        // values and user selection.
        navigateFromCurrent(
            ActionMelmeLorToDatePickerBottom(
                viewModel.dateFrom.toGregorianCalendar(),
                viewModel.dateTo.toGregorianCalendar(),
                viewModel.datePickerInitValues,
                viewModel.userSelection
            )
        )
    }
}
