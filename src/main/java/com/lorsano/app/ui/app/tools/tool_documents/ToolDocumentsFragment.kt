/*
 * Shows a tool's documents in a two-column grid with a removable tag filter, a date filter and
 * pull-to-refresh, and sends taps on to the detail, download, share, tag-selection and date-picker
 * screens. onCreate builds the view model and fills it from the navigation arguments, and
 * onCreateView binds the layout. initViews then wires the adapters, the pagination scroll listener
 * and every observer. A full response replaces the grid's contents, while documentList pages are
 * appended. Activity-scoped shared view models report changes made on other screens, so the list
 * is reloaded or patched in place, and every _binding!! access depends on running between
 * onCreateView and onDestroyView.
 */
package com.lorsano.app.ui.app.tools.tool_documents

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import documents.list.DocumentListAdapter
import documents.list.TagsAdapter
import com.lorsano.app.LorsaNoApplication
import com.lorsano.app.services.tools.model.ToolScreenType
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.date_picker.DatePickerSharedViewModel
import com.lorsano.app.ui.app.documents.document_tags.TabName
import com.lorsano.app.ui.base.BaseDateSelectViewModel
import com.lorsano.app.ui.base.BaseToolFragment
import com.lorsano.app.ui.base.BaseToolViewModel
import com.lorsano.app.utils.downloadFileWithDefaults
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.show
import com.google.android.flexbox.FlexboxLayoutManager
import databinding.FragmentToolDocumentsBinding
import app.di.component.AppComponent as DaggerAppComponent
import extensions.observe as observeLiveData
import app.api.models.Document
import app.api.models.DocumentResponse
import documents.navigation.ToolDocumentsFragmentArgs
import documents.navigation.ActionDocumentsFragmentToDatePickerBottomFragment
import documents.navigation.ActionDocumentsFragmentToDocumentDetailFragment
import documents.navigation.ActionDocumentsFragmentToDocumentShareBottomFragment
import documents.navigation.ActionDocumentsFragmentToSelectDocumentTagsFragment
import app.documents.navargs.DocumentsViewState
import app.secure.storage.GartaTixStore
import app.common.resource.DateUtils
import java.util.ArrayList

class ToolDocumentsFragment : BaseToolFragment() {

    override val screenType: ToolScreenType = ToolScreenType.DOCUMENTS
    override fun getNavigationId() = R.id.ToolDocumentsFragment

    /**
     * Read lazily from the fragment's arguments; selectedTags, searchQuery and filterOperator are
     * used both to fill the view model and to build the tag-selection action.
     */
    private val navArgs by navArgs<ToolDocumentsFragmentArgs>()

    /**
     * Set in onCreate from the app component; initViews reads the site name from it for the list
     * adapter and for the download request header.
     */
    private lateinit var secureDataSource: GartaTixStore

    private lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: ToolDocumentsViewModel
    private var _binding: FragmentToolDocumentsBinding? = null
    private lateinit var sharedDatePickerViewModel: DatePickerSharedViewModel
    private lateinit var sharedViewModel: DocumentsViewState
    /**
     * Nullable so onDestroyView can release it together with the view; callers use ?. and do
     * nothing once it is gone.
     */
    private var documentListAdapter: DocumentListAdapter? = null

    /**
     * The same view model backs both base-class hooks, so tool loading and date selection share
     * one state.
     */
    override val toolViewModel: BaseToolViewModel
        get() = viewModel

    override fun getDateSelectViewModel(): BaseDateSelectViewModel = viewModel

    /**
     * Its tags list is the current filter: it is read when the selection changes, when a shared
     * document update arrives and when tag selection opens.
     */
    var tagsAdapter: TagsAdapter? = null

    /**
     * Reset to false each time a documentList page arrives, even a null or empty one, so a
     * finished page never leaves it set.
     */
    var isLoadingMore = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val appComponent = LorsaNoApplication.getAppComponent() as DaggerAppComponent
        secureDataSource = appComponent.apiConfigProvider.get()
        viewModelFactory = appComponent.viewModelFactory.get()
        viewModel =
            ViewModelProvider(this, viewModelFactory)[ToolDocumentsViewModel::class.java]

        // Navigation arguments are copied into the view model before any load runs. A null array
        // leaves documentTags empty, which means no tag filter.
        viewModel.documentTags = navArgs.selectedTags?.toList() ?: emptyList()
        viewModel.toolId = navArgs.unitId
        viewModel.workplaceDescriptor = navArgs.workplaceDescriptor
        viewModel.sortBy = navArgs.searchQuery
        viewModel.sortOrder = navArgs.filterOperator
        // Both shared view models are scoped to the activity, so screens opened from here post
        // their results into the same instances that initViews observes.
        sharedDatePickerViewModel = ViewModelProvider(requireActivity())[DatePickerSharedViewModel::class.java]
        sharedViewModel = ViewModelProvider(requireActivity())[DocumentsViewState::class.java]
    }

    /**
     * Shows either the tag chips or the filter prompt, never both; with no tags the prompt is the
     * only control that opens tag selection.
     */
    private fun updateTagsVisibility(areTagsEmpty: Boolean) {
        val binding = _binding!!.DocumentsListLayout
        if (areTagsEmpty) {
            binding.tagsRecycleView.hide()
            binding.documentsActionFilterText.show()
        } else {
            binding.tagsRecycleView.show()
            binding.documentsActionFilterText.hide()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_tool_documents, container, false)
        _binding = FragmentToolDocumentsBinding.bind(view)
        return _binding!!.root
    }

    override val appBarBinding
        get() = _binding!!.appBarLayout

    /**
     * The adapters are detached from the RecyclerViews before the references and the binding are
     * dropped, so no view keeps this fragment's adapters.
     */
    override fun onDestroyView() {
        val binding = _binding!!.DocumentsListLayout
        binding.documentsRecycleView.adapter = null
        binding.tagsRecycleView.adapter = null
        documentListAdapter = null
        tagsAdapter = null
        _binding = null
        super.onDestroyView()
    }

    override fun hideProgress() {
        _binding!!.swipeRefreshLayout.isRefreshing = false
    }

    /**
     * The base setup runs first; everything below needs _binding, so this must come after
     * onCreateView.
     */
    override fun initViews() {
        super.initViews()
        (_binding!!.appBarLayout.toolsDateFilterBinding as app.ui.binding.DateFilterBinding).root.show()
        val rootView = _binding!!.swipeRefreshLayout
        // Pull-to-refresh reloads everything; the spinner is stopped in hideProgress.
        rootView.setOnRefreshListener {
            viewModel.loadAllData()
        }
        // The same grid manager is handed to the pagination listener, so it reads scroll positions
        // from the list it scrolls.
        val layoutManager = GridLayoutManager(requireActivity(), 2)
        val rv = _binding!!.DocumentsListLayout.documentsRecycleView
        rv.layoutManager = layoutManager
        val siteName = secureDataSource.getSiteName()
        val detailsAction: (Document) -> Unit = { doc ->
            navigateFromCurrent(
                ActionDocumentsFragmentToDocumentDetailFragment(
                    documentId = doc.id,
                    documentTitle = doc.title
                )
            )
        }
        // A tap does nothing unless the document has a file with a non-null original URL; the
        // request's Authorization header is built from the stored site name.
        val downloadAction: (Document) -> Unit = { doc ->
            doc.file?.apply {
                if (original != null)
                    downloadFileWithDefaults(
                        requireActivity(),
                        original!!,
                        doc.title,
                        fileName,
                        listOf("Authorization" to "Token " + secureDataSource.getSiteName()),
                        mimeType
                    )
            }
        }
        // Sharing is offered only for documents that have a shareLink.
        val shareAction: (Document) -> Unit = { doc ->
            doc.shareLink?.let { link ->
                navigateFromCurrent(
                    ActionDocumentsFragmentToDocumentShareBottomFragment(
                        doc.id,
                        link
                    )
                )
            }
        }
        documentListAdapter =
            DocumentListAdapter(siteName, mutableListOf(), detailsAction, downloadAction, shareAction)

        val pm = _binding!!.DocumentsListLayout.documentsRecycleView
        _binding!!.DocumentsListLayout.documentsRecycleView.adapter = documentListAdapter
        val paginationListener =
            ToolDocumentsPaginationListener(
                layoutManager,
                this
            )
        pm.addOnScrollListener(paginationListener)
        super.setupListeners()
        // Asking the same owner and factory again returns the instance created in onCreate, so
        // these observers watch viewModel.
        val observedViewModel =
            ViewModelProvider(this, viewModelFactory)[ToolDocumentsViewModel::class.java]
        // Each single event sets up the date selector again through the base class.
        observeLiveData(observedViewModel.singleEvent) {
            initDateSelect()
        }
        observeLiveData(observedViewModel.loadingResult) {
            onLoadingResultChanged(it)
        }

        observeLiveData(observedViewModel.tool) {
            onToolInfoLoaded(it)
        }
        observeLiveData(observedViewModel.availableBookmarks) {
            onAvailableBookmarksLoaded(it)
        }
        // The adapter is cleared before the check, so a null response or an empty documents list
        // leaves the grid empty and shows the no-results view.
        observeLiveData(observedViewModel.documentsResponse) { document: DocumentResponse? ->
            val documents =
                if (document != null) document.documents else null
            documentListAdapter?.clearDocuments()
            if (documents != null && documents.isNotEmpty()) {
                documentListAdapter?.documents = documents.toMutableList()
                _binding!!.DocumentsListLayout.noResultsFoundView.hide()
            } else {
                _binding!!.DocumentsListLayout.noResultsFoundView.show()
            }
        }

        // Pages are appended to what the adapter already holds; a null or empty page adds nothing.
        observeLiveData(observedViewModel.documentList) { list ->
            isLoadingMore = false
            when {
                list.isNullOrEmpty() -> {}
                else -> {
                    documentListAdapter?.addDocuments(list)
                }
            }
        }


        // OUT: the add button opens a CreateDocumentsFragment (actionGlobalCreateDocumentsFragment), which exists nowhere.

        // OUT: the search button opens a SearchDocumentFragment (actionGlobalSearchDocumentFragment), which exists nowhere.

        _binding!!.DocumentsListLayout.documentsActionFilterText.setOnClickListener {
            navigateToSelectTags()
        }

        // A picked range is applied first, so the tool detail request that follows uses the new
        // dates.
        sharedDatePickerViewModel.observeSelectedDates(
            viewLifecycleOwner
        ) {
            applyDateResult(it)
            viewModel.getToolDetailRequests()
        }

        // A full reload is started, and the edited document is also patched or removed at once.
        // For example, with tags 3 and 7 selected, a document tagged 7 is updated, while one
        // tagged only 5, or with null tags, is removed.
        sharedViewModel.files.observe(viewLifecycleOwner) { filesDocument ->
            loadData()
            // Without a tag filter every document matches; otherwise one of its tags must be selected
            val matchesSelectedTags =
                tagsAdapter?.tags.isNullOrEmpty() ||
                    filesDocument.tags?.any { docTag ->
                        tagsAdapter?.tags?.indexOfFirst { tag -> tag.id == docTag.id } != -1
                    } == true
            if (matchesSelectedTags) {
                documentListAdapter?.updateDocument(filesDocument)
            } else {
                documentListAdapter?.removeDocument(filesDocument)
            }
        }
        // Each folder result is appended as a single item, with no reload.
        sharedViewModel.folders.observe(viewLifecycleOwner) {
            documentListAdapter?.addDocuments(listOf(it))
        }
        // Message and finish events from other screens both trigger a full reload.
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
        _binding!!.DocumentsListLayout.tagsRecycleView.layoutManager = layoutManager2

        // The tags are copied into a new list, so removals in the adapter leave the navigation
        // argument array unchanged.
        val initialTags = navArgs.selectedTags
        tagsAdapter = if (initialTags != null) {
            TagsAdapter(ArrayList(initialTags.toList()))
        } else {
            TagsAdapter()
        }

        updateTagsVisibility(initialTags.isNullOrEmpty())

        // Each removal pushes the remaining tags into the view model and reloads. Removing the
        // last tag sends an empty filter, so every document loads and the prompt comes back.
        tagsAdapter?.removeMode = true
        tagsAdapter?.selectionListener = {
            viewModel.documentTags = tagsAdapter?.tags ?: emptyList()
            viewModel.loadAllData()

            val tags = tagsAdapter?.tags
            updateTagsVisibility(tags.isNullOrEmpty())
        }

        _binding!!.DocumentsListLayout.tagsRecycleView.adapter = tagsAdapter
    }

    override fun onUnauthorized() {
        _binding!!.swipeRefreshLayout.isRefreshing = true
    }

    /**
     * The picker opens on the view model's current range, converted to calendars, together with
     * its initial values and the user's last selection.
     */
    override fun onDateFieldClick() {
        val actionGlobalDatePickerBottomFragment2 =
        ActionDocumentsFragmentToDatePickerBottomFragment(
            DateUtils.toGregorianCalendar(viewModel.dateFrom),
            DateUtils.toGregorianCalendar(viewModel.dateTo),
            viewModel.datePickerInitValues,
            viewModel.userSelection
        )
            navigateFromCurrent(actionGlobalDatePickerBottomFragment2)
    }

    override fun loadData() {
        viewModel.loadAllData()
    }

    /**
     * Passes the current chips (null when there is no adapter) together with the original search
     * query and filter operator, and marks the tool tab as the source.
     */
    fun navigateToSelectTags() {
        val action2 =
            ActionDocumentsFragmentToSelectDocumentTagsFragment(
                viewModel.toolId,
                tagsAdapter?.tags?.toTypedArray(),
                null,
                navArgs.searchQuery,
                navArgs.filterOperator,
                TabName.TOOL.toString(),
            )
        navigateFromCurrent(action2)
    }
}
