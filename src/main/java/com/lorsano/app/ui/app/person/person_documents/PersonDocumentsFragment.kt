/*
 * Shows one person's documents in a two-column grid inside a swipe-to-refresh container, with a
 * tag filter and a date filter in the header. onCreate gets the factory and secure store from the
 * app component, builds the view model and copies the navigation arguments into it. initViews then
 * wires the adapters and observers. Full results reach onDocumentsLoaded and appended pages reach
 * onNextPageDocumentsLoaded. Activity-scoped shared models bring date choices and document changes
 * from other screens back here, and most of them trigger a reload. The binding exists only between
 * onCreateView and onDestroyView, so every callback that touches it must run inside that window.
 */
package com.lorsano.app.ui.app.person.person_documents

import databinding.HeaderBinding
import documents.list.DocumentListAdapter
import documents.list.TagsAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.lorsano.app.LorsaNoApplication
import app.api.models.Document
import app.api.models.DocumentResponse
import com.lorsano.app.services.workplaces.model.detail.PersonDetailScreenType
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.date_picker.DatePickerSharedViewModel
import com.lorsano.app.ui.app.documents.document_tags.TabName
import com.lorsano.app.ui.base.BaseDateSelectViewModel
import com.lorsano.app.ui.base.BasePersonDetailFragment
import com.lorsano.app.ui.base.BasePersonDetailViewModel
import com.lorsano.app.utils.downloadFileWithDefaults
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.show
import com.lorsano.app.utils.toGregorianCalendar
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.floatingactionbutton.FloatingActionButton
import app.ui.binding.ContainerBinding2
import databinding.ContainerBinding3
import app.di.component.AppComponent
import app.documents.navargs.DocumentsViewState
import extensions.observe as observeLiveData
import app.documents.navigation.ActionSelectDocumentTagsDirections
import app.documents.navigation.ActionDocumentsUploadBottomDirections
import app.documents.navigation.ActionDocumentsFragmentToDatePickerBottomFragment as DatePickerDirections
import app.documents.navigation.ActionDocumentsFragmentToDocumentDetailFragment as DocumentDetailDirections
import app.documents.navigation.ActionDocumentsFragmentToDocumentShareBottomFragment as DocumentShareDirections
import app.documents.navigation.PersonDocumentsFragmentArgs
import app.secure.storage.GartaTixStore

class PersonDocumentsFragment : BasePersonDetailFragment() {

    /**
     * Assigned in onCreate, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: PersonDocumentsViewModel

    lateinit var sharedDatePickerViewModel: DatePickerSharedViewModel
    /**
     * Scoped to the activity, so file, folder, message and finish events posted by other screens
     * of the same activity reach this fragment.
     */
    lateinit var sharedViewModel: DocumentsViewState

    /**
     * Null outside the view lifetime, and then the binding getter below throws a
     * NullPointerException.
     */
    var _binding: ContainerBinding3? = null
    private val binding get() = _binding!!

    lateinit var secureDataSource: GartaTixStore
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Exposed as a plain field for code outside this class; here it is only cleared, when a
     * next-page result arrives.
     */
    @JvmField
    var isLoadingNextPage: Boolean = false

    override fun getSelectedScreenType() = PersonDetailScreenType.DOCUMENTS
    override fun getNavigationId() = R.id.PersonDocumentsFragment

    val navArgs: PersonDocumentsFragmentArgs by navArgs()

    var documentsAdapter: DocumentListAdapter? = null
    @JvmField
    var tagsAdapter: TagsAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The cast fails with a ClassCastException if the application returns a different
        // component type.
        val mainComponent = LorsaNoApplication.getAppComponent() as AppComponent
        secureDataSource = mainComponent.apiConfigProvider.get()
        viewModelFactory = mainComponent.viewModelFactory.get()

        // Fragment-scoped, so the lookup in initViews returns this same instance.
        viewModel = ViewModelProvider(this, viewModelFactory).get(PersonDocumentsViewModel::class.java)

        // A missing tag array becomes an empty list, so the view model never receives null tags.
        viewModel.selectedTags = navArgs.selectedTags?.toList() ?: emptyList()
        viewModel.personId = navArgs.unitId
        viewModel.workplaceDescriptor = navArgs.workplaceDescriptor
        viewModel.sortBy = navArgs.searchQuery
        viewModel.sortOrder = navArgs.filterOperator

        sharedDatePickerViewModel = ViewModelProvider(requireActivity()).get(DatePickerSharedViewModel::class.java)
        sharedViewModel = ViewModelProvider(requireActivity()).get(DocumentsViewState::class.java)
    }

    override fun getPersonDetailViewModel(): BasePersonDetailViewModel = viewModel

    override fun getDateSelectViewModel(): BaseDateSelectViewModel = viewModel

    /**
     * Throws if called before onCreateView or after onDestroyView.
     */
    override fun getHeaderBinding(): HeaderBinding = _binding!!.header

    /**
     * Sends the tags currently shown in the tag list, which may differ from the navigation
     * arguments after removals. The search query and filter operator are still taken from the
     * original arguments.
     */
    fun searchDocuments() {
        navigateFromCurrent(
            ActionSelectDocumentTagsDirections(
                viewModel.personId,
                tagsAdapter?.tags?.toTypedArray(),
                null,
                navArgs.searchQuery,
                navArgs.filterOperator,
                TabName.PERSON.toString()
            )
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        _binding = ContainerBinding3.bind(inflater.inflate(R.layout.fragment_person_documents, container, false))
        return binding.root
    }

    // With no tags selected the tag list is hidden and the filter text is shown instead.
    fun updateTagsVisibility(tagsEmpty: Boolean) {
        if (tagsEmpty) {
            binding.DocumentsListLayout.tagsRecycleView.hide()
            binding.DocumentsListLayout.documentsActionFilterText.show()
        } else {
            binding.DocumentsListLayout.tagsRecycleView.show()
            binding.DocumentsListLayout.documentsActionFilterText.hide()
        }
    }

    /**
     * Both adapters are detached while the binding is still valid; the binding is cleared last
     * because the getter throws once it is null.
     */
    override fun onDestroyView() {
        binding.DocumentsListLayout.documentsRecycleView.adapter = null
        binding.DocumentsListLayout.tagsRecycleView.adapter = null

        documentsAdapter = null
        tagsAdapter = null
        _binding = null
        super.onDestroyView()
    }

    override fun hideProgress() {
        binding.secondaryView.isRefreshing = false
    }

    /**
     * Uses the same refreshing state as showProgress.
     */
    override fun onUnauthorized() {
        binding.secondaryView.isRefreshing = true
    }

    override fun initViews() {
        super.initViews()

        binding.header.dateFilterTopLayout.root.show()

        binding.secondaryView.setOnRefreshListener {
            loadData()
        }

        // Two columns; the same manager is handed to the scroll listener so it can read positions
        // from the grid.
        val layoutManager = GridLayoutManager(requireActivity(), 2)
        binding.DocumentsListLayout.documentsRecycleView.layoutManager = layoutManager
        // The site name from the secure store is passed in here and is also used to build the
        // download Authorization header.
        documentsAdapter = DocumentListAdapter(
            secureDataSource.getSiteName(),
            onDocumentClick = ::openDocumentDetailBottomFragment,
            onDocumentDownloadClick = ::downloadDocument,
            onDocumentShareClick = ::navigateToShareDialog
        )
        binding.DocumentsListLayout.documentsRecycleView.adapter = documentsAdapter
        binding.DocumentsListLayout.documentsRecycleView.addOnScrollListener(PersonDocumentsGridPaginationListener(layoutManager, this))
        // Called after the adapter is attached so the base listeners see a configured grid.
        super.setListeners()

        val documentsViewModel = ViewModelProvider(this, viewModelFactory).get(PersonDocumentsViewModel::class.java)

        // Each single event re-runs the date selection setup.
        observeLiveData(documentsViewModel.singleEvent) {
            initDateSelect()
        }

        observeLiveData(documentsViewModel.loadingResult, ::onLoadingResultChanged)
        observeLiveData(documentsViewModel.personDetail, ::onPersonLoaded)
        observeLiveData(documentsViewModel.personItems, ::onAvailableBookmarksLoaded)
        observeLiveData(documentsViewModel.documentsResponse, ::onDocumentsLoaded)
        observeLiveData(documentsViewModel.documents, ::onNextPageDocumentsLoaded)

        binding.documentsActionAdd.setOnClickListener {
            navigateFromCurrent(ActionDocumentsUploadBottomDirections(viewModel.personId, null, tagsAdapter?.tags?.toTypedArray()))
        }

        binding.DocumentsListLayout.searchButton.setOnClickListener(app.navigation.centralmap.ClickDispatchListener(8, this))
        binding.DocumentsListLayout.documentsActionFilterText.setOnClickListener(app.click.ClickActionListener(6, this))

        // Dates chosen in the picker opened by onDateFieldClick come back through this
        // activity-scoped model.
        sharedDatePickerViewModel.observeSelectedDates(viewLifecycleOwner, ::onSuccessDateCheck)

        // Every file event reloads the data and also edits the adapter right away.
        sharedViewModel.files.observe(viewLifecycleOwner) {
            loadData()
            val selectedTags = tagsAdapter?.tags
            // Without selected tags every document matches; otherwise one of its tags must be selected.
            var matchesFilter = selectedTags == null || selectedTags.isEmpty()
            val documentTags = it.tags
            // A document with null tags leaves matchesFilter false whenever tags are selected.
            if (documentTags != null && !matchesFilter) {
                matchesFilter = documentTags.any { tag ->
                    tagsAdapter?.tags?.indexOfFirst { selected -> selected.id == tag.id } != -1
                }
            }
            // A matching document is removed and any other is added. For example, selected tags
            // [A] and document tags [B] give false, so the document is added; with no tags
            // selected the document is removed.
            if (matchesFilter) {
                documentsAdapter?.removeDocument(it)
            } else {
                documentsAdapter?.addDocuments(listOf(it))
            }
        }
        // Folders are appended without any tag check.
        sharedViewModel.folders.observe(viewLifecycleOwner) {
            documentsAdapter?.addDocuments(listOf(it))
        }
        sharedViewModel.messageEvent.observe(viewLifecycleOwner) {
            loadData()
        }
        sharedViewModel.finishEvent.observe(viewLifecycleOwner) {
            loadData()
        }

        val layoutManager2 = FlexboxLayoutManager(context).apply {
            flexWrap = 1
            justifyContent = 0
        }
        binding.DocumentsListLayout.tagsRecycleView.layoutManager = layoutManager2
        val tags = navArgs.selectedTags
        // The adapter gets its own mutable copy, so removing tags does not change the navigation
        // arguments.
        tagsAdapter = if (tags != null) TagsAdapter(ArrayList(tags.toList())) else TagsAdapter()
        updateTagsVisibility(tags == null || tags.isEmpty())
        tagsAdapter?.removeMode = true
        // Each tag change pushes the remaining tags into the view model, reloads the list and
        // switches between the tag list and the filter text.
        tagsAdapter?.selectionListener = {
            viewModel.selectedTags = tagsAdapter?.tags ?: emptyList()
            viewModel.loadData()
            val t = tagsAdapter?.tags
            updateTagsVisibility(t == null || t.isEmpty())
        }
        binding.DocumentsListLayout.tagsRecycleView.adapter = tagsAdapter
    }

    /**
     * Used by swipe-to-refresh and by the shared-model events.
     */
    override fun loadData() {
        viewModel.loadData(true)
    }

    override fun showProgress() {
        binding.secondaryView.isRefreshing = true
    }

    /**
     * The grid is cleared first, so stale rows disappear even when the response or its list is
     * null; in that case the empty view is shown.
     */
    private fun onDocumentsLoaded(response: DocumentResponse?) {
        val documents = response?.documents
        documentsAdapter?.clearDocuments()
        if (!documents.isNullOrEmpty()) {
            documentsAdapter?.documents = documents.toMutableList()
            binding.DocumentsListLayout.noResultsFoundView.hide()
        } else {
            binding.DocumentsListLayout.noResultsFoundView.show()
        }
    }

    private fun onNextPageDocumentsLoaded(nextDocuments: List<Document>?) {
        // Cleared even for an empty or null page, so the flag never stays set after a result
        // arrives.
        isLoadingNextPage = false
        if (!nextDocuments.isNullOrEmpty()) {
            documentsAdapter?.addDocuments(nextDocuments)
        }
    }

    private fun openDocumentDetailBottomFragment(document: Document) {
        navigateFromCurrent(DocumentDetailDirections(document.id, document.title))
    }

    /**
     * Nothing happens unless the document has both a file and an original URL.
     */
    private fun downloadDocument(document: Document) {
        document.file?.let { file ->
            file.original?.let { url: String ->
                downloadFileWithDefaults(
                    requireActivity(),
                    url,
                    document.title,
                    file.fileName,
                    listOf("Authorization" to "Token " + secureDataSource.getSiteName()),
                    file.mimeType
                )
            }
        }
    }

    /**
     * Documents without a share link open no dialog.
     */
    private fun navigateToShareDialog(document: Document) {
        document.shareLink?.let { shareLink ->
            navigateFromCurrent(DocumentShareDirections(document.id, shareLink))
        }
    }

    /**
     * Passes the current range and the previous picker state; the result returns through
     * sharedDatePickerViewModel to onSuccessDateCheck.
     */
    override fun onDateFieldClick() {
        navigateFromCurrent(
            DatePickerDirections(
                viewModel.dateFrom.toGregorianCalendar(),
                viewModel.dateTo.toGregorianCalendar(),
                viewModel.datePickerInitValues,
                viewModel.userSelection
            )
        )
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
