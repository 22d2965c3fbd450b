/*
 * Shows a bottom sheet of workplaces that the user can search and page through, and hands the
 * chosen one to an activity-scoped shared view model before dismissing. Search text goes to this
 * fragment's view model, and results come back through three observed streams: loading state, a
 * first page that replaces the list, and further pages that are appended. The id from the
 * navigation arguments decides which row is marked selected. The view model's cursor is cleared
 * once the adapter's row count equals the view model's total count.
 */
package com.lorsano.app.ui.app.workplace_selector

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorsano.app.LorsaNoApplication
import com.lorsano.app.standalone.R
import app.workplace.selector2.GalriTixItem
import com.lorsano.app.ui.base.BaseDataBottomSheetFragment
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.observeSearchInputForChange
import com.lorsano.app.utils.setSearchTouchListener
import com.lorsano.app.utils.show
import app.ui.binding.ToolbarBinding
import app.ui.binding.GalriTixBinding
import extensions.observe
import javax.inject.Inject
import workplacelist.GalriTixAdapter
import workplaceselection.GalriTixArgs
import galritix.GalriTixViewModel as WorkplaceSharedViewModel
import io.reactivex.disposables.CompositeDisposable

class GalriTixBottomFragment : BaseDataBottomSheetFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: GalriTixViewModel
    lateinit var sharedViewModel: WorkplaceSharedViewModel

    /**
     * Created in initViews and released in onDestroyView, so it is null while no view exists.
     */
    var adapter: GalriTixAdapter? = null

    /**
     * Set back to false when a further page arrives, and written to the debug log.
     */
    var isLoading: Boolean = false

    var binding: GalriTixBinding? = null

    private val navArgs by navArgs<GalriTixArgs>()

    val disposables = CompositeDisposable()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before the view model lookup below, because viewModelFactory is lateinit and
        // reading it earlier throws.
        LorsaNoApplication.appComponent.inject(this)

        viewModel = ViewModelProvider(this, viewModelFactory)[GalriTixViewModel::class.java]
        // Scoped to the activity so that the chosen workplace outlives this sheet and can be read
        // by other screens of the same activity.
        sharedViewModel = ViewModelProvider(requireActivity())[WorkplaceSharedViewModel::class.java]
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = GalriTixBinding.inflate(inflater, container)
        return binding!!.root
    }

    override fun onDestroyView() {
        // Clearing the disposables ends the search input subscription made in initViews. Detaching
        // the adapter keeps the old RecyclerView from holding it.
        disposables.clear()
        binding!!.recyclerView.adapter = null
        adapter = null
        binding = null

        super.onDestroyView()
    }

    /**
     * Gives the base class the header toolbar from the current binding, so it is valid only while
     * the view exists.
     */
    override fun getHeaderBinding(): ToolbarBinding = binding!!.headerRootLayout

    override fun initViews() {
        // Holds the id that rows are compared against in both page observers to mark the current
        // selection.
        viewModel.searchQuery8 = navArgs.searchQuery

        binding!!.headerRootLayout.headerTitle.text = getString(R.string.workplace_selector_bottom_sheet_title)

        // On each non-null text change, a blank query shows the general empty message and any
        // other query shows the filtered one, then the text goes to the view model.
        observeSearchInputForChange({
            it?.let { value ->
                if (value.isBlank()) {
                    binding!!.noResultsTextView.text = getString(R.string.workplace_no_records_found)
                } else {
                    binding!!.noResultsTextView.text = getString(R.string.workplace_no_records_found_filter)
                }
                viewModel.setSearchQuery(value)
            }
        }, binding!!.searchInput, disposables)
        setSearchTouchListener(binding!!.searchInput)

        binding!!.recyclerView.layoutManager = LinearLayoutManager(requireActivity())
        // A row with an id publishes a new WorkplaceDescriptor. A row without one clears the
        // shared value to null. Either way the sheet closes.
        adapter = GalriTixAdapter {
            // An item without id stands for all workplaces
            it.id?.let { workplaceId ->
                sharedViewModel.workplace.value =
                    WorkplaceDescriptor(workplaceId, it.label, it.hasChCell, it.isSync)
            } ?: run {
                sharedViewModel.workplace.value = null
            }

            dismiss()
        }
        binding!!.recyclerView.adapter = adapter
        binding!!.recyclerView.addOnScrollListener(
            GalriTixPaginationListener(
                this,
                binding!!.recyclerView.layoutManager
            )
        )

        // Same owner and class as viewModel, so ViewModelProvider returns that same instance.
        val selectorViewModel = ViewModelProvider(this, viewModelFactory)[GalriTixViewModel::class.java]
        observe(selectorViewModel.loadingResult) {
            onLoadingResultChanged(
                it
            )
        }
        // A first page replaces everything. Old rows are cleared and load-more state is reset
        // before the new rows go in.
        observe(selectorViewModel.defaultOptions) { response ->
            adapter?.apply {
                items?.clear()
                notifyDataSetChanged()
            }
            adapter?.isLoadingMore = false
            var requiredItem: GalriTixItem? = null

            // Check data
            if (!response.isNullOrEmpty()) {
                // Insert data
                adapter?.items = response.toMutableList()

                // A synthetic row with a null id is prepended. For example, 3 loaded workplaces
                // become 4 rows, with the all-workplaces entry at index 0.
                adapter?.items?.add(
                    0,
                    GalriTixItem(
                        null,
                        getString(R.string.workplace_selector_all_workplaces),
                        null
                    )
                )
                requiredItem =
                    adapter?.items?.find { it.id == viewModel.searchQuery8 } as GalriTixItem?
                requiredItem?.isSelected = true
                binding!!.noResultsFoundView.hide()
            } else {
                binding!!.noResultsFoundView.show()
            }

            // Adjusts the sheet height half a second later on the main thread, after the new rows
            // have been posted.
            Handler(Looper.getMainLooper()).postDelayed({
                adjustHeightAndShowFullRounding()
            }, 500)
            // Logs only when at least one logger is registered.
            if (logging.ErrorLog.loggerCount() > 0) {
                logging.ErrorLog.logger.d(
                    "FIRST PAGE LOADED, last id: ${viewModel.nextCursor}," +
                            "isLoading: $isLoading ")
            }

        }
        // A later page is appended after the loading row is removed. The selection mark is applied
        // again because the matching item may be on this page.
        observe(selectorViewModel.searchOptions) { response ->
            adapter?.removeLoadingItem()
            isLoading = false

            // Check data
            if (!response.isNullOrEmpty()) {
                // Insert data
                response.forEach {
                    adapter?.addItem(it)
                }
                val requiredItem =
                    adapter?.items?.find { it.id == viewModel.searchQuery8 } as GalriTixItem?
                requiredItem?.isSelected = true
            }
            // Everything is loaded, stop paging
            if (viewModel.totalCount == adapter?.itemCount) {
                // For example, with totalCount 20 and 20 adapter rows, the cursor is cleared.
                viewModel.nextCursor = null
            }
            Handler(Looper.getMainLooper()).postDelayed({
                adjustHeightAndShowFullRounding()
            }, 500)
            if (logging.ErrorLog.loggerCount() > 0) {
                logging.ErrorLog.logger.d(
                    "NEXT PAGE LOADED, last id: ${viewModel.nextCursor}," +
                            "isLoading: $isLoading ")
            }

        }
    }

    override fun initObservers() {
        // Starts the load. Its results reach the list through the observers registered in
        // initViews.
        viewModel.loadAllData()
    }

    companion object {
        const val DEFAULT_INDEX = 0

    }


}
