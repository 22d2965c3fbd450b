package com.lorsano.app.ui.app.vehicle.vehicle_documents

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
import com.lorsano.app.services.date_picker.model.DatePickerInitValues
import com.lorsano.app.services.documents.model.Document
import com.lorsano.app.services.documents.model.DocumentResponse
import com.lorsano.app.services.workplaces.model.detail.VehicleScreenType
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.date_picker.DatePickerSharedViewModel
import com.lorsano.app.ui.app.date_picker.model.DatePickerUserSelection
import com.lorsano.app.ui.app.documents.document_tags.TabName
import com.lorsano.app.ui.base.BaseDateSelectViewModel
import com.lorsano.app.ui.base.BaseVehicleFragment
import com.lorsano.app.ui.base.BaseVehicleViewModel
import com.lorsano.app.utils.downloadFileWithDefaults
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.show
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.floatingactionbutton.FloatingActionButton
import app.ui.binding.CoordinatorBinding
import app.ui.binding.ScreenBinding2
import app.ui.binding.VehicleDetailsBinding
import app.common.resource.DateUtils
import app.documents.navargs.DocumentsViewState
import extensions.observe
import java.util.GregorianCalendar
import javax.inject.Inject
import navigation.DocumentsFragmentDirections
import app.documents.DocumentsToDatePickerAction
import app.documents.VehicleDocumentsFragmentArgs
import navigation.VehicleDocumentsFragmentDirections
import app.secure.storage.GartaTixStore

class VehicleDocumentsFragment : BaseVehicleFragment() {
    private var _binding: CoordinatorBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView. Reading it outside that window throws,
     * because _binding is null there.
     */
    private val binding get() = _binding!!

    private var documentsAdapter: DocumentListAdapter? = null

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: VehicleDocumentsViewModel

    @Inject
    lateinit var secureDataSource: GartaTixStore

    lateinit var sharedDatePickerViewModel: DatePickerSharedViewModel
    lateinit var sharedViewModel: DocumentsViewState

    private val args: VehicleDocumentsFragmentArgs by navArgs()

    override val vehicleScreenType = VehicleScreenType.DOCUMENTS
    override val vehicleViewModel: BaseVehicleViewModel get() = viewModel
    /**
     * Reads _binding directly, so it carries the same lifetime rule as binding.
     */
    override val headerBinding get() = _binding!!.third
    override val navigationId = R.id.VehicleDocumentsFragment
    override fun getDateSelectViewModel(): BaseDateSelectViewModel = viewModel

    var nextPageLoading = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LorsaNoApplication.appComponent.inject(this)

        viewModel = ViewModelProvider(this, viewModelFactory).get(VehicleDocumentsViewModel::class.java)

        // Navigation arguments seed the view model once per fragment creation. A null selectedTags
        // leaves tags null rather than an empty list.
        viewModel.tags = args.selectedTags?.toList()
        viewModel.vehicleId = args.unitId
        viewModel.selectedWorkplace = args.workplaceDescriptor
        // searchQuery and filterOperator are stored as the start and end dates, and openTagsFilter
        // passes them on unchanged.
        viewModel.startDate = args.searchQuery
        viewModel.endDate = args.filterOperator

        // Both shared models are scoped to the activity, so results posted by the date picker, tag
        // and document screens reach this fragment.
        sharedDatePickerViewModel = ViewModelProvider(requireActivity()).get(DatePickerSharedViewModel::class.java)
        sharedViewModel = ViewModelProvider(requireActivity()).get(DocumentsViewState::class.java)
    }

    override fun onCreateView(
            inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_vehicle_documents, parent, false)
        var id = R.id.DocumentsListLayout
        view.findViewById<View>(R.id.DocumentsListLayout)?.let { containerDocuments ->
            val containerBinding = ScreenBinding2.bindDocumentsView(containerDocuments)
            id = R.id.documents_action_add
            view.findViewById<FloatingActionButton>(R.id.documents_action_add)?.let { actionAdd ->
                id = R.id.header
                view.findViewById<View>(R.id.header)?.let { header ->
                    val headerBinding = VehicleDetailsBinding.bind(header)
                    id = R.id.swipeRefreshLayout
                    view.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.let { swipeRefreshLayout ->
                        _binding = CoordinatorBinding(
                            view as CoordinatorLayout,
                            containerBinding,
                            actionAdd,
                            headerBinding,
                            swipeRefreshLayout
                        )
                    }
                }
            }
        }
        // If any of the four views is missing, _binding stays null, and the exception names the
        // last ID that was looked up, which is the one that was not found.
        return _binding?.asCoordinatorLayout() ?: throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(id)}"
        )
    }

    /**
     * Adapter of the selected tag filters.
     */
    private var tagsAdapter: TagsAdapter? = null

    /**
     * Opens tag selection screen.
     * Passes already selected tags.
     */
    private fun openTagsFilter() {
        navigateFromCurrent(
            VehicleDocumentsFragmentDirections.selectTagsAction(
                unitId = viewModel.vehicleId,
                tags = tagsAdapter?.tags?.toTypedArray(),
                workplaceDescriptor = null,
                searchQuery = args.searchQuery,
                filterOperator = args.filterOperator,
                tabName = TabName.VEHICLE.toString()
            )
        )
    }
    /**
     * With no tags, the tag list is hidden and the title is shown as the tap target for opening
     * the filter.
     */
    private fun updateTagsVisibility(emptyTags: Boolean) {
        if (emptyTags) {
            binding.first.listView.hide()
            binding.first.title.show()
        } else {
            binding.first.listView.show()
            binding.first.title.hide()
        }
    }
    /**
     * Adapters are detached and dropped before _binding is cleared, because the clearing steps
     * above still go through binding.
     */
    override fun onDestroyView() {
        binding.first.phoneButton.adapter = null
        binding.first.listView.adapter = null
        documentsAdapter = null
        tagsAdapter = null
        _binding = null
        super.onDestroyView()
    }

    override fun hideProgress() {
        binding.divider.isRefreshing = false
    }

    override fun initViews() {
        super.initViews()
        binding.third.dateFilter.separatorView.show()
        binding.divider.setOnRefreshListener { loadData() }
        val layoutManager = GridLayoutManager(requireActivity(), 2)
        binding.first.phoneButton.layoutManager = layoutManager
        documentsAdapter = DocumentListAdapter(
            workplaceName = secureDataSource.getSiteName(),
            documentDetailCallback = this::openDocumentDetailBottomFragment,
            downloadFileCallback = this::downloadDocument,
            shareDocumentCallback = this::navigateToShareDialog,
        )
        binding.first.phoneButton.adapter = documentsAdapter
        // Paging is driven by the grid layout manager. nextPageLoading is set back to false
        // whenever a page arrives.
        binding.first.phoneButton.addOnScrollListener(
                VehicleDocumentsPaginationListener(layoutManager, this))
        // Called after the adapter and scroll listener are attached, so the base listeners see the
        // configured list.
        super.setListeners()

        // Same owner and factory as onCreate, so this returns the same instance as viewModel.
        val documentsViewModel = ViewModelProvider(this, viewModelFactory).get(VehicleDocumentsViewModel::class.java)
        observe(documentsViewModel.singleEvent) { initDateSelect() }
        observe(documentsViewModel.loadingResult, ::onLoadingResultChanged)
        observe(documentsViewModel.vehicleLiveData, ::onVehicleLoaded)
        observe(documentsViewModel.screenTypesLiveData, ::onAvailableBookmarksLoaded)
        observe(documentsViewModel.documentsResult, ::onDocumentsLoaded)
        observe(documentsViewModel.documentItems, ::onNextPageDocumentsLoaded)
        binding.second.setOnClickListener { navigateFromCurrent(actionToSelectFolder()) }
        binding.first.searchButton.setOnClickListener { openTagsFilter() }
        binding.first.title.setOnClickListener { openTagsFilter() }
        sharedDatePickerViewModel.observeSelectedDates(viewLifecycleOwner, this::onSuccessDateCheck)
        // Every change to a shared file reloads the whole list first, and then patches the adapter
        // straight away, so the update shows before the reload returns.
        sharedViewModel.files.observe(viewLifecycleOwner) { doc ->
            loadData()
            // The document is replaced in place when no tag filter is active or it carries at
            // least one selected tag. Otherwise it is inserted instead.
            if (tagsAdapter?.tags.isNullOrEmpty() || doc.tags?.any { tag -> tagsAdapter?.tags?.indexOfFirst { it.id == tag.id } != -1 } == true) {
                documentsAdapter?.replaceDocument(doc)
            } else {
                documentsAdapter?.insertDocument(doc)
            }
        }
        sharedViewModel.folders.observe(viewLifecycleOwner) { doc ->
            documentsAdapter?.insertDocument(doc)
        }
        sharedViewModel.messageEvent.observe(viewLifecycleOwner, { loadData() })
        sharedViewModel.finishEvent.observe(viewLifecycleOwner) { loadData() }
        // Flex layout manager for the tags list
        val flexLayoutManager = FlexboxLayoutManager(context).apply {
            x1(1)
            y1(0)
        }

        // Set up the RecyclerView with FlexboxLayoutManager
        binding.first.listView.layoutManager = flexLayoutManager

        // Initialize the adapter
        tagsAdapter = args.selectedTags
            ?.let {
                TagsAdapter(selectedTags = it.toMutableList())
            } ?: TagsAdapter()
        // Visibility is based on the arguments here. Later changes go through onTagsChanged.
        val emptyTags = args.selectedTags.isNullOrEmpty()
        updateTagsVisibility(emptyTags = emptyTags)

        tagsAdapter?.isEditable = true
        // Each edit to the tags writes them back to the view model, reloads all data and updates
        // the empty-state toggle.
        tagsAdapter?.onTagsChanged = {
            viewModel.tags = tagsAdapter?.tags
            viewModel.loadAllData()
            updateTagsVisibility(emptyTags = tagsAdapter?.tags.isNullOrEmpty())
        }
        binding.first.listView.adapter = tagsAdapter
    }

    private fun openDocumentDetailBottomFragment(document: Document) {
        navigateFromCurrent(
                VehicleDocumentsFragmentDirections.detailsAction(document.id, document.title))
    }

    /**
     * Nothing is downloaded when the document has no file or the file has no original URL.
     */
    private fun downloadDocument(document: Document) {
        document.file?.let { file ->
            file.original?.let { url ->
                requireActivity().downloadFileWithDefaults(
                        url,
                        document.title,
                        file.fileName,
                        listOf("Authorization" to "Token ${secureDataSource.getSiteName()}"),
                        file.mimeType)
            }
        }
    }

    /**
     * Documents without a share link do nothing when share is tapped.
     */
    private fun navigateToShareDialog(document: Document) {
        document.shareLink?.let {
            navigateFromCurrent(
                DocumentsFragmentDirections.actionShareDocument(documentId = document.id, url = it)
            )
        }
    }

    /**
     * A page-one result replaces the whole list. A null or empty response shows the empty-state
     * action layout.
     */
    private fun onDocumentsLoaded(documentsResponse: DocumentResponse?) {
        val documents = documentsResponse?.documents
        documentsAdapter?.clearDocuments()
        if (!documents.isNullOrEmpty()) {
            documentsAdapter?.documents = documents.toMutableList()
            binding.first.actionLayout.hide()
        } else {
            binding.first.actionLayout.show()
        }
    }

    /**
     * Cleared even when the page is null or empty, so pagination can request again.
     */
    private fun onNextPageDocumentsLoaded(documents: List<Document>?) {
        nextPageLoading = false
        documents?.let {
            if (it.isNotEmpty()) {
                documentsAdapter?.addDocuments(it)
            }
        }
    }

    /**
     * Shows the refresh indicator on an unauthorized response, and hideProgress clears it later.
     */
    override fun onUnauthorized() {
        binding.divider.isRefreshing = true
    }

    override fun onDateFieldClick() {
        val dateFrom = DateUtils.toGregorianCalendar2(viewModel.dateFrom)
        val dateTo = DateUtils.toGregorianCalendar2(viewModel.dateTo)
        // isLastPage supplies the date picker's initial values.
        val isLastPage = viewModel.isLastPage()
        val userSelection = viewModel.userSelection

        navigateFromCurrent(
            actionToDatePicker(
                startDate = dateFrom,
                endDate = dateTo,
                datePickerInitValues = isLastPage,
                userSelection = userSelection
            )
        )
    }

    override fun loadData() {
        // The true flag is handed to refresh, and the swipe, shared-result and finish events all
        // go through here.
        viewModel.refresh(true)
    }

    private fun actionToSelectFolder() = VehicleDocumentsFragmentDirections.selectFolderAction(viewModel.vehicleId)

    private fun actionToDatePicker(
        startDate: GregorianCalendar,
        endDate: GregorianCalendar,
        datePickerInitValues: DatePickerInitValues,
        userSelection: DatePickerUserSelection
    ): DocumentsToDatePickerAction {
        return DocumentsToDatePickerAction(
            startDate = startDate,
            endDate = endDate,
            datePickerInitValues = datePickerInitValues,
            userSelection = userSelection
        )
    }

}
