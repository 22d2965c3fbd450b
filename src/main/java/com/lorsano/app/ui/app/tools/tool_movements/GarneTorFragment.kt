/*
 * Shows a tool's movements in a paged list with a date filter and swipe-to-refresh. onCreate
 * injects dependencies, builds the view model and seeds it from navigation arguments. initViews
 * creates the adapter and observes the view model and the activity-scoped date picker. A movements
 * update rebuilds the whole list, while filteredMovements appends a page in place of the old
 * loading placeholder. The binding exists only between onCreateView and onDestroyView, and
 * onDestroyView also drops the adapter.
 */
package com.lorsano.app.ui.app.tools.tool_movements

import app.ui.toolmovement.ToolMovementAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorsano.app.LorsaNoApplication
import com.lorsano.app.services.tools.model.ToolScreenType
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.date_picker.DatePickerSharedViewModel
import com.lorsano.app.ui.base.BaseDateSelectViewModel
import com.lorsano.app.ui.base.BaseToolFragment
import com.lorsano.app.ui.base.BaseToolViewModel
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.show
import databinding.FragmentToolMovementsBinding
import com.lorsano.app.utils.toGregorianCalendar
import extensions.observe
import app.model.parcel.ParcelableIdentifierImpl
import app.garnetor.GarneTorFragmentArgs
import app.garnetor.GarneTorToDatePickerAction
import app.garnetor.GarneTorToMelmeLorAction
import java.util.UUID
import javax.inject.Inject

class GarneTorFragment : BaseToolFragment() {

    override fun getNavigationId() = R.id.GarneTorFragment

    override val screenType: ToolScreenType = ToolScreenType.MOVEMENTS

    private var _binding: FragmentToolMovementsBinding? = null

    /**
     * Throws if read before onCreateView or after onDestroyView, so only view-lifecycle callbacks
     * may use it.
     */
    private val binding
        get() = _binding!!

    private var adapter: ToolMovementAdapter? = null

    override val appBarBinding
        get() = _binding!!.appBarLayout

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var viewModel: GarneTorViewModel

    private val args by navArgs<GarneTorFragmentArgs>()

    override val toolViewModel: BaseToolViewModel
        get() = viewModel

    override fun getDateSelectViewModel(): BaseDateSelectViewModel = viewModel

    private lateinit var sharedDatePickerViewModel: DatePickerSharedViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to run before the next line, because the lateinit viewModelFactory is read
        // there.
        LorsaNoApplication.appComponent.inject(this)
        viewModel = ViewModelProvider(this, viewModelFactory).get(GarneTorViewModel::class.java)

        viewModel.toolId = args.toolId
        viewModel.workplaceId = args.workplaceId
        viewModel.workplaceDescriptor = args.workplaceDescriptor
        // When a tool arrives through the arguments, tool and bookmarks are filled straight away
        // instead of waiting for a load.
        args.tool?.let {
            viewModel.tool.value = it
            viewModel.availableBookmarks.value = it.availableBookmarks
        }

        // Scoping this to the activity lets the date picker screen and this fragment share one
        // instance, which is how the picked range comes back here.
        sharedDatePickerViewModel = ViewModelProvider(requireActivity()).get(DatePickerSharedViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentToolMovementsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // The RecyclerView is detached from the adapter before the binding is dropped, so neither
        // keeps the other alive once the view is gone.
        binding.garneTorRecyclerView.adapter = null
        adapter = null
        _binding = null
        super.onDestroyView()
    }

    override fun hideProgress() {
        binding.swipeRefreshLayout.isRefreshing = false
    }

    override fun initViews() {
        super.initViews()
        (binding.appBarLayout.toolsDateFilterBinding as app.ui.binding.DateFilterBinding).root.show()
        super.setupListeners()
        viewModel.run {
            observe(singleEvent) { initDateSelect() }

            observe(availableBookmarks) { onAvailableBookmarksLoaded(it) }

            observe(loadingResult) { onLoadingResultChanged(it) }

            observe(tool) { onToolInfoLoaded(it) }

            // Full rebuild: the list is cleared, every movement is re-added and a placeholder
            // follows if nextPageToken is not blank. For example, 20 movements with a token give
            // 21 items, the last one a ParcelableIdentifierImpl. The empty view appears only once
            // movementsLoaded is true and the adapter holds no items.
            observe(movements) {
                binding.noResultsFoundView.hide()
                adapter?.run {
                    items.clear()
                    notifyDataSetChanged()
                }
                it?.takeIf { it.isNotEmpty() }?.let {
                    adapter?.run {
                        it.forEach { movement ->
                            addItem(movement)
                        }
                    }
                    // A placeholder item at the end loads the next page when shown
                    viewModel.nextPageToken?.takeIf { it.isNotBlank() }?.let {
                        // A random UUID gives each placeholder its own identifier.
                        adapter?.addItem(ParcelableIdentifierImpl(UUID.randomUUID().toString()))
                    }
                }
                if (viewModel.movementsLoaded) {
                    val items = adapter?.items
                    binding.noResultsFoundView.run {
                        if (items.isNullOrEmpty()) {
                            show()
                        } else {
                            hide()
                        }
                    }
                }
            }
            // Page append: the first placeholder found is removed, the new movements are added,
            // and a fresh placeholder is added whenever a non-blank token remains, even if this
            // page was empty.
            observe(filteredMovements) {
                adapter?.let {
                    val loadingIndicator = it.items.find { it is ParcelableIdentifierImpl }
                    if (loadingIndicator != null) {
                        val index = it.items.indexOf(loadingIndicator)
                        it.items.removeAt(index)
                        it.notifyItemRemoved(index)
                    }
                }
                it?.takeIf { it.isNotEmpty() }?.let {
                    adapter?.run {
                        it.forEach { movement ->
                            addItem(movement)
                        }
                    }
                }
                viewModel.nextPageToken?.takeIf { it.isNotBlank() }?.let {
                    adapter?.addItem(ParcelableIdentifierImpl(UUID.randomUUID().toString()))
                }
            }
        }
        sharedDatePickerViewModel.run {
            // Each returned date range is applied, and tool detail requests are sent again for the
            // new range.
            observeSelectedDates(viewLifecycleOwner) { result ->
                applyDateResult(result)
                toolViewModel.getToolDetailRequests()
            }
        }
        setupRefresh(binding.swipeRefreshLayout)
        binding.garneTorRecyclerView.run {
            layoutManager = LinearLayoutManager(requireActivity())
            // The placeholder's click reaches onAddClick and loads the next page, and a person
            // click navigates with null as the first argument.
            this@GarneTorFragment.adapter = ToolMovementAdapter(
                onAddClick = {
                    viewModel.loadNextPageMovements()
                },
                onPersonClick = {
                    navigateFromCurrent(GarneTorToMelmeLorAction(null, it))
                }
            )
            adapter = this@GarneTorFragment.adapter
        }
    }

    override fun onUnauthorized() {
        // The spinner stays on while unauthorized and is cleared by hideProgress.
        binding.swipeRefreshLayout.isRefreshing = true
    }

    override fun loadData() {
        viewModel.loadAllData()
    }

    override fun onDateFieldClick() {
        // The current range goes out as calendars, together with the picker's earlier state, so
        // the picker opens on what the user chose last.
        navigateFromCurrent(
            GarneTorToDatePickerAction(
                selectedDateFrom = viewModel.dateFrom.toGregorianCalendar(),
                selectedDateTo = viewModel.dateTo.toGregorianCalendar(),
                datePickerInitValues = viewModel.datePickerInitValues,
                datePickerUserSelection = viewModel.userSelection
            )
        )
    }
}
