/*
 * Shows a documents screen that switches between a flat two-column grid and a list grouped by
 * unit, with tag, date and unit filters. Navigation arguments seed the filter state on
 * DocumentsViewModel in onCreate, and initViews observes its LiveData results and fills
 * DocumentListAdapter or GroupedDocumentsAdapter. Two activity-scoped view models carry results
 * back from other screens: DatePickerSharedViewModel returns picked dates, and DocumentsViewState
 * returns the group-by-units flag plus updated, deleted and message events. Paging listeners and
 * per-group load-more callbacks ask the view model for further pages, and the observers append
 * those pages to the adapters. View references live only between onCreateView and onDestroyView.
 */
package com.lorsano.app.ui.app.documents

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.common.BaseDateSelectFragment
import com.lorsano.app.LorsaNoApplication
import com.lorsano.app.services.date_picker.model.DatePickerInitValues
import app.api.models.Document
import com.lorsano.app.services.workplaces.model.detail.TypeUnit
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.date_picker.DatePickerSharedViewModel
import com.lorsano.app.ui.app.date_picker.model.DatePickerUserSelection
import com.lorsano.app.ui.app.documents.document_tags.TabName
import com.lorsano.app.ui.app.documents.list.GroupedDocumentsAdapter
import com.lorsano.app.ui.base.BaseDateSelectViewModel
import com.lorsano.app.utils.downloadFileWithDefaults
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.show
import com.google.android.flexbox.FlexboxLayoutManager
import app.ui.binding.DateFilterBinding
import databinding.FragmentDocumentsBinding
import app.common.resource.DateUtils
import documents.list.DocumentListAdapter
import documents.list.TagsAdapter
import app.documents.navargs.ActionDocumentsToVehicleDocuments
import app.documents.navargs.ActionDocumentsToWorkplaceDocuments
import app.documents.navargs.DocumentsFragmentArgs
import app.documents.navargs.DocumentsToDatePickerArgs
import app.documents.navargs.DocumentsToDocumentDetailArgs
import app.documents.navargs.DocumentsToPersonDocumentsArgs
import app.documents.navargs.DocumentsToSelectDocumentTagsArgs
import app.documents.navargs.DocumentsToToolDocumentsArgs
import app.documents.navargs.DocumentsViewState
import javax.inject.Inject
import extensions.observeLiveData
import app.secure.storage.GartaTixStore
import app.documents.DocumentShareBottomFragmentArgs

class DocumentsFragment : BaseDateSelectFragment() {

    /**
     * Tells the base date-select fragment which navigation destination this screen is, so
     * navigateFromCurrent can start from it.
     */
    override fun getNavigationId(): Int = R.id.DocumentsFragment

    private val navArgs: DocumentsFragmentArgs by navArgs()

    lateinit var viewModel: DocumentsViewModel

    private var _binding: FragmentDocumentsBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so every observer and helper that
     * uses it must run only while the view exists.
     */
    private val binding get() = _binding!!

    var documentsAdapter: DocumentListAdapter? = null
    var groupedAdapter: GroupedDocumentsAdapter? = null
    var tagsAdapter: TagsAdapter? = null
    /**
     * Cleared by every list result observer below; nothing in this class ever sets it to true.
     */
    var loadingMore: Boolean = false

    @Inject
    lateinit var secureDataSource: GartaTixStore

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var sharedDatePickerViewModel: DatePickerSharedViewModel
    lateinit var sharedViewModel: DocumentsViewState

    override fun getDateSelectViewModel(): BaseDateSelectViewModel = viewModel

    /**
     * Hands the date filter sub-layout to the base class, which drives the date field and its
     * click through onDateFieldClick.
     */
    override fun getBinding(): DateFilterBinding = _binding!!.dateFilterLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LorsaNoApplication.appComponent.inject(this)
        viewModel = ViewModelProvider(this, viewModelFactory)[DocumentsViewModel::class.java]
        // The navigation argument is an array or null; null becomes an empty list so the view
        // model never holds a null tag list from here.
        viewModel.selectedTags = navArgs.selectedTags?.toList() ?: emptyList()
        viewModel.selectedParameter = navArgs.selectedUnit
        viewModel.searchQuery = navArgs.searchQuery
        viewModel.sortOrder = navArgs.filterOperator
        sharedDatePickerViewModel =
            ViewModelProvider(requireActivity())[DatePickerSharedViewModel::class.java]
        // Scoped to the activity rather than this fragment, so other screens can post group-by,
        // update and delete events that this screen receives on return.
        sharedViewModel = ViewModelProvider(requireActivity())[DocumentsViewState::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.fragment_documents,container,false).also {
        _binding = FragmentDocumentsBinding.bind(it)
    }

    override fun onDestroyView() {
        // Detaching adapters first drops the RecyclerViews' hold on them; this must happen before
        // _binding is cleared, because binding throws once it is null.
        binding.DocumentsListLayout.documentsRecycleView.adapter = null
        binding.DocumentsListLayout.groupedDocumentsRecycleView.adapter = null
        binding.DocumentsListLayout.tagsRecycleView.adapter = null
        documentsAdapter = null
        groupedAdapter = null
        tagsAdapter = null
        _binding = null
        super.onDestroyView()
    }

    override fun hideProgress() {
        binding.swipeRefreshLayout.isRefreshing = false
    }

    override fun initViews() {
        binding.toolbarLayout.titleText.text = getString(R.string.drawer_item_documents)
        show(getBinding().dateFilterWrapLayout)
        binding.topSwitchLayout.switchView.setText(R.string.documents_group_by_units)
        binding.DocumentsListLayout.documentsActionFilterText.setText(R.string.documents_click_to_filter_unit_tags)
        // Inside one unit's documents the group-by switch is hidden, and the shared flag is forced
        // to false so loadData never asks for grouped results.
        if (viewModel.selectedParameter == null) {
            show(binding.topSwitchLayout.root)
        } else {
            sharedViewModel.groupByUnits.value = false
            hide(binding.topSwitchLayout.root)
        }
        val model =
            ViewModelProvider(this, viewModelFactory)[DocumentsViewModel::class.java]
        observeLiveData(viewLifecycleOwner, model.singleEvent) {
            initDateSelect()
        }
        observeLiveData(viewLifecycleOwner, model.loadingResult, ::onLoadingResultChanged)
        // A full first page replaces the flat list; an empty or null result hides the list and the
        // unit title and shows the no-results view instead.
        observeLiveData(viewLifecycleOwner, model.documentsResponse) { result ->
            val documents = result?.documents
            loadingMore=false
            if (!documents.isNullOrEmpty()) {
                // Which list is shown follows the switch, not which response arrived, so a flat
                // result received while the switch is on still shows the grouped list.
                setGroupedListVisible(binding.topSwitchLayout.switchView.isChecked)
                documentsAdapter?.clearDocuments()
                documentsAdapter?.expanded=true
                documentsAdapter?.documents = documents.toMutableList()
                hide(binding.DocumentsListLayout.noResultsFoundView)
                if (viewModel.selectedParameter != null) {
                    show(binding.DocumentsListLayout.unitTitleLayout)
                    binding.DocumentsListLayout.unitTitleText.text = viewModel.selectedParameter!!.label
                }
            } else {
                hide(binding.DocumentsListLayout.unitTitleLayout)
                hide(binding.DocumentsListLayout.documentsRecycleView)
                show(binding.DocumentsListLayout.noResultsFoundView)
            }
        }
        // Later flat pages are only appended; an empty page changes nothing and does not show the
        // no-results view.
        observeLiveData(viewLifecycleOwner, model.documents) { documents ->
            loadingMore=false
            if (!documents.isNullOrEmpty()) {
                documentsAdapter?.addDocuments(documents)
            }
        }
        observeLiveData(viewLifecycleOwner, model.groupedDocuments) { result ->
            val results = result?.results
            loadingMore=false
            if (!results.isNullOrEmpty()) {
                setGroupedListVisible(binding.topSwitchLayout.switchView.isChecked)
                // Old groups are removed and the adapter notified before the new list is assigned.
                groupedAdapter?.let {
                    it.groups.clear()
                    it.notifyDataSetChanged()
                }
                groupedAdapter?.groups = results.toMutableList()
                hide(binding.DocumentsListLayout.noResultsFoundView)
            } else {
                hide(binding.DocumentsListLayout.groupedDocumentsRecycleView)
                show(binding.DocumentsListLayout.noResultsFoundView)
            }
        }
        // Further pages of groups are merged by id. With groups [a, b] and an incoming page [b,
        // c], only c is added, at index 2, and notifyItemInserted(2) runs once.
        observeLiveData(
            viewLifecycleOwner,
            model.unitGroupedDocuments
        ) { nextPageUGDocuments ->
            loadingMore=false
            if (!nextPageUGDocuments.isNullOrEmpty()) {
                groupedAdapter?.let {
                    for (ugDoc in nextPageUGDocuments) {
                        val exists = it.groups.any { group -> group.id == ugDoc.id }
                        if (!exists) {
                            it.groups.add(ugDoc)
                            it.notifyItemInserted(it.groups.size - 1)
                        }
                    }
                }
            }
        }
        // Documents for the expanded group are added to that group's inner adapter, and the cursor
        // for its next page is stored on the group at lastPosition.
        observeLiveData(viewLifecycleOwner, model.unitDocuments) { nextDocumentsPage ->
            if (nextDocumentsPage != null) {
                groupedAdapter?.documentsAdapter?.addDocuments(nextDocumentsPage)
                groupedAdapter?.let {
                    val nextPageUrl = viewModel.nextPageUrl
                    it.lastPosition?.let { position->
                        it.groups[position].nextCursor = nextPageUrl
                    }
                    // A null or empty cursor means the group has no more pages, so it is marked
                    // fully loaded and its load-more button is hidden.
                    if (nextPageUrl.isNullOrEmpty()) {
                        it.lastPosition?.let { position->
                            it.groups[position].wasAllDocumentsLoaded = true
                        }
                        it.loadMoreButton?.let { loadMoreButton->
                            hide(loadMoreButton)
                        }
                    }
                }
            }
        }
        binding.DocumentsListLayout.searchButton.setOnClickListener {
            doGetBySearchText()
        }
        binding.DocumentsListLayout.documentsActionFilterText.setOnClickListener {
            searchDocuments()
        }
        // With no unit selected, toggling the switch reloads between grouped and flat results;
        // inside a unit, tapping the unit title opens tag selection instead.
        if (viewModel.selectedParameter == null) {
            binding.topSwitchLayout.switchView.setOnCheckedChangeListener { _, isChecked ->
                viewModel.loadContentData(isChecked, false)
            }
        } else {
            binding.DocumentsListLayout.unitTitleLayout.setOnClickListener {
                searchDocuments()
            }
        }
        // After the picker returns, the chosen dates are applied and then the content reloads in
        // whichever mode the switch shows.
        sharedDatePickerViewModel.observeSelectedDates(viewLifecycleOwner) { result ->
            applyDateResult(result)
            viewModel.loadContentData(binding.topSwitchLayout.switchView.isChecked,false)
        }
        // Setting isChecked fires the checked-change listener registered above when no unit is
        // selected, so a group-by change posted by another screen also reloads the content.
        sharedViewModel.groupByUnits.observe(viewLifecycleOwner) { upcoming->
            if (upcoming!=binding.topSwitchLayout.switchView.isChecked){
                binding.topSwitchLayout.switchView.isChecked = upcoming
            }
        }
        sharedViewModel.files.observe(viewLifecycleOwner) { document ->
            loadData()
            // Keep the document when no tag filter is set or it carries one of the filtered tags
            val noTagFilter = tagsAdapter?.tags.isNullOrEmpty()
            // With tags [t1] on the filter and a document tagged [t2, t1], the inner check matches
            // t1 and the document is updated in place. A document whose tags are null always
            // yields false here. If tagsAdapter is null, any non-null tag list matches.
            val matchesTagFilter = document.tags?.any { tag ->
                tagsAdapter?.tags?.any { assignedTag -> assignedTag.id == tag.id } ?: true
            } ?: false
            if (noTagFilter||matchesTagFilter) {
                documentsAdapter?.updateDocument(document)
            }else{
                documentsAdapter?.removeDocument(document)
            }
        }
        // In grouped mode every group is scanned for the deleted id; the explicit iterator lets
        // items be removed while walking the list. In flat mode the adapter removes the document
        // itself.
        sharedViewModel.deletedDocument.observe(viewLifecycleOwner) { document ->
            if (binding.topSwitchLayout.switchView.isChecked) {
                groupedAdapter?.let {
                    var toRefresh:Int? = null
                    for (group in it.groups) {
                        if (group.documents.isNotEmpty()) {
                            val listIterator = group.documents.iterator()
                            while(listIterator.hasNext()){
                                val item = listIterator.next()
                                if (item.id == document.id) {
                                    listIterator.remove()
                                    // Holds the index of the group that lost the document, so only
                                    // that row is redrawn.
                                    toRefresh = it.groups.indexOf(group)
                                }
                                toRefresh?.let(it::notifyItemChanged)
                            }
                        }
                    }
                }
            }else{
                documentsAdapter?.removeDocument(document)
            }
        }
        sharedViewModel.messageEvent.observe(viewLifecycleOwner) {
            loadData()
        }
        // The base class wires pull-to-refresh; hideProgress and onUnauthorized toggle its
        // spinner.
        setupRefresh(binding.swipeRefreshLayout)
        val flexboxLayoutManager = FlexboxLayoutManager(context).also{
            it.flexWrap = 1
            it.justifyContent = 0
        }
        binding.DocumentsListLayout.tagsRecycleView.layoutManager = flexboxLayoutManager
        // Tags already chosen through navigation are shown as removable chips.
        tagsAdapter = viewModel.selectedTags?.let { TagsAdapter(it.toMutableList()) } ?: TagsAdapter()
        setTagsVisible(viewModel.selectedTags==null||viewModel.selectedTags.isNullOrEmpty())
        tagsAdapter?.removeMode = true
        // Removing a chip copies the remaining tags to the view model, reloads, and shows the
        // filter prompt again once no tag is left.
        tagsAdapter?.selectionListener = {
            viewModel.selectedTags = tagsAdapter?.tags ?: emptyList()
            viewModel.loadContentData(binding.topSwitchLayout.switchView.isChecked,false)
            setTagsVisible(tagsAdapter?.tags.isNullOrEmpty())
        }
        binding.DocumentsListLayout.tagsRecycleView.adapter = tagsAdapter
        val gridLayoutManager = GridLayoutManager(requireActivity(),2)
        binding.DocumentsListLayout.documentsRecycleView.layoutManager = gridLayoutManager
        // Sharing opens the share sheet only when the document has a share link; a document
        // without one does nothing.
        documentsAdapter = DocumentListAdapter(
            secureDataSource.getSiteName(),
            onDocumentClick = { document ->
                navigateFromCurrent(
                    DocumentsToDocumentDetailArgs(document.id, document.title)
                )
            },
            onDocumentDownloadClick = { document ->
                downloadDocument(document)
            },
            onDocumentShareClick = { document ->
                document.shareLink?.let { shareLink ->
                    navigateFromCurrent(
                        DocumentShareBottomFragmentArgs(
                            document.id,
                            shareLink
                        )
                    )
                }
            }
        )
        binding.DocumentsListLayout.documentsRecycleView.adapter = documentsAdapter
        // The listener is given this fragment so it can reach the view model and the adapters
        // while the grid scrolls.
        binding.DocumentsListLayout.documentsRecycleView.addOnScrollListener(
            DocumentsGridPaginationListener(gridLayoutManager, this)
        )
        val linearLayoutManager = LinearLayoutManager(requireActivity())
        binding.DocumentsListLayout.groupedDocumentsRecycleView.layoutManager = linearLayoutManager
        groupedAdapter = GroupedDocumentsAdapter(
            secureDataSource.getSiteName(),
            onUnitClick = { id: String, unit: TypeUnit? ->
                openUnitDocumentsFragment(id, unit)
            },
            onDocumentClick = { document ->
                navigateFromCurrent(
                    DocumentsToDocumentDetailArgs(document.id, document.title)
                )
            },
            onDocumentLongClick = { document ->
                downloadDocument(document)
            },
            onDocumentAction = { id, nextDatetimeTo, nextCursor ->
                if (nextDatetimeTo != null) {
                    viewModel.unitId = id
                    viewModel.nextDatetimeTo = nextDatetimeTo
                    viewModel.nextPageUrl = nextCursor
                    viewModel.loadContentData(binding.topSwitchLayout.switchView.isChecked, true)
                }
            },
            onDocumentMenu = { document ->
                document.shareLink?.let { shareLink ->
                    navigateFromCurrent(
                        DocumentShareBottomFragmentArgs(
                            document.id,
                            shareLink
                        )
                    )
                }
            }
        )
        binding.DocumentsListLayout.groupedDocumentsRecycleView.adapter = groupedAdapter
        binding.DocumentsListLayout.groupedDocumentsRecycleView.addOnScrollListener(
            DocumentsLinearPaginationListener(linearLayoutManager, this)
        )
    }

    /**
     * Grouped data is requested only when the shared flag is set and no unit is selected. For
     * example, a flag of true with no unit loads grouped, a flag of true inside a unit loads flat,
     * and a null flag loads flat.
     */
    override fun loadData() {
        if (sharedViewModel.groupByUnits.value != null) {
            if (viewModel.selectedParameter == null) {
                viewModel.loadAllData(sharedViewModel.groupByUnits.value!!)
            } else {
                viewModel.loadAllData(false)
            }
        } else {
            viewModel.loadAllData(false)
        }
    }

    override fun onUnauthorized() {
        // Shows the refresh spinner; hideProgress is what clears it again.
        binding.swipeRefreshLayout.isRefreshing = true
    }

    private fun doGetBySearchText() {
    }

    /**
     * Sends the tags currently on the chips, which may differ from the navigation arguments after
     * removals, while unit, query and operator are passed through unchanged from navArgs.
     */
    fun searchDocuments() {
        val tags = tagsAdapter?.tags?.toTypedArray()
        val unit = TabName.DOCUMENTS.toString()
        navigateFromCurrent(
            DocumentsToSelectDocumentTagsArgs(
                null,
                tags,
                navArgs.selectedUnit,
                navArgs.searchQuery,
                navArgs.filterOperator,
                unit
            )
        )
    }

    /**
     * Each unit type opens its own documents screen with the unit id. A null type or any other
     * value does nothing.
     */
    fun openUnitDocumentsFragment(id:String,unit: TypeUnit?) {
        when (unit) {
            TypeUnit.VEHICLE -> {
                navigateFromCurrent(
                    ActionDocumentsToVehicleDocuments(null, id, null, "", "or")
                )
            }
            TypeUnit.CONSTRUCTION -> {
                navigateFromCurrent(
                    ActionDocumentsToWorkplaceDocuments(id, null, "", "or")
                )
            }
            TypeUnit.PERSON -> {
                navigateFromCurrent(
                    DocumentsToPersonDocumentsArgs(null, id, null, "", "or")
                )
            }
            TypeUnit.STORAGE_ITEM -> {
                navigateFromCurrent(
                    DocumentsToToolDocumentsArgs(null, id, null, "", "or")
                )
            }
            else -> {

            }
        }
    }

    /**
     * A true value hides the chip list and shows the tap-to-filter prompt; callers pass whether
     * the tag list is empty.
     */
    fun setTagsVisible(visible:Boolean){
        if (visible){
            hide(binding.DocumentsListLayout.tagsRecycleView)
            show(binding.DocumentsListLayout.documentsActionFilterText)
        } else {
            show(binding.DocumentsListLayout.tagsRecycleView)
            hide(binding.DocumentsListLayout.documentsActionFilterText)
        }
    }

    /**
     * Exactly one of the two lists is shown at a time: true shows the grouped list, false shows
     * the grid.
     */
    fun setGroupedListVisible(visible:Boolean){
        if (visible){
            hide(binding.DocumentsListLayout.documentsRecycleView)
            show(binding.DocumentsListLayout.groupedDocumentsRecycleView)
        } else {
            show(binding.DocumentsListLayout.documentsRecycleView)
            hide(binding.DocumentsListLayout.groupedDocumentsRecycleView)
        }
    }

    /**
     * The current date range and the earlier picker choice go to the date picker. The picked
     * result comes back through the sharedDatePickerViewModel observer set up in initViews.
     */
    override fun onDateFieldClick() {
        val calendarFrom = DateUtils.toGregorianCalendar(viewModel.dateFrom)
        val calendarTo = DateUtils.toGregorianCalendar(viewModel.dateTo)
        val initValues: DatePickerInitValues = viewModel.datePickerInitValues
        val userSelection: DatePickerUserSelection? = viewModel.userSelection
        navigateFromCurrent(
            DocumentsToDatePickerArgs(
                calendarFrom,
                calendarTo,
                initValues,
                userSelection,
            )
        )
    }

    private fun downloadDocument(document: Document){
        // A download starts only when the document has a file with an original address; otherwise
        // the tap or long press does nothing.
        document.file?.let { file->
            if (file.original != null) {
                val activity = requireActivity()
                // The request carries an Authorization header, built here from the value returned
                // by secureDataSource.getSiteName().
                val headers =
                    listOf(Pair("Authorization", "Token " + secureDataSource.getSiteName()))
                downloadFileWithDefaults(
                    activity, file.original, document.title, file.fileName, headers, file.mimeType
                )
            }
        }
    }

}
