/*
 * Shows tools and tool groups in a list that can be narrowed by a type spinner and a search box,
 * and refreshed by swiping. ToolsViewModel loads and filters the data. The tools observer rebuilds
 * the ToolsListAdapter items from each emitted list. The spinner callback and ToolsSearchWatcher
 * lead to applyFilter, which either restores allTools or asks the view model to filter. The
 * fragment-scoped viewModel is shared with initViews and keeps the spinner position in page. Every
 * binding!! access assumes a call between onCreateView and onDestroyView.
 */
package com.lorsano.app.ui.app.tools.tools

import app.jallatro.navigation.JallaTroObserver
import toolslist.ToolsListAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorsano.app.LorsaNoApplication
import com.lorsano.app.standalone.R
import app.tools.group.IdentifiedItem
import app.tools.group.ToolsGroup
import app.common.resource.ResourceStatus
import com.lorsano.app.utils.createSpinnerAdapter
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.setSearchTouchListener
import com.lorsano.app.utils.show
import com.lorsano.app.utils.storagePermissions
import app.ui.common.BaseResultFragment
import databinding.FragmentToolsBinding
import io.reactivex.disposables.CompositeDisposable
import extensions.observe
import api.tools.ToolsType
import workplace3.WorkplaceViewModel
import app.factory.tools.ActionToolsFragmentToMelmeLorFragment
import app.factory.tools.ActionToolsFragmentToToolDetailFragment
import app.factory.tools.ActionToolsFragmentToToolsBottomSheetFragment
import app.factory.tools.ToolsSearchWatcher
import java.util.UUID
import javax.inject.Inject

class ToolsFragment : BaseResultFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Non-null only while the view exists; cleared in onDestroyView so the fragment does not hold
     * a destroyed view hierarchy.
     */
    internal var binding: FragmentToolsBinding? = null

    private lateinit var sharedViewModel: WorkplaceViewModel
    lateinit var viewModel: ToolsViewModel

    private var adapter: ToolsListAdapter? = null
    /**
     * Set only by applyFilter. It decides whether groups are expanded in the tools observer and
     * which empty-list message appears.
     */
    private var filterActive: Boolean = false
    private val fragmentId = R.id.ToolsFragment
    private val disposables = CompositeDisposable()
    private var spinnerListener: SpinnerItemSelectedListener? = null
    /**
     * Assigning true starts a reload through loadData; assigning false only stores the value.
     */
    private var pullToRefresh = false
        set(value) {
            field = value
            if (value) loadData()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LorsaNoApplication.graph.inject(this)
        // Scoped to this fragment, so the page value and data outlive view recreation.
        viewModel = ViewModelProvider(this, viewModelFactory)[ToolsViewModel::class.java]
        storagePermissions
        // Scoped to the activity, so other fragments of the same activity get the same instance.
        sharedViewModel = ViewModelProvider(
            requireActivity(),
        )[WorkplaceViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setHasOptionsMenu(true)
        binding = FragmentToolsBinding.inflate(inflater, container, false)
        // Turns the refresh indicator on while the first load runs; hideProgress turns it off
        // again.
        onUnauthorized()
        return binding!!.root
    }

    override fun onDestroyView() {
        // Adapter and listeners are detached before binding is cleared so the views stop
        // referencing this fragment's lambdas.
        binding!!.recyclerView.extraView.adapter = null
        adapter = null
        spinnerListener = null
        binding!!.toolsSpinner.adapter = null
        binding!!.toolsSpinner.onItemSelectedListener = null
        // clear() disposes current subscriptions but leaves the container usable for the next
        // view.
        disposables.clear()
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Each resume empties the search box and resets the view model filter with an empty query.
        clearSearch()
    }

    override fun hideProgress() {
        binding!!.toolsMainViewLayout.isRefreshing = false
    }

    override fun initViews() {
        binding!!.toolbar.contentHolder.text = getString(R.string.tools_title)

        // Same owner and factory as in onCreate, so this resolves to the same instance as
        // viewModel.
        val toolsViewModel = ViewModelProvider(this, viewModelFactory)[ToolsViewModel::class.java]
        observe(toolsViewModel.loading) { isLoading: Boolean? ->
            if (isLoading != null && isLoading) {
                hideProgress()
                show(binding!!.rootLayout)
            }
        }

        observe(toolsViewModel.networkResult) { onLoadingResultChanged(it) }
        // Old items are removed first so a stale list disappears even when the new list is empty.
        observe(toolsViewModel.tools) { tools: List<IdentifiedItem>? ->
            adapter?.apply {
                items.clear()
                refreshItems()
            }
            if (!tools.isNullOrEmpty()) {
                // Copied because children are inserted while the original list is iterated.
                val newItems = tools.toMutableList()
                // While filtering, each group's tools are listed right below the group
                if (filterActive && binding!!.searchFilter.searchInput.text.toString().isNotBlank()) {
                    tools.forEach {
                        if (it is ToolsGroup) {
                            it.expanded = true
                            // Example: [G1 with tools a,b; T] becomes [G1, a, b, T]. indexOf runs
                            // on newItems, so earlier insertions shift later groups correctly.
                            newItems.addAll(newItems.indexOf(it) + 1, it.tools)
                        }
                    }
                }
                adapter?.items?.addAll(newItems)
                adapter?.refreshItems()
                hide(binding!!.recyclerView.noToolResultsTextView)
            } else {
                if (filterActive) {
                    binding!!.recyclerView.noToolResultsTextView.text =
                        getString(R.string.tools_no_records_found_filter)
                } else {
                    binding!!.recyclerView.noToolResultsTextView.text =
                        getString(R.string.tools_no_records_found)
                }
                show(binding!!.recyclerView.noToolResultsTextView)
            }
        }
        observe(toolsViewModel.toolTypeOptions) { toolTypes: List<ToolsType>? ->
            val spinnerItems = toolTypes?.toMutableList()
            // Prepends an "all" entry, so position 0 (DEFAULT_INDEX) means no type filter and
            // every real type sits one position after its index in toolTypes.
            spinnerItems?.add(0, ToolsType(id = UUID.randomUUID().toString(), name = getString(R.string.tools_all)))
            val list = spinnerItems?.map {
                it.name
            }
            val adapter = createSpinnerAdapter(
                binding!!.toolsSpinner,
                options = list!!,
                { binding!!.toolsSpinner.selectedItemPosition }
            )
            binding!!.toolsSpinner.adapter = adapter
            // Restores the position kept in viewModel.page after the view is recreated.
            binding!!.toolsSpinner.setSelection(viewModel.page, true)
            // Ignores selections while networkResult is Loading. Otherwise it stores the position
            // in page and reapplies the filter.
            val callback: (index: Int) -> Unit = {
                val resource = viewModel.networkResult.value
                if (resource?.dataState != ResourceStatus.Loading) {
                    viewModel.page = it
                    applyFilter()
                }
            }
            spinnerListener =
                SpinnerItemSelectedListener(callback)
            binding!!.toolsSpinner.onItemSelectedListener = spinnerListener
        }
        // Observes with viewLifecycleOwner, so delivery stops when the view is destroyed.
        sharedViewModel.eventLiveData.observe(viewLifecycleOwner, JallaTroObserver(this, 3))
        binding!!.searchFilter.searchInput.addTextChangedListener(ToolsSearchWatcher(this))
        setSearchTouchListener(binding!!.searchFilter.searchInput)

        // Each swipe reloads through the pullToRefresh setter.
        binding!!.toolsMainViewLayout.setOnRefreshListener { pullToRefresh = true }
        binding!!.recyclerView.extraView.layoutManager = LinearLayoutManager(requireActivity())

        // onExpandRequest collapses a group when it is not expanded or has no tools, and expands
        // it otherwise. The other callbacks forward lend decisions to the view model or navigate
        // with the tapped tool or person id.
        adapter = ToolsListAdapter(
            onExpandRequest = {
                if (!it.expanded || it.tools.isEmpty()) adapter?.collapseGroup(it)
                else adapter?.expandGroup(it)
            }, onConfirmLend = {
                viewModel.sendConfirmLend(lendId = it.id)
            }, onDeclineLend = {
                viewModel.sendDeclineLend(lendId = it.id)
            },
            onActionRequest = { tool ->
                navigateFromCurrent(ActionToolsFragmentToToolsBottomSheetFragment(tool = tool))
            },
            onPersonAction = { personId ->
                navigateFromCurrent(
                    ActionToolsFragmentToMelmeLorFragment(
                        null,
                        personId
                    )
                )
            },
            onToolActionRequest = { toolId ->
                navigateFromCurrent(
                    ActionToolsFragmentToToolDetailFragment(
                        null,
                        toolId,
                        null,
                        null
                    )
                )
            })
        binding!!.recyclerView.extraView.adapter = adapter
    }

    override fun loadData() {
        // Loads with an empty query string.
        viewModel.loadData("")
    }

    override fun onUnauthorized() {
        binding!!.toolsMainViewLayout.isRefreshing = true
    }

    internal fun clearSearch() {
        binding!!.searchFilter.searchInput.text.clear()
        viewModel.filterTools("")
    }

    internal fun applyFilter() {
        // Filtering is off only when the spinner is on "all" and the search text is blank. Then
        // the unfiltered allTools list is republished. Any other combination filters by the
        // current text.
        if (binding!!.toolsSpinner.selectedItemPosition == DEFAULT_INDEX && binding!!.searchFilter.searchInput.text.toString()
                .isBlank()
        ) {
            filterActive = false
            viewModel.updateTools(viewModel.allTools)
        } else {
            filterActive = true
            viewModel.filterTools(binding!!.searchFilter.searchInput.text.toString())
        }
    }

    override fun getNavigationId(): Int {
        return fragmentId
    }

    /**
     * Forwards each selected position to the callback; clearing the selection is ignored.
     */
    class SpinnerItemSelectedListener(val callback: (index: Int) -> Unit) :
        AdapterView.OnItemSelectedListener {
        override fun onItemSelected(arg0: AdapterView<*>, view: View?, position: Int, id: Long) {
            callback(position)
        }

        override fun onNothingSelected(arg0: AdapterView<*>) {
        }
    }

    companion object {
        /**
         * Position of the prepended "all" spinner entry.
         */
        private const val DEFAULT_INDEX = 0
    }
}
