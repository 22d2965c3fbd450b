/*
 * Shows a workplace's OHS documents in two lists: one group of documents still to fill, and a
 * paged group of completed documents whose total comes from the server response. The fragment gets
 * its view model from the injected factory in onCreate, builds both adapters in initViews, and
 * then observes the view model's live data, which feeds the list handlers. Date and search filters
 * drive reloads: selected dates come through an activity-scoped picker view model, and search text
 * goes to a watcher. Paging follows the view model's next cursor. A trailing loading row is
 * removed and re-added around each appended page.
 */
package com.lorsano.app.ui.app.workplace_detail.ohs

import app.ohs.adapter.OhsDocumentAdapter
import com.lorsano.app.ui.app.ohs.OhsDocumentDetailActivity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorsano.app.LorsaNoApplication
import api.document.OhsDocument
import api.document.OhsDocumentToFill
import api.document.OhsListResponse
import com.lorsano.app.services.workplaces.model.detail.WorkplaceDetailScreenType
import com.lorsano.app.standalone.R
import app.ui.binding.DateFilterBinding
import databinding.FragmentVelteRiaBinding
import databinding.ToolbarBinding
import com.lorsano.app.ui.app.date_picker.DatePickerSharedViewModel
import ui.documents.DocumentGroup as OhsDocumentGroup
import com.lorsano.app.ui.base.BaseDateSelectViewModel
import app.factory.login.BaseWorkplaceDetailFragment
import com.lorsano.app.ui.base.BaseWorkplaceDetailViewModel
import app.common.resource.DateUtils
import com.lorsano.app.utils.downloadFileWithDefaults
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.setSearchTouchListener
import com.lorsano.app.utils.show
import extensions.observe
import javax.inject.Inject
import app.velteRia.navigation.ActionVelteRiaFragmentToDatePickerBottomFragment
import app.velteRia.navigation.ActionVelteRiaFragmentToGalriTixBottomFragment
import app.velteRia.navigation.ActionVelteRiaFragmentToPersonOhsFragment
import app.velteRia.navigation.VelteRiaFragmentArgs
import app.velteRia.navigation.VelteRiaSearchWatcher

class VelteRiaFragment : BaseWorkplaceDetailFragment() {

    /**
     * Set only between onCreateView and onDestroyView. Reading binding outside that window throws,
     * because the getter force-unwraps this field.
     */
    private var _binding: FragmentVelteRiaBinding? = null
    internal val binding get() = _binding!!

    override fun getWorkplaceDetailViewModel(): BaseWorkplaceDetailViewModel = viewModel

    override fun getDateSelectViewModel(): BaseDateSelectViewModel = viewModel

    override val screenType: WorkplaceDetailScreenType get() = WorkplaceDetailScreenType.OHS

    /**
     * Opens the GalriTix bottom sheet with the workplace id and the OHS screen type, instead of
     * reloading in place.
     */
    override fun reloadData() {
        navigateFromCurrent(
            ActionVelteRiaFragmentToGalriTixBottomFragment(
                viewModel.workplaceId,
                WorkplaceDetailScreenType.OHS
            )
        )
    }

    override fun loadData() {
        viewModel.loadAllData()
    }

    private val navArgs: VelteRiaFragmentArgs by navArgs()

    override fun getNavigationId(): Int = R.id.VelteRiaFragment

    /**
     * Both this field and sharedViewModel come from the activity-scoped provider with the same
     * class, so they hold one shared instance.
     */
    lateinit var sharedDatePickerViewModel: DatePickerSharedViewModel

    lateinit var sharedViewModel: DatePickerSharedViewModel

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: VelteRiaViewModel
    private var ohsDocumentsToFillAdapter: OhsDocumentAdapter? = null
    private var ohsDocumentsAdapter: OhsDocumentAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to run first, because the next line needs viewModelFactory. The workplace
        // id is copied from the navigation args before any load can read it.
        LorsaNoApplication.getAppComponent().inject(this)
        viewModel = ViewModelProvider(this, viewModelFactory)[VelteRiaViewModel::class.java]
        viewModel.workplaceId = navArgs.workplaceId

        sharedDatePickerViewModel = ViewModelProvider(requireActivity())[DatePickerSharedViewModel::class.java]
        sharedViewModel = ViewModelProvider(requireActivity())[DatePickerSharedViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentVelteRiaBinding.inflate(inflater, container, false)
        // Starts the refresh spinner right after inflation. It must follow the assignment of
        // _binding, because onUnauthorized goes through binding.
        onUnauthorized()
        return binding.root
    }

    /**
     * Acts only while both loading flags are true. It shows the empty view when neither adapter
     * has items, and a null adapter counts as empty. When either flag is false, the view keeps
     * whatever state the caller left, and both callers hide it first.
     */
    fun updateNoResultsVisibility() {
        if (viewModel.isLoadingDocuments && viewModel.isLoadingDocumentsToFill) {
            if (ohsDocumentsAdapter?.items.isNullOrEmpty() && ohsDocumentsToFillAdapter?.items.isNullOrEmpty()) {
                binding.noResultsFoundView.show()
                return
            }
            binding.noResultsFoundView.hide()
        }
    }

    override fun onDestroyView() {
        // Adapters are detached and dropped before _binding is cleared, because each step here
        // goes through binding, which throws once _binding is null.
        binding.ohsDocumentsToFillRecycleView.adapter = null
        binding.ohsDocumentsRecycleView.adapter = null
        ohsDocumentsToFillAdapter = null
        ohsDocumentsAdapter = null
        _binding = null
        super.onDestroyView()
    }

    override fun hideProgress() { binding.swipeRefreshLayout.isRefreshing = false }

    override fun initViews() {
        super.initViews()
        binding.workplaceFilters.root.show()
        binding.workplaceFilters.workplaceDateFilter.root.show()
        binding.workplaceFilters.workplaceSearchFilter.root.show()
        binding.workplaceFilters.workplaceSearchFilter.searchInput.setHint(R.string.ohs_filter_input_placeholder)

        setupRefresh(binding.swipeRefreshLayout)

        binding.workplaceFilters.workplaceSearchFilter.searchInput.addTextChangedListener(VelteRiaSearchWatcher(this))

        // Both lists share the group, document, fill and person handlers. Only the completed list
        // gets a next-page callback, and the to-fill list passes a no-op.
        binding.ohsDocumentsToFillRecycleView.run {
            layoutManager = LinearLayoutManager(requireActivity())
            val expand = ::onExpandGroupClick
            val documentItemClicked = ::onOhsItemDocumentClicked
            val detailClickedListener = ::onDetailClickListener
            ohsDocumentsToFillAdapter = OhsDocumentAdapter(
                onGroupClickListener = expand,
                onDocumentClickListener = documentItemClicked,
                onFillDocumentClickListener = detailClickedListener,
                onNextPageButtonClickListener = {},
                onDetailClickNavigationListener = ::onDetailClickNavigationListener,
                showTitle = false
            )
            adapter = ohsDocumentsToFillAdapter
        }
        binding.ohsDocumentsRecycleView.run {
            layoutManager = LinearLayoutManager(requireActivity())
            val expand = ::onExpandGroupClick
            val documentItemClicked = ::onOhsItemDocumentClicked
            val detailClickedListener = ::onDetailClickListener
            ohsDocumentsAdapter = OhsDocumentAdapter(
                onGroupClickListener = expand,
                onDocumentClickListener = documentItemClicked,
                onFillDocumentClickListener = detailClickedListener,
                onNextPageButtonClickListener = ::loadNextPageDocuments,
                onDetailClickNavigationListener = ::onDetailClickNavigationListener,
                showTitle = false
            )
            adapter = ohsDocumentsAdapter
        }

        // This returns the same VelteRiaViewModel created in onCreate, because both calls use
        // this fragment as the owner. The observers therefore watch the instance that loads the
        // data.
        ViewModelProvider(this, viewModelFactory)[VelteRiaViewModel::class.java].apply {
            observe(loading, ::onAllDataLoaded)
            observe(singleEvent) {
                initDateSelect()
            }
            observe(loadingResult, ::onLoadingResultChanged)
            observe(workplaceDetail, ::onWorkplaceLoaded)
            observe(sections, ::onSpinnerScreenTypesLoaded)
            observe(filteredDocumentsToFill, ::onOhsDocumentsToFillLoaded)
            observe(firstPageResponse, ::onOhsDocumentsLoaded)
            observe(documents, ::onNextPageOhsDocuments)
        }

        // Both observers watch the same shared instance. Each date selection reaches
        // onSuccessDateCheck and also triggers loadData.
        sharedDatePickerViewModel.observeSelectedDates(viewLifecycleOwner, ::onSuccessDateCheck)
        sharedViewModel.selectedDates
            .observe(viewLifecycleOwner) { loadData() }

        setSearchTouchListener(binding.workplaceFilters.workplaceSearchFilter.searchInput)
    }

    private fun onAllDataLoaded(allDataLoaded: Boolean?) {
        // A null or false value leaves the spinner and the hidden root layout unchanged.
        if (allDataLoaded == true) {
            hideProgress()
            binding.rootLayout.show()
        }
    }

    private fun onOhsDocumentsToFillLoaded(documents: List<OhsDocumentToFill>?) {
        binding.noResultsFoundView.hide()
        ohsDocumentsToFillAdapter?.clearItems()
        if (!documents.isNullOrEmpty()) {
            // The group count is the list size, so three documents give a header count of 3. The
            // group is marked expanded before expandGroup is called, so it opens with all its
            // items shown.
            val group = OhsDocumentGroup(
                documents.size,
                "to-fill",
                "Moje ke spln\u011bn\u00ed",
                documents.toMutableList()
            )
            ohsDocumentsToFillAdapter?.addItemIfAbsent(group)
            group.expanded = true
            ohsDocumentsToFillAdapter?.expandGroup(group)
        }
        updateNoResultsVisibility()
    }

    private fun onOhsDocumentsLoaded(response: OhsListResponse?) {
        binding.noResultsFoundView.hide()
        val documents = response?.results
        ohsDocumentsAdapter?.clearItems()
        if (!documents.isNullOrEmpty()) {
            val title = getString(R.string.completed)
            // The count comes from response.count, the server total, not the size of this page.
            // For example, a response with count 120 and 20 results gives a header of 120. The
            // non-null assertion holds because a non-empty results list implies a response.
            val group = OhsDocumentGroup(response!!.count, "all", title, documents.toMutableList())
            ohsDocumentsAdapter?.addItemIfAbsent(group)
            // Only when a search query is set are this page's documents put into the group and a
            // loading row added for a further page. Otherwise just the group is added.
            if (viewModel.searchQuery.isNotEmpty()) {
                ohsDocumentsAdapter?.addDocumentsToAllGroup(documents)
                // A further page exists, so show the loading row at the end
                if (!viewModel.nextCursor.isNullOrBlank()) {
                    ohsDocumentsAdapter?.showLoadingItem()
                }
            }
        }
        updateNoResultsVisibility()
    }

    private fun onNextPageOhsDocuments(documents: List<OhsDocument>?) {
        // The loading row is removed before new documents are appended, so the documents land
        // above it. It is then added again only while a next cursor remains.
        ohsDocumentsAdapter?.removeLoadingItem()
        if (!documents.isNullOrEmpty()) {
            ohsDocumentsAdapter?.addDocumentsToAllGroup(documents)
        }
        if (!viewModel.nextCursor.isNullOrBlank()) {
            ohsDocumentsAdapter?.showLoadingItem()
        }
    }

    private fun onExpandGroupClick(group: OhsDocumentGroup) {
        // The expand branch runs only when the group's flag is already true and it has documents,
        // so a group with no documents is always collapsed. The identifier "all" routes to the
        // completed adapter, and any other identifier routes to the to-fill adapter.
        if (group.expanded && group.documents.isNotEmpty()) {
            if (group.identifier == "all") {
                group.expanded = true
                ohsDocumentsAdapter?.expandGroup(
                    group
                )
                // After expanding the completed group, a loading row is added only while the view
                // model reports a further page.
                if (viewModel.hasNextPage.value == true)
                    ohsDocumentsAdapter?.showLoadingItem()
            } else {
                group.expanded = true
                ohsDocumentsToFillAdapter?.expandGroup(
                    group
                )
            }
        } else {
            if (group.identifier == "all") {
                group.expanded = false
                ohsDocumentsAdapter?.removeGroupItems(
                    group
                )
                ohsDocumentsAdapter?.removeLoadingItem()
                ohsDocumentsAdapter?.removeLoadingItem()
            } else {
                group.expanded = false
                ohsDocumentsToFillAdapter?.removeGroupItems(
                    group
                )
            }
        }
    }

    private fun onOhsItemDocumentClicked(documentPath: String, documentName: String) {
        // A blank path does nothing. Otherwise the path is appended straight to the base URL with
        // no separator added, for example a base ending in "/" plus "files/x". The saved file name
        // is the document name plus ".pdf".
        if (documentPath.isNotBlank()) {
            downloadFileWithDefaults(
                requireActivity(),
                viewModel.settings.baseUrl() + documentPath,
                documentName,
                documentName + ".pdf"
            )
        }
    }

    private fun onDetailClickListener(id: String) {
        val intent = Intent(requireContext(), OhsDocumentDetailActivity::class.java)
        // Passes a single id as a string extra under "ohs_document_ids".
        intent.putExtra("ohs_document_ids", id)
        startActivity(intent)
    }

    private fun onDetailClickNavigationListener(personId: String) {
        // Navigation happens only when the header exists and reports persons. A null header leaves
        // the user on this screen.
        if (header?.hasPersons() == true) {
            navigateFromCurrent(
                ActionVelteRiaFragmentToPersonOhsFragment(
                    viewModel.workplaceDescriptor, personId
                )
            )
        }
    }

    private fun loadNextPageDocuments() {
        viewModel.loadNextPageOhsDocuments()
    }

    override fun onUnauthorized() { binding.swipeRefreshLayout.isRefreshing = true }

    override fun onDateFieldClick() {
        // The view model's stored range is converted to calendars and passed to the picker
        // together with its initial values and the user's previous selection.
        val fromDate = DateUtils.toGregorianCalendar(viewModel.dateFrom)
        val toDate = DateUtils.toGregorianCalendar(viewModel.dateTo)

        navigateFromCurrent(
            ActionVelteRiaFragmentToDatePickerBottomFragment(
                fromDate,
                toDate,
                viewModel.datePickerInitValues,
                viewModel.userSelection
            )
        )
    }

    /**
     * Both accessors force-unwrap _binding, so they must only be called while the view exists.
     */
    override val appToolbarBinding: ToolbarBinding get() = _binding!!.toolbar

    override fun getBinding(): DateFilterBinding = _binding!!.workplaceFilters.workplaceDateFilter
}
