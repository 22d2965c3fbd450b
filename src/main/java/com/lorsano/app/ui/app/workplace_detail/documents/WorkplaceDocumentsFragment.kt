/*
 * Shows a workplace's documents in a two-column grid, with a removable tag row above it, on top of
 * the shared workplace-detail base. onCreate takes the store and the view model factory from the
 * app component and seeds the view model with the workplace, tags and filter from the arguments
 * before initViews builds the lists and observers. documentsPage replaces the grid's contents,
 * while documentItems appends a further page fetched for WorkplaceDocumentsPaginationListener, and
 * both clear isLoadingNextPage. The binding exists only between onCreateView and onDestroyView.
 */
package com.lorsano.app.ui.app.workplace_detail.documents

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import app.api.models.Document
import app.click.ClickActionListener
import app.click.ClickDispatcher3
import app.common.resource.DateUtils
import app.documents.navigation.ActionSelectDocumentTagsDirections
import app.factory.login.BaseWorkplaceDetailFragment
import app.navigation.documents.ActionDocumentsFragmentToDatePickerBottomFragment
import app.navigation.documents.ActionDocumentsFragmentToDocumentDetailFragment
import app.navigation.documents.ActionDocumentsFragmentToDocumentShareBottomFragment
import app.navigation.documents.ActionDocumentsFragmentToGalriTixBottomFragment
import app.navigation.documents.WorkplaceDocumentsFragmentArgs
import app.secure.storage.GartaTixStore
import app.ui.binding.DateFilterBinding
import com.google.android.flexbox.FlexboxLayoutManager
import com.lorsano.app.LorsaNoApplication
import com.lorsano.app.services.workplaces.model.detail.WorkplaceDetailScreenType
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.documents.document_tags.TabName
import com.lorsano.app.ui.app.date_picker.DatePickerSharedViewModel
import com.lorsano.app.ui.base.BaseDateSelectViewModel
import com.lorsano.app.ui.base.BaseWorkplaceDetailViewModel
import com.lorsano.app.utils.downloadFileWithDefaults
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.show
import databinding.FragmentWorkplaceDocumentsBinding
import databinding.ToolbarBinding
import documents.list.DocumentListAdapter
import documents.list.TagsAdapter
import extensions.observe
import app.di.component.AppComponent as DaggerAppComponent

/** A workplace's documents: a grid of the unit's documents, paged, filtered by date and tags. */
class WorkplaceDocumentsFragment : BaseWorkplaceDetailFragment() {

    private var _binding: FragmentWorkplaceDocumentsBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; reading it at any other time throws.
     */
    private val binding get() = _binding!!
    val navArgs: WorkplaceDocumentsFragmentArgs by navArgs()

    /**
     * Provides the site name that the document adapter and the download header use.
     */
    private lateinit var secureDataSource: GartaTixStore
    private lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Scoped to this fragment; it also serves as the base class's workplace-detail and date-select
     * view model.
     */
    lateinit var documentsViewModel: WorkplaceDocumentsViewModel
    private lateinit var sharedDatePickerViewModel: DatePickerSharedViewModel
    private var documentsAdapter: DocumentListAdapter? = null

    /** Read and set by the pagination listener. */
    @JvmField
    var tagsAdapter: TagsAdapter? = null

    @JvmField
    var isLoadingNextPage = false

    override val screenType get() = WorkplaceDetailScreenType.DOCUMENTS
    override fun getNavigationId() = R.id.WorkplaceDocumentsFragment
    override fun getWorkplaceDetailViewModel(): BaseWorkplaceDetailViewModel = documentsViewModel
    override fun getDateSelectViewModel(): BaseDateSelectViewModel = documentsViewModel
    override fun getBinding(): DateFilterBinding = binding.workplaceDateFilter
    override val appToolbarBinding: ToolbarBinding get() = binding.toolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val appComponent = LorsaNoApplication.getAppComponent() as DaggerAppComponent
        secureDataSource = appComponent.apiConfigProvider.get()
        viewModelFactory = appComponent.viewModelFactory.get()
        documentsViewModel = ViewModelProvider(this, viewModelFactory)[WorkplaceDocumentsViewModel::class.java]
        documentsViewModel.workplaceId = navArgs.workplaceId
        // A null tag array in the arguments becomes an empty filter.
        documentsViewModel.selectedTags = navArgs.selectedTags?.toList() ?: emptyList()
        documentsViewModel.filterFrom = navArgs.searchQuery
        documentsViewModel.filterTo = navArgs.filterOperator
        sharedDatePickerViewModel = ViewModelProvider(requireActivity())[DatePickerSharedViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentWorkplaceDocumentsBinding.bind(inflater.inflate(R.layout.fragment_workplace_documents, container, false))
        return binding.root
    }

    override fun onDestroyView() {
        // The adapters are detached before _binding is cleared, because binding throws once it is
        // null and the recyclers would otherwise keep the adapters.
        binding.DocumentsListLayout.documentsRecycleView.adapter = null
        binding.DocumentsListLayout.tagsRecycleView.adapter = null
        documentsAdapter = null
        tagsAdapter = null
        _binding = null
        super.onDestroyView()
    }

    override fun initViews() {
        super.initViews()
        setupRefresh(binding.swipeRefreshLayout)
        val list = binding.DocumentsListLayout
        // Two columns; the same layout manager instance goes to the pagination listener.
        val gridLayoutManager = GridLayoutManager(requireActivity(), 2)
        list.documentsRecycleView.layoutManager = gridLayoutManager
        documentsAdapter = DocumentListAdapter(
            secureDataSource.getSiteName(),
            onDocumentClick = { navigateFromCurrent(ActionDocumentsFragmentToDocumentDetailFragment(it.id, it.title)) },
            onDocumentDownloadClick = ::downloadDocument,
            onDocumentShareClick = { document ->
                document.shareLink?.let { navigateFromCurrent(ActionDocumentsFragmentToDocumentShareBottomFragment(document.id, it)) }
            }
        )
        list.documentsRecycleView.adapter = documentsAdapter
        // The listener gets this fragment as well as the grid's layout manager.
        list.documentsRecycleView.addOnScrollListener(WorkplaceDocumentsPaginationListener(gridLayoutManager, this))

        list.tagsRecycleView.layoutManager = FlexboxLayoutManager(context).apply { flexWrap = 1; justifyContent = 0 }
        // Starts from a copy of the selected tags, so removing a tag in the adapter changes the
        // view model's list only when selectionListener assigns it.
        tagsAdapter = TagsAdapter(documentsViewModel.selectedTags.toMutableList()).apply {
            removeMode = true
            // A removed tag narrows the filter and reloads the first page.
            selectionListener = {
                documentsViewModel.selectedTags = tags
                documentsViewModel.loadContentData()
                setTagsVisible(tags.isEmpty())
            }
        }
        list.tagsRecycleView.adapter = tagsAdapter
        // With no tags the tag row hides and the filter text takes its place.
        setTagsVisible(documentsViewModel.selectedTags.isEmpty())
        // The hubs' cases: the tag filter (ClickActionListener's else) and the upload button (ClickDispatcher3's 28).
        list.searchButton.setOnClickListener(ClickActionListener(TAG_FILTER_CLICK, this))
        list.documentsActionFilterText.setOnClickListener(ClickActionListener(TAG_FILTER_CLICK, this))
        binding.documentsActionAdd.setOnClickListener(ClickDispatcher3(this, UPLOAD_CLICK))

        documentsViewModel.apply {
            // Each singleEvent re-initialises the date field.
            observe(singleEvent) { initDateSelect() }
            observe(loadingResult, ::onLoadingResultChanged)
            observe(workplaceDetail, ::onWorkplaceLoaded)
            observe(sections, ::onSpinnerScreenTypesLoaded)
            observe(documentsPage) { page ->
                isLoadingNextPage = false
                hideProgress()
                // A page replaces the grid: it is cleared first, then filled. An empty or null
                // page leaves the grid empty and shows the no-results view.
                documentsAdapter?.clearDocuments()
                if (!page?.documents.isNullOrEmpty()) {
                    // page can't be null here, because isNullOrEmpty on page?.documents was false.
                    documentsAdapter?.documents = page!!.documents.toMutableList()
                    list.noResultsFoundView.hide()
                    list.documentsRecycleView.show()
                } else {
                    list.noResultsFoundView.show()
                }
            }
            observe(documentItems) { documents ->
                isLoadingNextPage = false
                // Appends to the grid; an empty or null list adds nothing but still clears the
                // loading flag.
                if (!documents.isNullOrEmpty()) documentsAdapter?.addDocuments(documents)
            }
        }
        sharedDatePickerViewModel.observeSelectedDates(viewLifecycleOwner, ::onSuccessDateCheck)
    }

    /**
     * empty means no tags are selected: the tag row gives way to the filter text, and the other
     * way round when there are tags.
     */
    private fun setTagsVisible(empty: Boolean) {
        val list = binding.DocumentsListLayout
        if (empty) {
            list.tagsRecycleView.hide()
            list.documentsActionFilterText.show()
        } else {
            list.tagsRecycleView.show()
            list.documentsActionFilterText.hide()
        }
    }

    /** Opens the tag sheet with the tags shown; its filter button comes back here by the WORKPLACE tab name. */
    fun onDocumentsClick() {
        navigateFromCurrent(
            ActionSelectDocumentTagsDirections(
                documentsViewModel.workplaceId, tagsAdapter?.tags?.toTypedArray(), null,
                navArgs.searchQuery, navArgs.filterOperator, TabName.WORKPLACE.toString()
            )
        )
    }

    /** Only documents with an original file are downloaded. */
    private fun downloadDocument(document: Document) {
        val file = document.file ?: return
        // The non-null assertion below rests on this check.
        if (file.original != null) {
            downloadFileWithDefaults(
                requireActivity(), file.original!!, document.title, file.fileName,
                listOf("Authorization" to "Token " + secureDataSource.getSiteName()), file.mimeType
            )
        }
    }

    override fun loadData() = documentsViewModel.loadAllData()

    override fun reloadData() {
        // Rather than reloading here, opens the GalriTix sheet with this workplace and the
        // documents screen type.
        navigateFromCurrent(ActionDocumentsFragmentToGalriTixBottomFragment(documentsViewModel.workplaceId, WorkplaceDetailScreenType.DOCUMENTS))
    }

    override fun hideProgress() {
        binding.swipeRefreshLayout.isRefreshing = false
    }

    override fun onUnauthorized() {
        binding.swipeRefreshLayout.isRefreshing = true
    }

    override fun onDateFieldClick() {
        // The picker opens on the view model's current range, with its initial values and the
        // user's last selection.
        navigateFromCurrent(
            ActionDocumentsFragmentToDatePickerBottomFragment(
                DateUtils.toGregorianCalendar(documentsViewModel.dateFrom),
                DateUtils.toGregorianCalendar(documentsViewModel.dateTo),
                documentsViewModel.datePickerInitValues,
                documentsViewModel.userSelection
            )
        )
    }

    companion object {
        /** ClickActionListener's kind past its cases (its else), ClickDispatcher3's upload case. */
        const val TAG_FILTER_CLICK = 29
        const val UPLOAD_CLICK = 28
    }
}
