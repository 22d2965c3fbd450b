/*
 * Shows a profile's OHS documents in two lists: documents still to fill, and completed documents
 * that load page by page. QuaviNorViewModel publishes data through LiveData, which initViews
 * observes; each handler clears its adapter and rebuilds one group in it. Search text goes to
 * viewModel.onSearchQueryChanged, and dates chosen in the date picker arrive through an
 * activity-scoped shared view model. onCreate must run before initViews, because initViews reuses
 * viewModelFactory and both view models. All view access goes through binding, which exists only
 * between onCreateView and onDestroyView.
 */
package com.lorsano.app.ui.app.profile.ohs

import app.ohs.adapter.OhsDocumentAdapter
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorsano.app.LorsaNoApplication
import api.document.OhsDocument
import api.document.OhsDocumentToFill
import api.document.OhsListResponse
import com.lorsano.app.services.workplaces.model.detail.ProfileDetailScreenType
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.date_picker.DatePickerSharedViewModel
import com.lorsano.app.ui.app.ohs.OhsDocumentDetailActivity
import ui.documents.DocumentGroup as OhsDocumentGroup
import com.lorsano.app.ui.base.BaseDateSelectViewModel
import com.lorsano.app.ui.base.BaseProfileDetailViewModel
import app.common.resource.DateUtils
import com.lorsano.app.utils.downloadFileWithDefaults
import com.lorsano.app.utils.getRequiredActivity
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.observeSearchInputForChange
import com.lorsano.app.utils.requestStoragePermissions
import com.lorsano.app.utils.setSearchTouchListener
import com.lorsano.app.utils.show
import databinding.FragmentProfileOhsBinding
import app.ui.binding.SearchFilterBinding
import app.di.component.AppComponent
import extensions.observe
import io.reactivex.disposables.CompositeDisposable
import quavinor.ActionQuaviNorFragmentToDatePickerBottomFragment
import app.ui.common.ProfileDetailFragment

class QuaviNorFragment : ProfileDetailFragment() {
    override fun getNavigationId() = R.id.QuaviNorFragment

    private val disposables = CompositeDisposable()

    lateinit var viewModel: QuaviNorViewModel
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Nullable so both adapters can be released in onDestroyView; every call uses ?. so a late
     * callback after that does nothing.
     */
    internal var toFillAdapter: OhsDocumentAdapter? = null

    internal var documentsAdapter: OhsDocumentAdapter? = null

    private var _binding: FragmentProfileOhsBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, since _binding is null then.
     */
    private val binding get() = _binding!!
    private lateinit var sharedDatePickerViewModel: DatePickerSharedViewModel

    // --- Fragment Lifecycle ---

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val daggerApp = LorsaNoApplication.graph as AppComponent
        viewModelFactory = daggerApp.viewModelFactory.get()
        viewModel = ViewModelProvider(this, viewModelFactory).get(QuaviNorViewModel::class.java)

        // Scoped to the activity rather than this fragment, so the date picker bottom fragment and
        // this fragment see the same instance and its selected dates.
        sharedDatePickerViewModel = ViewModelProvider(requireActivity()).get(
            DatePickerSharedViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentProfileOhsBinding.inflate(inflater, container, false)
        _binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        // Drops the search-input subscription made in initViews, so it does not outlive the view
        // it watches.
        disposables.clear()
        binding.ohsDocumentsToFillRecycleView.adapter = null
        binding.ohsDocumentsToFillRecycleView.adapter = null
        toFillAdapter = null
        documentsAdapter = null
        _binding = null
        super.onDestroyView()
    }

    override fun hideProgress() {
        // Stops the swipe-to-refresh spinner; onUnauthorized turns it back on.
        binding.swipeRefreshLayout.isRefreshing = false
    }

    // --- Load Data / Pagination ---

    override fun loadData() {
        viewModel.loadData(loadPrimary = true)
    }

    private fun loadNextPage() {
        viewModel.loadNextPageOhsItems()
    }

    // --- UI Setup ---

    override fun initViews() {
        binding.header.dateFilterTopLayout.root.show()
        binding.header.searchInputLayout.show()
        binding.header.searchInput.setHint(R.string.ohs_filter_input_placeholder)

        // Same owner and factory as in onCreate, so this returns the viewModel instance already
        // held.
        with(ViewModelProvider(this, viewModelFactory).get(QuaviNorViewModel::class.java)) {
            observe(singleEvent) { initDateSelect() }
            observe(loadingResult, ::onLoadingResultChanged)
            observe(profileHeaderLiveData, ::onProfileHeaderLoaded)
            observe(screenTypeItemsLiveData, ::onAvailableBookmarksLoaded)
            observe(documentsToFill, ::onOhsDocumentsToFillLoaded)
            observe(pageInfo, ::onOhsDocumentsLoaded)
            observe(items, ::onNextPageOhsItemsLoaded)
        }

        sharedDatePickerViewModel.observeSelectedDates(viewLifecycleOwner) { datePickerSelectedResult ->
            onSuccessDateCheck(datePickerSelectedResult)
        }

        observeSearchInputForChange(viewModel::onSearchQueryChanged, binding.header.searchInput, disposables)
        setSearchTouchListener(binding.header.searchInput)
        setupRefresh(binding.swipeRefreshLayout)
        binding.ohsDocumentsToFillRecycleView.apply {
            layoutManager = LinearLayoutManager(requireActivity())
            // The to-fill list has no paging, so its next-page and navigation callbacks do
            // nothing.
            toFillAdapter = OhsDocumentAdapter(
                onGroupClickListener = ::onExpandGroupClick,
                onDocumentClickListener = ::onOhsItemDocumentClicked,
                onFillDocumentClickListener = ::onDetailClickListener,
                onNextPageButtonClickListener = {},
                onDetailClickNavigationListener = {}
            )
            adapter = toFillAdapter
        }

        binding.ohsDocumentsRecycleView.apply {
            layoutManager = LinearLayoutManager(requireActivity())
            // Only this adapter wires the next-page button, to loadNextPage.
            documentsAdapter = OhsDocumentAdapter(
                onGroupClickListener = ::onExpandGroupClick,
                onDocumentClickListener = ::onOhsItemDocumentClicked,
                onFillDocumentClickListener = ::onDetailClickListener,
                onNextPageButtonClickListener = ::loadNextPage,
                onDetailClickNavigationListener = {}
            )

            adapter = documentsAdapter
        }
    }

    override fun onUnauthorized() {
        binding.swipeRefreshLayout.isRefreshing = true
    }

    /**
     * Acts only after both loads have finished; until then it leaves the view hidden by the
     * handlers. For example, if completed documents come back empty but to-fill is still loading,
     * the view stays hidden.
     */
    private fun updateNoResultsView() {
        if (viewModel.documentsLoaded && viewModel.documentsToFillLoaded) {
            if (documentsAdapter?.items.isNullOrEmpty() && toFillAdapter?.items.isNullOrEmpty())
                binding.noResultsFoundView.show()
            else binding.noResultsFoundView.hide()
        }
    }

    // --- Data Observers ---

    private fun onOhsDocumentsToFillLoaded(documentsToFill: List<OhsDocumentToFill>?) {
        // Hidden first, then shown again by updateNoResultsView only if both lists end up empty.
        binding.noResultsFoundView.hide()
        toFillAdapter?.clearItems()

        if (!documentsToFill.isNullOrEmpty()) {
            val groupName = requireContext().getString(R.string.profile_ohs_group_name)
            // Uses the fixed identifier "to-fill", which onExpandGroupClick uses to send the
            // group's clicks to toFillAdapter; the count is the list size.
            val documentsToFillGroup = OhsDocumentGroup(documentsToFill.size, "to-fill", groupName, documentsToFill.toMutableList())
            toFillAdapter?.addItemIfAbsent(documentsToFillGroup)
            // The group is marked expanded and opened right away, so its documents are visible
            // without a tap.
            documentsToFillGroup.expanded = true
            toFillAdapter?.expandGroup(documentsToFillGroup)
        }

        updateNoResultsView()
    }

    private fun onOhsDocumentsLoaded(response: OhsListResponse?) {
        binding.noResultsFoundView.hide()
        val documents = response?.results
        documentsAdapter?.clearItems()

        if (!documents.isNullOrEmpty()) {
            val completedGroupName = getString(R.string.completed)
            // The count comes from response.count, not documents.size, so it can exceed the rows
            // on this page. documents is non-null only when response is, so response!! holds here.
            val allDocumentsGroup = OhsDocumentGroup(response!!.count, "all", completedGroupName, documents.toMutableList())
            documentsAdapter?.addItemIfAbsent(allDocumentsGroup)

            // With a search query set, matching documents are also put into the "all" group right
            // away. A loading row is added when a next-page cursor exists.
            if (viewModel.query.isNotEmpty()) {
                documentsAdapter?.addDocumentsToAllGroup(documents)
                if (viewModel.nextPageCursor.isNullOrBlank().not()) documentsAdapter?.showLoadingItem()
            }
        }

        updateNoResultsView()
    }

    private fun onNextPageOhsItemsLoaded(items: List<OhsDocument>?) {
        // The loading row is removed before new rows are appended, then added again only if the
        // cursor is non-blank; a null or "" cursor means no more pages.
        documentsAdapter?.removeLoadingItem()
        if (!items.isNullOrEmpty()) documentsAdapter?.addDocumentsToAllGroup(items)
        if (viewModel.nextPageCursor.isNullOrBlank().not()) documentsAdapter?.showLoadingItem()
    }

    // --- Adapter Callbacks ---

    private fun onExpandGroupClick(group: OhsDocumentGroup) {
        // isExpanding is true only when the group is already flagged expanded and has documents;
        // an expanded but empty group falls through to a collapse branch. Groups with identifier
        // "all" go to documentsAdapter and all others to toFillAdapter.
        val isExpanding = group.expanded && group.documents.isNotEmpty()
        val groupId = group.identifier
        when {
            isExpanding && groupId == "all" -> {
                group.expanded = true
                documentsAdapter?.expandGroup(group)

                // A null loadingState counts as not loading, so no loading row is added.
                val showProgressBar = viewModel.loadingState.value != null && viewModel.loadingState.value!!
                if (showProgressBar) documentsAdapter?.showLoadingItem()
            }

            isExpanding -> {
                group.expanded = true
                toFillAdapter?.expandGroup(group)
            }

            groupId == "all" -> {
                group.expanded = false
                documentsAdapter?.removeGroupItems(group)
                // Collapsing the "all" group also drops its loading row, which would otherwise be
                // left below the header.
                documentsAdapter?.removeLoadingItem()
            }

            else -> {
                group.expanded = false
                toFillAdapter?.removeGroupItems(group)
            }
        }
    }

    private fun onOhsItemDocumentClicked(url: String, name: String) {
        // A blank URL ends the click without a permission request.
        if (url.isNotBlank().not()) return

        // The download starts only if storage permission is granted; on refusal nothing happens.
        requestStoragePermissions(requireActivity(), allowed = {
            getRequiredActivity().run {
                val documentUrl = viewModel.getDocumentUrl(url)
                // The saved file name gets ".pdf" added, so "Report" becomes "Report.pdf", while
                // the plain name is passed separately.
                val documentName = name + ".pdf"
                downloadFileWithDefaults(this, documentUrl, name, documentName)
            }
        }, forbidden = {

        })
    }

    private fun onDetailClickListener(documentIds: String) {
        Intent(requireContext(), OhsDocumentDetailActivity::class.java).apply {
            // The ids reach the detail activity as one String extra under "ohs_document_ids".
            putExtra("ohs_document_ids", documentIds)
        }.also { startActivity(it) }
    }

    // --- Date Picker ---

    override fun onDateFieldClick() {
        // The view model's from/to dates are turned into calendars, because the date-picker
        // navigation action takes them in that form.
        val dateFrom = DateUtils.toGregorianCalendar2(viewModel.dateFrom)
        val dateTo = DateUtils.toGregorianCalendar2(viewModel.dateTo)
        val initValues = viewModel.datePickerInitValues
        val userSelection = viewModel.userSelection
        navigateFromCurrent(ActionQuaviNorFragmentToDatePickerBottomFragment(dateFrom, dateTo, initValues, userSelection))
    }

    // --- Screen Setup ---

    override fun getScreenType(): ProfileDetailScreenType = ProfileDetailScreenType.OHS

    override fun getProfileDetailViewModel(): BaseProfileDetailViewModel = viewModel

    /**
     * Reads _binding!! directly, so it fails outside the view lifecycle just as binding does.
     */
    override val headerBinding: SearchFilterBinding get() = _binding!!.header

    override fun getDateSelectViewModel(): BaseDateSelectViewModel = viewModel
}
