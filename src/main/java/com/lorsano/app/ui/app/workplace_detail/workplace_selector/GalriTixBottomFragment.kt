/*
 * Shows a bottom sheet that lists a workplace's items, filters the list as the user types in a
 * search field, and opens the tapped workplace. onCreate injects the factory and gets the view
 * model, and onCreateView inflates the binding. initViews passes the navigation arguments to the
 * view model, wires the observers and search input, and attaches the adapter. initObservers starts
 * loadAllData, and loaded or filtered lists reach the adapter through filteredItems. The binding
 * exists only between onCreateView and onDestroyView.
 */
package com.lorsano.app.ui.app.workplace_detail.workplace_selector

import adapters.GalriTixAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorsano.app.LorsaNoApplication
import com.lorsano.app.services.workplaces.model.detail.WorkplaceDetailScreenType
import com.lorsano.app.standalone.R
import app.workplace.selector.GalriTixItem
import com.lorsano.app.ui.base.BaseDataBottomSheetFragment
import com.lorsano.app.utils.observeSearchInputForChange
import com.lorsano.app.utils.setSearchTouchListener
import app.ui.binding.ToolbarBinding
import app.ui.binding.GalriTixBinding
import navigation.NavigationUtils
import extensions.observe
import javax.inject.Inject
import navargs.WorkplaceSelectorArgs
import io.reactivex.disposables.CompositeDisposable

class GalriTixBottomFragment :
    BaseDataBottomSheetFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var viewModel: GalriTixBottomViewModel

    private var adapter: GalriTixAdapter? = null
    private val disposables = CompositeDisposable()
    /**
     * Read lazily from the fragment's arguments on first access.
     */
    private val navArgs: WorkplaceSelectorArgs by navArgs()

    private var binding: GalriTixBinding? = null
    /**
     * Throws NullPointerException if used before onCreateView or after onDestroyView sets binding
     * to null.
     */
    private val requireBinding get() = binding!!
    override fun getHeaderBinding(): ToolbarBinding = requireBinding.headerRootLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the next line, because reading the lateinit viewModelFactory before
        // injection throws UninitializedPropertyAccessException.
        LorsaNoApplication.appComponent.inject(this)
        viewModel = ViewModelProvider(this, viewModelFactory)[GalriTixBottomViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = GalriTixBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        // The search subscription is disposed and the adapter detached while requireBinding still
        // works, because binding is set to null only after these steps.
        disposables.clear()
        requireBinding.recyclerView.adapter = null
        adapter = null
        binding = null
        super.onDestroyView()
    }

    override fun initViews() {
        // A missing workplaceId becomes an empty string. The view model's loader reads workplaceId
        // and screenType, so both must be set before loadAllData runs.
        viewModel.workplaceId = navArgs.workplaceId ?: ""
        viewModel.screenType = navArgs.screenType
        requireBinding.headerRootLayout.headerTitle.text =
            getString(R.string.workplace_selector_bottom_sheet_title)
        setListeners()
        initRecyclerAdapter()
    }

    private fun setListeners() {
        // A ViewModelProvider for the same owner returns the instance already stored in onCreate,
        // so these observers attach to the same view model.
        with(ViewModelProvider(this, viewModelFactory)[GalriTixBottomViewModel::class.java]) {
            observe(networkResult, ::onLoadingResultChanged)
            observe(filteredItems, ::onGalriTixItemsLoaded)
        }
        with(requireBinding) {
            // Each text change is forwarded to onSearchQueryChanged. The subscription is kept in
            // disposables so onDestroyView can clear it.
            observeSearchInputForChange(viewModel::onSearchQueryChanged, searchInput, disposables)
            setSearchTouchListener(searchInput)
        }
    }

    private fun onGalriTixItemsLoaded(items: List<GalriTixItem>?) {
        // A null list is shown as an empty list, and the whole list is redrawn.
        adapter?.items = items.orEmpty()
        adapter?.notifyDataSetChanged()
    }

    private fun initRecyclerAdapter() {
        requireBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        adapter = GalriTixAdapter(::onGalriTixItemClicked)
        requireBinding.recyclerView.adapter = adapter
    }

    private fun onGalriTixItemClicked(galriTixItem: GalriTixItem) {
        // For example, if screenType is not OVERVIEW and the item has no right for that tab,
        // navigation falls back to OVERVIEW.
        val workplaceDetailScreen = if (galriTixItem.hasRightForTab) {
            viewModel.screenType
        } else {
            WorkplaceDetailScreenType.OVERVIEW
        }
        // sections.value must be non-null when the user taps an item, or the !! throws.
        NavigationUtils.openWorkplaceBookmark(
            this,
            galriTixItem.id,
            viewModel.sections.value!!,
            workplaceDetailScreen.value,
            "0"
        )
    }

    override fun initObservers() {
        viewModel.loadAllData()
    }

}
