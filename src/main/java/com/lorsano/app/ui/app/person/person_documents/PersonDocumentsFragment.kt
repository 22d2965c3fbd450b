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
import com.lorsano.app.services.documents.model.Document
import com.lorsano.app.services.documents.model.DocumentResponse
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
import app.ui.binding.ScreenBinding2
import app.di.component.AppComponent
import app.documents.navargs.DocumentsViewState
import extensions.observeLiveData
import app.documents.navigation.ActionSelectDocumentTagsDirections
import app.documents.navigation.DatePickerDirections
import app.documents.navigation.DocumentDetailDirections
import app.documents.navigation.DocumentShareDirections
import app.documents.navigation.PersonDocumentsFragmentArgs
import app.secure.storage.GartaTixStore

/**
 * Person detail screen listing a person's documents, filterable by selected tags and a date range,
 * with paging and refresh.
 */
class PersonDocumentsFragment : BasePersonDetailFragment() {

    lateinit var viewModel: PersonDocumentsViewModel

    lateinit var sharedDatePickerViewModel: DatePickerSharedViewModel
    lateinit var sharedViewModel: DocumentsViewState

    var _binding: ContainerBinding3? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    lateinit var secureDataSource: GartaTixStore
    lateinit var viewModelFactory: ViewModelProvider.Factory

    var isLoadingNextPage: Boolean = false

    override fun getSelectedScreenType() = PersonDetailScreenType.DOCUMENTS
    override fun getNavigationId() = R.id.PersonDocumentsFragment

    val navArgs: PersonDocumentsFragmentArgs by navArgs()

    var documentsAdapter: DocumentListAdapter? = null
    var tagsAdapter: TagsAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val mainComponent = LorsaNoApplication.getGraph() as AppComponent
        secureDataSource = mainComponent.apiConfigProvider.get()
        viewModelFactory = mainComponent.viewModelFactory.get()

        viewModel = ViewModelProvider(this, viewModelFactory).get(PersonDocumentsViewModel::class.java)

        // The filter state from the navigation arguments is copied into the view model before any
        // load, so the first request already uses it.
        viewModel.selectedTags = navArgs.selectedTags?.toList()
        viewModel.personId = navArgs.unitId
        viewModel.workplaceDescriptor = navArgs.workplaceDescriptor
        viewModel.searchQuery = navArgs.searchQuery
        viewModel.filterOperator = navArgs.filterOperator

        // Both view models are scoped to the activity, so values set by the date picker and other
        // document screens reach this fragment.
        sharedDatePickerViewModel = ViewModelProvider(requireActivity()).get(DatePickerSharedViewModel::class.java)
        sharedViewModel = ViewModelProvider(requireActivity()).get(DocumentsViewState::class.java)
    }

    override fun getPersonDetailViewModel(): BasePersonDetailViewModel = viewModel

    override fun getDateSelectViewModel(): BaseDateSelectViewModel = viewModel

    /**
     * Uses _binding directly and throws if called before onCreateView or after onDestroyView.
     */
    override fun getHeaderBinding(): HeaderBinding = _binding!!.header

    private fun searchDocuments() {
        // Passes the tags currently shown, not the original argument, so the tag screen opens with
        // the user's latest selection.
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
        val root = inflater.inflate(R.layout.fragment_person_documents, container, false)

        // Each required child view is looked up by ID; a missing one throws with the resource name
        // instead of failing later on a null.
        val documentsViewBinding = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(root, R.id.DocumentsListLayout)?.let { it ->
            ContainerBinding2.bind(it)
        } ?: run {
            throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.DocumentsListLayout)}")
        }

        val actionAdd = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(root, R.id.documents_action_add) as FloatingActionButton? ?: run {
            throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.documents_action_add)}")
        }

        val processingLayoutBinding = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(root, R.id.header)?.let { it ->
            ScreenBinding2.bind(it)
        } ?: run {
            throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.header)}")
        }

        val swipeRefreshLayout = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(root, R.id.swipeRefreshLayout) as SwipeRefreshLayout? ?: run {
            throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.swipeRefreshLayout)}")
        }

        // The root is cast to CoordinatorLayout, so the layout's top view must be one or this
        // throws ClassCastException.
        _binding = ContainerBinding3(
            root as CoordinatorLayout,
            documentsViewBinding,
            actionAdd,
            processingLayoutBinding,
            swipeRefreshLayout,
            0
        )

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

    override fun onDestroyView() {
        // Adapters are detached before the binding is cleared so the RecyclerViews do not keep
        // references once the view is gone.
        binding.DocumentsListLayout.documentsRecyclerView.adapter = null
        binding.DocumentsListLayout.tagsRecycleView.adapter = null

        documentsAdapter = null
        tagsAdapter = null
        _binding = null
        // super is called last because the cleanup above still reads binding.
        super.onDestroyView()
    }

    override fun hideProgress() {
        binding.secondaryView.isRefreshing = false
    }

    override fun initViews() {
        super.initViews()

        binding.header.dateFilterTopLayout.root.show()

        binding.secondaryView.setOnRefreshListener {
            loadData()
        }

        // Two-column grid; the scroll listener gets this same manager to work out when the next
        // page is needed.
        val layoutManager = GridLayoutManager(requireActivity(), 2)
        binding.DocumentsListLayout.documentsRecyclerView.layoutManager = layoutManager
        documentsAdapter = DocumentListAdapter(
            secureDataSource.token,
            onDocumentClick = ::openDocumentDetailBottomFragment,
            onDownloadClick = ::downloadDocument,
            onShareClick = ::navigateToShareDialog
        )
        binding.DocumentsListLayout.documentsRecyclerView.adapter = documentsAdapter
        // Listener is added only after the adapter is set, so the first scroll events see
        // populated data.
        binding.DocumentsListLayout.documentsRecyclerView.g(PersonDocumentsScrollListener(layoutManager, this))
        super.setListeners()

        // The same provider and owner return the instance already held in viewModel, so these
        // observers watch the same state.
        val documentsViewModel = ViewModelProvider(this, viewModelFactory).get(PersonDocumentsViewModel::class.java)

        observeLiveData(documentsViewModel.singleEvent) {
            onUnauthorized()
        }

        observeLiveData(documentsViewModel.loadingResult, ::onLoadingResultChanged)
        observeLiveData(documentsViewModel.personLoaded, ::onPersonLoaded)
        observeLiveData(documentsViewModel.bookmarksLoaded, ::onAvailableBookmarksLoaded)
        observeLiveData(documentsViewModel.documentsLoaded, ::onDocumentsLoaded)
        observeLiveData(documentsViewModel.nextPageDocuments, ::onNextPageDocumentsLoaded)

        binding.documentsActionAdd.setOnClickListener {
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        }

        binding.DocumentsListLayout.searchButton.setOnClickListener {
            this.searchDocuments()
        }

        binding.DocumentsListLayout.documentsActionFilterText.setOnClickListener {
            this.searchDocuments()
        }

        sharedDatePickerViewModel.observeSelectedDates(viewLifecycleOwner, ::onSuccessDateCheck)

        // The list is reloaded, and the changed document is also removed from or added to the
        // adapter at once. A document is removed when it matches the tag filter and added when it
        // does not.
        sharedViewModel.files.observe(viewLifecycleOwner) {
            loadData()
            val selectedTags = tagsAdapter?.tags
            // Without selected tags every document matches; otherwise one of its tags must be selected.
            var matchesFilter = selectedTags == null || selectedTags.isEmpty()
            val documentTags = it.tags
            if (documentTags != null && !matchesFilter) {
                matchesFilter = documentTags.any { tag ->
                    tagsAdapter?.tags?.indexOfFirst { selected -> selected.id == tag.id } != -1
                }
            }
            if (matchesFilter) {
                documentsAdapter?.removeDocument(it)
            } else {
                documentsAdapter?.addDocument(it)
            }
        }
        // Folders are always added, with no tag check.
        sharedViewModel.folders.observe(viewLifecycleOwner) {
            documentsAdapter?.addDocument(it)
        }
        sharedViewModel.messageEvent.observe(viewLifecycleOwner) {
            loadData()
        }
        sharedViewModel.finishEvent.observe(viewLifecycleOwner) {
            loadData()
        }

        // The flexbox lets tag chips wrap across lines instead of scrolling.
        val layoutManager2 = FlexboxLayoutManager(context).apply {
            x1(1)
            y1(0)
        }
        binding.DocumentsListLayout.tagsRecycleView.layoutManager = layoutManager2
        val tags = navArgs.selectedTags
        // The argument array is copied into a new ArrayList, so edits in the adapter do not change
        // navArgs.
        tagsAdapter = if (tags != null) TagsAdapter(ArrayList(tags.toList())) else TagsAdapter()
        updateTagsVisibility(tags == null || tags.isEmpty())
        tagsAdapter?.isSelectable = true
        // Each tag change stores the selection in the view model, reloads, and toggles between the
        // tag list and the filter text.
        tagsAdapter?.onTagsChanged = {
            viewModel.selectedTags = tagsAdapter?.tags
            viewModel.loadData()
            val t = tagsAdapter?.tags
            updateTagsVisibility(t == null || t.isEmpty())
        }
        binding.DocumentsListLayout.tagsRecycleView.adapter = tagsAdapter
    }

    override fun loadData() {
        // true is passed so a refresh reloads the list rather than fetching another page.
        viewModel.loadData(true)
    }

    override fun showProgress() {
        binding.secondaryView.isRefreshing = true
    }

    private fun onDocumentsLoaded(response: DocumentResponse?) {
        val documents = response?.documents
        // The adapter is cleared first, so an empty or null response leaves no stale items behind
        // the no-results view.
        documentsAdapter?.clearDocuments()
        if (!documents.isNullOrEmpty()) {
            documentsAdapter?.documents = documents.toMutableList()
            binding.DocumentsListLayout.noResultsFoundView.hide()
        } else {
            binding.DocumentsListLayout.noResultsFoundView.show()
        }
    }

    private fun onNextPageDocumentsLoaded(nextDocuments: List<Document>?) {
        // The flag is reset even on an empty page, so the scroll listener can request again.
        isLoadingNextPage = false
        if (!nextDocuments.isNullOrEmpty()) {
            documentsAdapter?.addDocuments(nextDocuments)
        }
    }

    private fun openDocumentDetailBottomFragment(document: Document) {
        navigateFromCurrent(DocumentDetailDirections(document.id, document.title))
    }

    private fun downloadDocument(document: Document) {
        // Nothing happens when the document has no file or no original URL.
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

    private fun navigateToShareDialog(document: Document) {
        // Share is skipped when the document has no share link.
        document.shareLink?.let { shareLink ->
            navigateFromCurrent(DocumentShareDirections(document.id, shareLink))
        }
    }

    override fun onDateFieldClick() {
        navigateFromCurrent(
            DatePickerDirections(
                viewModel.dateFrom.toGregorianCalendar(),
                viewModel.dateTo.toGregorianCalendar(),
                viewModel.getDatePickerInitValues(),
                viewModel.userSelection
            )
        )
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
