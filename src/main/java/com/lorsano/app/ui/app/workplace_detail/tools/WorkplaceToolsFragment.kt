/*
 * Shows one workplace's tools as a list of groups, with a tool type spinner and a text search
 * above it. onCreate injects the factory, builds the screen's view model with the workplace id
 * from the navigation args, and takes an activity-scoped view model whose events report new
 * movements. initViews shows the filter views, observes the view model's LiveData, and wires the
 * search watcher, swipe refresh and list adapter. Each new tools list clears the adapter and
 * refills it, and applyFilters picks between the plain group view and filterTools. The binding
 * exists only between onCreateView and onDestroyView.
 */
package com.lorsano.app.ui.app.workplace_detail.tools

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.EditText
import androidx.activity.j_2
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorsano.app.LorsaNoApplication
import com.lorsano.app.services.tools.model.Tool
import com.lorsano.app.services.workplaces.model.detail.WorkplaceDetailScreenType
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.base.BaseDateSelectViewModel
import com.lorsano.app.ui.base.BaseWorkplaceDetailViewModel
import com.lorsano.app.utils.createSpinnerAdapter
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.setMargins
import com.lorsano.app.utils.setSearchTouchListener
import com.lorsano.app.utils.show
import app.ui.binding.DateFilterBinding
import databinding.FragmentWorkplaceToolsBinding
import databinding.ToolbarBinding
import extensions.observe
import java.util.UUID
import kotlinx.coroutines.launch
import javax.inject.Inject
import workplace3.WorkplaceViewModel
import toolslist.ToolsListAdapter
import app.tools.group.ToolsGroup
import app.tools.group.IdentifiedItem
import api.tools.ToolsType
import app.factory.login.BaseWorkplaceDetailFragment
import ui.workplacetools.ActionWorkplaceToolsToMelmeLor
import ui.workplacetools.ActionWorkplaceToolsToToolDetail
import ui.workplacetools.ActionWorkplaceToolsToToolsBottomSheet
import ui.workplacetools.ActionWorkplaceToolsToGalriTixBottom
import ui.workplacetools.WorkplaceToolsFragmentArgs
import ui.workplacetools.WorkplaceToolsSearchWatcher

class WorkplaceToolsFragment : BaseWorkplaceDetailFragment() {

    companion object {
        /**
         * Spinner position of the synthetic "all types" entry; applyFilters treats it as no type
         * filter.
         */
        private const val DEFAULT_INDEX = 0
    }

    override val appToolbarBinding: ToolbarBinding
        get() = binding.multipleBackground2

    override fun getWorkplaceDetailViewModel(): BaseWorkplaceDetailViewModel = workplaceToolsViewModel

    override val screenType: WorkplaceDetailScreenType = WorkplaceDetailScreenType.TOOLS

    override fun getNavigationId(): Int = R.id.WorkplaceToolsFragment

    override fun loadData() {
        workplaceToolsViewModel.loadAllData()
    }

    override fun getDateSelectViewModel(): BaseDateSelectViewModel = workplaceToolsViewModel

    override fun getBinding(): DateFilterBinding = binding.rootView.titleText

    private val args by navArgs<WorkplaceToolsFragmentArgs>()

    private lateinit var workplaceToolsViewModel: WorkplaceToolsViewModel

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private var _binding: FragmentWorkplaceToolsBinding? = null

    private lateinit var sharedViewModel: WorkplaceViewModel

    private var toolsAdapter: ToolsListAdapter? = null

    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that window.
     */
    internal val binding get() = _binding!!

    private val searchInput get() = binding.rootView.searchFilter.searchInput as EditText

    /**
     * Set only by applyFilters; picks the empty-state message and whether groups are expanded
     * inline.
     */
    private var isFiltering = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LorsaNoApplication.appComponent.inject(this)
        workplaceToolsViewModel =
            ViewModelProvider(this, viewModelFactory)[WorkplaceToolsViewModel::class.java]
        workplaceToolsViewModel.workplaceId = args.workplaceId
        // Scoped to the activity, so it is shared with other screens in the same activity; its
        // eventLiveData drives onNewMovementCreated.
        sharedViewModel = ViewModelProvider(requireActivity())[WorkplaceViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentWorkplaceToolsBinding.inflate(inflater, container, false)
        return binding.coordinatorLayout
    }

    override fun initViews() {
        super.initViews()
        setNoResultsText(R.string.workplace_tools_no_records_found)
        binding.rootView.apply {
            constraintLayout.show()
            itemTypeFilter.apply {
                constraintLayout.show()
                constraintLayout.setMargins(top = 0)
            }
            searchFilter.rootLayout.show()
        }
        // Same owner and factory as in onCreate, so ViewModelProvider returns the cached instance
        // rather than a new one.
        val viewModel =
            ViewModelProvider(
                this,
                viewModelFactory
            )[WorkplaceToolsViewModel::class.java]
        observe(viewModel.loadingResult, ::onLoadingResultChanged)
        observe(viewModel.workplaceDetail, ::onWorkplaceLoaded)
        observe(viewModel.sections, ::onSpinnerScreenTypesLoaded)
        observe(viewModel.tools, ::onLoadToolsItems)
        observe(viewModel.filterOptions, ::onToolSpinnerScreenTypesLoaded)

        sharedViewModel.eventLiveData.observe(viewLifecycleOwner) {
            onNewMovementCreated()
        }

        setSearchTouchListener(searchInput)
        searchInput.addTextChangedListener(WorkplaceToolsSearchWatcher(this))

        binding.multipleBackground1.setOnRefreshListener {
            reloadData()
        }
        initList()
    }

    /**
     * The old rows are cleared first, so a null or empty result leaves the list empty behind the
     * no-results text.
     */
    private fun onLoadToolsItems(items: List<IdentifiedItem>?) {
        toolsAdapter?.items?.clear()
        toolsAdapter?.notifyDataSetChanged()

        // While filtering, the filter-specific message replaces the workplace default.
        if (items.isNullOrEmpty()) {
            if (isFiltering) {
                setNoResultsText(R.string.tools_no_records_found_filter)
            } else {
                setNoResultsText(R.string.workplace_tools_no_records_found)
            }
            binding.multipleBackground3.contentHolder.show()
        } else {
            val data = items.toMutableList()
            binding.multipleBackground3.contentHolder.hide()

            // while filtering by text, groups are shown expanded with their tools
            if (isFiltering && !searchInput.text.toString().isBlank()) {
                // Iterates the original items but inserts into data, so indexOf finds each group
                // after earlier insertions. Example: [G1(t1,t2), G2(t3)] becomes [G1, t1, t2, G2,
                // t3].
                items.forEach { item ->
                    if (item is ToolsGroup) {
                        item.expanded = true
                        data.addAll(data.indexOf(item) + 1, item.tools)
                    }
                }
            }
            toolsAdapter?.items?.addAll(data)
        }
    }

    /**
     * Rebuilds the type spinner every time new options arrive.
     */
    private fun onToolSpinnerScreenTypesLoaded(options: List<ToolsType>?) {
        binding.rootView.itemTypeFilter.bottomView.apply {
            // the first spinner entry stands for all tool types
            val list = options?.toMutableList()
            // The "all" entry gets a random id because it matches no real type, and it takes
            // position DEFAULT_INDEX. Example: [A, B] becomes [All, A, B].
            list?.add(DEFAULT_INDEX, ToolsType(UUID.randomUUID().toString(), getString(R.string.tools_all)))
            val adapter = createSpinnerAdapter(
                list?.map { it.name }!!,
                ::initSelectedTypeSpinnerIndex
            )
            this.adapter = adapter
            // Restores the position kept in the view model, which outlives the view, so the choice
            // survives view recreation.
            setSelection(workplaceToolsViewModel.selectedIndex, true)

            // Each selection stores the position and reruns the filters through refreshData.
            onItemSelectedListener = ItemSelectedListener(::refreshData)
        }
    }

    /**
     * Ignores the names passed in and reports the spinner's current position.
     */
    private fun initSelectedTypeSpinnerIndex(types: List<String>): Int {
        return binding.rootView.itemTypeFilter.bottomView.selectedItemPosition
    }

    private fun refreshData(position: Int) {
        // Stored before applyFilters runs, so the view model holds the chosen type when
        // filterTools is called.
        workplaceToolsViewModel.selectedIndex = position
        applyFilters()
    }

    private fun initList() {
        binding.multipleBackground3.extraView.layoutManager = LinearLayoutManager(requireActivity())
        toolsAdapter = ToolsListAdapter(
            ::onExpandGroupClick,
            ::onLendConfirmClick,
            ::onLendDeclineClick,
            ::onMovementClick,
            ::onPersonClick,
            ::onToolClick
        )
        binding.multipleBackground3.extraView.adapter = toolsAdapter
    }

    private fun onExpandGroupClick(item: ToolsGroup) {
        // A group flagged expanded that has tools is expanded. Any other group, including an
        // expanded one with no tools, is collapsed.
        if (item.expanded && item.tools.isNotEmpty()) {
            toolsAdapter?.expandGroup(item)
        } else {
            toolsAdapter?.collapseGroup(item)
        }
    }

    private fun onLendConfirmClick(tool: Tool) {
        // Runs in lifecycleScope, so the call is cancelled if the fragment is destroyed.
        lifecycleScope.launch { workplaceToolsViewModel.sendConfirmLend(tool.id) }
    }

    private fun onLendDeclineClick(tool: Tool) {
        lifecycleScope.launch { workplaceToolsViewModel.sendDeclineLend(tool.id) }
    }

    private fun onMovementClick(tool: Tool) {
        navigateFromCurrent(ActionWorkplaceToolsToToolsBottomSheet(tool))
    }

    private fun onPersonClick(personId: String) {
        navigateFromCurrent(ActionWorkplaceToolsToMelmeLor(null, personId))
    }

    private fun onToolClick(toolId: String) {
        navigateFromCurrent(ActionWorkplaceToolsToToolDetail(null, toolId, null, null))
    }

    private fun onNewMovementCreated() {
        // Shows the success message, then reloads with the current search text so the active
        // search is kept.
        j_2.Z0(requireActivity(), R.string.tools_dialog_new_movement_created_successfully)

        lifecycleScope.launch { workplaceToolsViewModel.loadData(searchInput.text.toString()) }
    }

    /**
     * Empties the field and asks the view model to filter with an empty query.
     */
    fun clearSearch() {
        searchInput.text.clear()
        workplaceToolsViewModel.filterTools("")
    }

    /**
     * Example: position 0 with blank text shows the stored groups unfiltered. Position 2, or the
     * text "dr", sets isFiltering and calls filterTools with the text.
     */
    fun applyFilters() {
        if (binding.rootView.itemTypeFilter.bottomView.selectedItemPosition == DEFAULT_INDEX &&
            searchInput.text.toString().isBlank()) {
            isFiltering = false
            workplaceToolsViewModel.showToolGroups(workplaceToolsViewModel.toolGroups)
            return
        }
        isFiltering = true
        workplaceToolsViewModel.filterTools(searchInput.text.toString())
    }

    fun setNoResultsText(stringId: Int) {
        binding.multipleBackground3.contentHolder.text = getString(stringId)
    }

    /**
     * A swipe refresh navigates to another destination with this workplace id and the TOOLS screen
     * type instead of reloading in place.
     */
    override fun reloadData() {
        navigateFromCurrent(
            ActionWorkplaceToolsToGalriTixBottom(
                workplaceToolsViewModel.workplaceId,
                WorkplaceDetailScreenType.TOOLS
            )
        )
    }

    /**
     * Stops the swipe-refresh spinner started by the pull gesture.
     */
    override fun hideProgress() {
        binding.multipleBackground1.isRefreshing = false
    }

    /**
     * Detaches the list adapter, the spinner adapter and the listener before dropping the binding,
     * so no callback reaches a nulled binding.
     */
    override fun onDestroyView() {
        binding.multipleBackground3.extraView.adapter = null
        toolsAdapter = null
        binding.rootView.itemTypeFilter.bottomView.adapter = null
        binding.rootView.itemTypeFilter.bottomView.onItemSelectedListener = null
        _binding = null
        super.onDestroyView()
    }

    override fun onUnauthorized() {
        // Keeps the refresh indicator showing while the unauthorized state is handled.
        binding.multipleBackground1.isRefreshing = true
    }

    /**
     * Adapts the spinner callback to a position-only lambda; clearing the selection does nothing.
     */
    class ItemSelectedListener(
        private val listener: ((index: Int) -> Unit)
    ): AdapterView.OnItemSelectedListener {
        override fun onItemSelected(arg0: AdapterView<*>, v: View?, position: Int, id: Long) {
            listener.invoke(position)
        }
        override fun onNothingSelected(arg0: AdapterView<*>) = Unit
    }
}
