/*
 * Shows a bottom sheet where the user picks a storage, workplace or person for a tools filter; the
 * kind of item comes from navigation arguments. onCreate sets that kind on a fragment-scoped view
 * model and also gets a view model shared with the activity. onCreateView builds the view binding
 * by hand. initViews sets the title, wires the observers and the search box, and creates the list
 * adapter. initObservers starts the load for the chosen kind. A click passes the item to the
 * shared view model and closes the sheet.
 */
package com.lorsano.app.ui.app.tools.tools_filter_select

import app.ui.list2.SelectableListAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorsano.app.LorsaNoApplication
import com.lorsano.app.services.tools.model.ToolsFilterSelectorType.PERSON
import com.lorsano.app.services.tools.model.ToolsFilterSelectorType.STORAGE
import com.lorsano.app.services.tools.model.ToolsFilterSelectorType.WORKPLACE
import api.tools.ToolsSelectItem
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.base.BaseDataBottomSheetFragment
import com.lorsano.app.utils.observeSearchInputForChange
import com.lorsano.app.utils.setSearchTouchListener
import app.ui.binding.StatusBinding2
import app.ui.binding.ToolbarBinding
import io.reactivex.disposables.CompositeDisposable
import workplace3.WorkplaceViewModel
import javax.inject.Inject
import extensions.observe
import app.tools.viewmodel.ToolsFilterSelectorArgs
import app.tools.viewmodel.ToolsViewModel2 as ToolsFilterSelectorBottomViewModel

class ToolsFilterSelectorBottomFragment : BaseDataBottomSheetFragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Fragment-scoped, and its itemType is set in onCreate; initViews, initObservers and the click
     * handler all branch on that value.
     */
    private lateinit var viewModel: ToolsFilterSelectorBottomViewModel

    /**
     * Activity-scoped, so a selection made here reaches any other screen that shares the same
     * activity.
     */
    private lateinit var sharedViewModel: WorkplaceViewModel

    /**
     * Created in initRecyclerAdapter and cleared in onDestroyView; list updates use safe calls, so
     * they do nothing while it is null.
     */
    private var adapter: SelectableListAdapter? = null

    private val navArgs by navArgs<ToolsFilterSelectorArgs>()

    /**
     * Set only in onCreateView and cleared in onDestroyView; every binding!! access in this class
     * needs a call between those two points.
     */
    private var binding: StatusBinding2? = null

    /**
     * Reads through binding!!, so it throws if used after onDestroyView.
     */
    private val toolsRecyclerView get() = binding!!.toolsRecyclerView as RecyclerView

    /**
     * Holds the search-input subscription added in setListeners; it is disposed in onDestroyView.
     */
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LorsaNoApplication.graph.inject(this)
        viewModel = ViewModelProvider(this, viewModelFactory).get(ToolsFilterSelectorBottomViewModel::class.java)
        // This must run before initViews or initObservers, because both switch on itemType.
        viewModel.itemType = navArgs.selectorItemType
        sharedViewModel = ViewModelProvider(requireActivity()).get(WorkplaceViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view = inflater.inflate(R.layout.fragment_tools_filter_selector_bottom_sheet, container, false)
        // Id of the view currently looked up, reported if it is missing
        var missingId = R.id.headerRootLayout
        // Each lookup is nested inside the previous null check. At the first missing view, control
        // falls through to the throw with missingId still naming that view; for example, if
        // searchInput is absent, the error reports R.id.searchInput.
        val headerRootView = view.findViewById<View>(R.id.headerRootLayout)
        if (headerRootView != null) {
            val headerSectionBinding = ToolbarBinding.bind(headerRootView)
            missingId = R.id.searchInput
            val searchInput = view.findViewById<EditText>(R.id.searchInput)
            if (searchInput != null) {
                missingId = R.id.searchInputLayout
                val searchInputLayout = view.findViewById<ConstraintLayout>(R.id.searchInputLayout)
                if (searchInputLayout != null) {
                    missingId = R.id.toolsRecyclerView
                    val recyclerView = view.findViewById<RecyclerView>(R.id.toolsRecyclerView)
                    if (recyclerView != null) {
                        // The layout root is cast to CoordinatorLayout, so a different root type
                        // throws ClassCastException here.
                        binding = StatusBinding2(
                            view as CoordinatorLayout,
                            headerSectionBinding,
                            searchInput,
                            searchInputLayout,
                            recyclerView,
                            1,
                        )
                        return binding!!.root
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its full resource name, which makes the error
        // message readable.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        // The search subscription is stopped first, so query events cannot reach the view model
        // while the view is torn down.
        disposables.dispose()
        toolsRecyclerView.adapter = null
        (binding!!.searchInput as EditText).setOnTouchListener(null)
        adapter = null
        binding = null
        super.onDestroyView()
    }

    override fun getHeaderBinding(): ToolbarBinding = binding!!.headerRootLayout as ToolbarBinding

    override fun initViews() {
        (binding!!.headerRootLayout as ToolbarBinding).headerTitle.setText(
            when (viewModel.itemType) {
                STORAGE ->
                    R.string.tools_storage_filter_selector_bottom_fragment_title

                WORKPLACE ->
                    R.string.tools_workplace_filter_selector_bottom_fragment_title

                PERSON ->
                    R.string.tools_person_filter_selector_bottom_fragment_title
            },
        )
        // The observers are registered before the adapter exists; onSelectorItemsLoaded tolerates
        // this through its safe calls.
        setListeners()
        initRecyclerAdapter()
    }

    private fun setListeners() {
        // The same owner and factory return the same instance that onCreate stored in viewModel,
        // so these observers watch the model that receives the search queries.
        val selectorViewModel =
            ViewModelProvider(this, viewModelFactory).get(ToolsFilterSelectorBottomViewModel::class.java)
        observe(selectorViewModel.loadingResult, ::onLoadingResultChanged)
        observe(selectorViewModel.filteredItems, ::onSelectorItemsLoaded)
        val searchInput = binding!!.searchInput as EditText
        setSearchTouchListener(searchInput)
        // Each change in the search text is sent to onSearchQueryChanged, and the model answers by
        // updating filteredItems.
        observeSearchInputForChange(viewModel::onSearchQueryChanged, searchInput, disposables)
    }

    private fun initRecyclerAdapter() {
        toolsRecyclerView.layoutManager = LinearLayoutManager(requireActivity())
        adapter = SelectableListAdapter(::onSelectorItemClicked)
        toolsRecyclerView.adapter = adapter
    }

    private fun onSelectorItemsLoaded(items: List<ToolsSelectItem>?) {
        // A null list is turned into an empty one, so the adapter always receives a fresh mutable
        // list.
        adapter?.items = items?.toMutableList() ?: mutableListOf()
        adapter?.notifyDataSetChanged()
    }

    private fun onSelectorItemClicked(item: ToolsSelectItem) {
        when (viewModel.itemType) {
            WORKPLACE -> sharedViewModel.selectWorkplace(item)

            STORAGE ->
                viewModel.storages.value?.first { storage ->
                    storage.id == item.id
                }?.let { sharedViewModel.onTripChanged(it) }

            PERSON -> sharedViewModel.selectPerson(item)
        }
        // The sheet is dismissed for every type, even when nothing was forwarded.
        dismiss()
    }

    override fun initObservers() {
        // Only the list that matches the type is loaded, and its results reach the screen through
        // the filteredItems observer.
        when (viewModel.itemType) {
            WORKPLACE -> {
                viewModel.apply {
                    loadToolsWorkplaces()
                }
            }

            STORAGE -> {
                viewModel.apply {
                    loadToolsStorages()
                }
            }

            PERSON -> {
                viewModel.apply {
                    loadToolsPersons()
                }
            }
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
