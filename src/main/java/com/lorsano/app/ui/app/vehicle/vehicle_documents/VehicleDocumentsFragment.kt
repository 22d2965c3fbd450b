/*
 * Shows a vehicle's documents in a two-column paged list that can be filtered by tags and a date
 * range, and lets the user open, download or share each document. onCreate seeds
 * VehicleDocumentsViewModel from navigation arguments and gets two activity-scoped view models.
 * initViews then builds both lists and subscribes to the view model's results, which either
 * replace the whole list or append a page. Other screens report back through the activity-scoped
 * models with date selections, changed documents and events that trigger a reload. The view
 * binding is usable only between onCreateView and onDestroyView.
 */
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
import app.api.models.Document
import app.api.models.DocumentResponse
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
import databinding.FragmentVehicleDocumentsBinding
import app.ui.binding.DateFilterBinding
import app.ui.binding.VehicleDetailsBinding
import app.common.resource.DateUtils
import app.documents.navargs.DocumentsViewState
import extensions.observe
import java.util.GregorianCalendar
import javax.inject.Inject
import app.documents.navigation.ActionDocumentsFragmentToDocumentDetailFragment
import app.documents.navigation.ActionDocumentsFragmentToDocumentShareBottomFragment
import app.documents.navigation.ActionSelectDocumentTagsDirections
import app.documents.DocumentsToDatePickerAction
import app.documents.VehicleDocumentsFragmentArgs
import app.secure.storage.GartaTixStore

class VehicleDocumentsFragment : BaseVehicleFragment() {
    private var _binding: FragmentVehicleDocumentsBinding? = null
    /**
     * Throws NullPointerException if read while _binding is null, that is before onCreateView or
     * after onDestroyView.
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

    /**
     * Supplies the vehicle id, workplace, selected tags, and the searchQuery and filterOperator
     * values used as dates.
     */
    private val args: VehicleDocumentsFragmentArgs by navArgs()

    override val vehicleScreenType = VehicleScreenType.DOCUMENTS
    override val vehicleViewModel: BaseVehicleViewModel get() = viewModel
    /**
     * Uses _binding directly, so it has the same lifetime rule as binding.
     */
    override val headerBinding get() = _binding!!.header
    override fun getNavigationId() = R.id.VehicleDocumentsFragment
    override fun getDateSelectViewModel(): BaseDateSelectViewModel = viewModel

    @JvmField
    var nextPageLoading = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws ClassCastException if the application component is of another type. The
        // two @Inject fields are then filled by hand from this component.
        val appComponent = LorsaNoApplication.getAppComponent() as app.di.component.AppComponent
        viewModelFactory = appComponent.viewModelFactory.get()
        secureDataSource = appComponent.apiConfigProvider.get()

        // Scoped to this fragment, so initViews gets this same instance back from the same
        // provider.
        viewModel = ViewModelProvider(this, viewModelFactory).get(VehicleDocumentsViewModel::class.java)

        // Navigation arguments seed the view model once per fragment creation. A null selectedTags
        // gives an empty list (the view model's tags are not nullable).
        viewModel.tags = args.selectedTags?.toList() ?: emptyList()
        viewModel.vehicleId = args.unitId
        viewModel.selectedWorkplace = args.workplaceDescriptor
        viewModel.startDate = args.searchQuery
        // The same two arguments are forwarded unchanged by openTagsFilter, so they survive a
        // round trip through tag selection.
        viewModel.endDate = args.filterOperator

        // Activity-scoped, so these instances are shared with the date picker and document screens
        // opened from here.
        sharedDatePickerViewModel = ViewModelProvider(requireActivity()).get(DatePickerSharedViewModel::class.java)
        sharedViewModel = ViewModelProvider(requireActivity()).get(DocumentsViewState::class.java)
    }

    override fun onCreateView(
            inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        _binding = FragmentVehicleDocumentsBinding.bind(inflater.inflate(R.layout.fragment_vehicle_documents, parent, false))
        return binding.root
    }

    /**
     * Adapter of the selected tag filters.
     */
    @JvmField
    var tagsAdapter: TagsAdapter? = null

    /**
     * Opens tag selection screen.
     * Passes already selected tags.
     */
    private fun openTagsFilter() {
        // The current chips are passed as an array, or null when there is no adapter. The tab name
        // marks the request as coming from the vehicle tab.
        navigateFromCurrent(
            ActionSelectDocumentTagsDirections(
                viewModel.vehicleId,
                tagsAdapter?.tags?.toTypedArray(),
                null,
                args.searchQuery,
                args.filterOperator,
                TabName.VEHICLE.toString()
            )
        )
    }
    /**
     * Keeps exactly one of the two views visible: either the chip list or the prompt text that
     * opens the filter.
     */
    private fun updateTagsVisibility(emptyTags: Boolean) {
        if (emptyTags) {
            binding.DocumentsListLayout.tagsRecycleView.hide()
            binding.DocumentsListLayout.documentsActionFilterText.show()
        } else {
            binding.DocumentsListLayout.tagsRecycleView.show()
            binding.DocumentsListLayout.documentsActionFilterText.hide()
        }
    }
    override fun onDestroyView() {
        // Adapters are detached while the binding is still valid. After the next lines, any
        // binding access throws.
        binding.DocumentsListLayout.documentsRecycleView.adapter = null
        binding.DocumentsListLayout.tagsRecycleView.adapter = null
        documentsAdapter = null
        tagsAdapter = null
        _binding = null
        super.onDestroyView()
    }

    override fun hideProgress() {
        binding.swipeRefreshLayout.isRefreshing = false
    }

    /**
     * The documents adapter is created before the observers are registered, so the first delivered
     * result finds a non-null adapter.
     */
    override fun initViews() {
        super.initViews()
        (binding.header.dateFilterLayout as DateFilterBinding).root.show()
        binding.swipeRefreshLayout.setOnRefreshListener { loadData() }
        // The same layout manager is handed to the pagination listener, which uses it to judge
        // scroll position.
        val layoutManager = GridLayoutManager(requireActivity(), 2)
        binding.DocumentsListLayout.documentsRecycleView.layoutManager = layoutManager
        documentsAdapter = DocumentListAdapter(
            secureDataSource.getSiteName(),
            onDocumentClick = this::openDocumentDetailBottomFragment,
            onDocumentDownloadClick = this::downloadDocument,
            onDocumentShareClick = this::navigateToShareDialog,
        )
        binding.DocumentsListLayout.documentsRecycleView.adapter = documentsAdapter
        binding.DocumentsListLayout.documentsRecycleView.addOnScrollListener(
                VehicleDocumentsPaginationListener(layoutManager, this))
        super.setListeners()

        // Returns the instance created in onCreate, because the owner, the factory and the class
        // are the same.
        val documentsViewModel = ViewModelProvider(this, viewModelFactory).get(VehicleDocumentsViewModel::class.java)
        // Each single event rebuilds the date selector.
        observe(documentsViewModel.singleEvent) { initDateSelect() }
        observe(documentsViewModel.loadingResult, ::onLoadingResultChanged)
        observe(documentsViewModel.vehicleLiveData, ::bindVehicleInfo)
        observe(documentsViewModel.screenTypesLiveData, ::setupScreenTypeSpinner)
        // documentsResult replaces the whole list, while documentItems appends a further page.
        observe(documentsViewModel.documentsResult, ::onDocumentsLoaded)
        observe(documentsViewModel.documentItems, ::onNextPageDocumentsLoaded)
        // OUT: the add button opens a folder selection (selectFolderAction), which exists nowhere.
        binding.DocumentsListLayout.searchButton.setOnClickListener { openTagsFilter() }
        binding.DocumentsListLayout.documentsActionFilterText.setOnClickListener { openTagsFilter() }
        sharedDatePickerViewModel.observeSelectedDates(viewLifecycleOwner, this::onDatePickerResult)
        sharedViewModel.files.observe(viewLifecycleOwner) { doc ->
            loadData()
            // Updates the document in place when no tags are selected or when one of its tags has
            // an id among the selected ones. For example, with selected tags A and B and a
            // document tagged only C, the document is appended instead. Either way a full reload
            // is started first.
            if (tagsAdapter?.tags.isNullOrEmpty() || doc.tags?.any { tag -> tagsAdapter?.tags?.indexOfFirst { it.id == tag.id } != -1 } == true) {
                documentsAdapter?.updateDocument(doc)
            } else {
                documentsAdapter?.addDocuments(listOf(doc))
            }
        }
        // Returned folders are always appended, whatever tags are selected.
        sharedViewModel.folders.observe(viewLifecycleOwner) { doc ->
            documentsAdapter?.addDocuments(listOf(doc))
        }
        sharedViewModel.messageEvent.observe(viewLifecycleOwner, { loadData() })
        sharedViewModel.finishEvent.observe(viewLifecycleOwner) { loadData() }
        // Flex layout manager for the tags list
        val flexLayoutManager = FlexboxLayoutManager(context).apply {
            flexWrap = 1
            justifyContent = 0
        }

        // Set up the RecyclerView with FlexboxLayoutManager
        binding.DocumentsListLayout.tagsRecycleView.layoutManager = flexLayoutManager

        // Initialize the adapter
        tagsAdapter = args.selectedTags
            ?.let {
                // Copied into a mutable list so the adapter can remove chips while in remove mode.
                TagsAdapter(it.toMutableList())
            } ?: TagsAdapter()
        // Initial visibility comes from the arguments. Later changes come from the selection
        // listener.
        val emptyTags = args.selectedTags.isNullOrEmpty()
        updateTagsVisibility(emptyTags = emptyTags)

        tagsAdapter?.removeMode = true
        // Removing a chip syncs the view model's tags and reloads with false, not through
        // loadData, then refreshes which of the two views is visible.
        tagsAdapter?.selectionListener = {
            viewModel.tags = tagsAdapter?.tags ?: emptyList()
            viewModel.loadAllData(false)
            updateTagsVisibility(emptyTags = tagsAdapter?.tags.isNullOrEmpty())
        }
        binding.DocumentsListLayout.tagsRecycleView.adapter = tagsAdapter
    }

    private fun openDocumentDetailBottomFragment(document: Document) {
        navigateFromCurrent(
                ActionDocumentsFragmentToDocumentDetailFragment(document.id, document.title))
    }

    private fun downloadDocument(document: Document) {
        // Nothing is downloaded when the document has no file or the file has no original URL. The
        // request sends an Authorization header of the form "Token " followed by getSiteName().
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

    private fun navigateToShareDialog(document: Document) {
        // Without a share link, the tap does nothing.
        document.shareLink?.let {
            navigateFromCurrent(
                ActionDocumentsFragmentToDocumentShareBottomFragment(document.id, it)
            )
        }
    }

    /**
     * The adapter is cleared in every case, so a null or empty response leaves an empty list with
     * the no-results view shown. For example, a response whose documents are null clears the
     * adapter and shows that view.
     */
    private fun onDocumentsLoaded(documentsResponse: DocumentResponse?) {
        val documents = documentsResponse?.documents
        documentsAdapter?.clearDocuments()
        if (!documents.isNullOrEmpty()) {
            documentsAdapter?.documents = documents.toMutableList()
            binding.DocumentsListLayout.noResultsFoundView.hide()
        } else {
            binding.DocumentsListLayout.noResultsFoundView.show()
        }
    }

    private fun onNextPageDocumentsLoaded(documents: List<Document>?) {
        // Reset even when the page is null or empty, so a later scroll can ask for the next page
        // again.
        nextPageLoading = false
        documents?.let {
            if (it.isNotEmpty()) {
                documentsAdapter?.addDocuments(it)
            }
        }
    }

    override fun onUnauthorized() {
        // Shows the refresh spinner; hideProgress clears it.
        binding.swipeRefreshLayout.isRefreshing = true
    }

    override fun onDateFieldClick() {
        // The view model's stored range is converted to calendars for the picker. Its init values
        // and previous selection are forwarded unchanged.
        val dateFrom = DateUtils.toGregorianCalendar2(viewModel.dateFrom)
        val dateTo = DateUtils.toGregorianCalendar2(viewModel.dateTo)
        val isLastPage = viewModel.datePickerInitValues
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

    /**
     * Shared by swipe-to-refresh and the shared view model's files, message and finish events.
     */
    override fun loadData() {
        viewModel.loadAllData(true)
    }

    // OUT: private fun actionToSelectFolder() = VehicleDocumentsFragmentDirections.selectFolderAction(viewModel.vehicleId) (exists nowhere)

    private fun actionToDatePicker(
        startDate: GregorianCalendar,
        endDate: GregorianCalendar,
        datePickerInitValues: DatePickerInitValues,
        userSelection: DatePickerUserSelection?
    ): DocumentsToDatePickerAction {
        // Bundles the range, init values and optional previous selection into the navigation
        // action.
        return DocumentsToDatePickerAction(
            startDate,
            endDate,
            datePickerInitValues,
            userSelection
        )
    }

}
