/*
 * Shows a person's OHS documents in two lists inside a swipe-to-refresh screen, with a text search
 * and a date range picker. onCreate gets the view model from the app component's factory and gives
 * it the person id and workplace descriptor from the navigation args. initViews then sets up the
 * adapters and observes the view model's LiveData. documentsAdapter on itemTypeFilter holds a
 * single "to-fill" group built from documentsLiveData. toFillAdapter on dateFilter holds an "all"
 * group from documentLiveData, which documentTypesLiveData extends page by page. Search, refresh
 * and date selection all go back through the view model, whose LiveData redraws both lists.
 */
package com.lorsano.app.ui.app.person.person_ohs

import app.ohs.adapter.OhsDocumentAdapter
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorsano.app.LorsaNoApplication
import com.lorsano.app.services.workplaces.model.detail.PersonDetailScreenType
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.date_picker.DatePickerSharedViewModel
import com.lorsano.app.ui.app.ohs.OhsDocumentDetailActivity
import ui.documents.DocumentGroup as OhsDocumentGroup
import com.lorsano.app.ui.base.BaseDateSelectViewModel
import com.lorsano.app.ui.base.BasePersonDetailFragment
import com.lorsano.app.ui.base.BasePersonDetailViewModel
import com.lorsano.app.utils.*
import databinding.FragmentPersonOhsBinding
import databinding.HeaderBinding
import extensions.observe
import io.reactivex.disposables.CompositeDisposable
import app.navargs.personohs.ActionPersonOhsFragmentToDatePickerBottomFragment
import app.navargs.personohs.PersonOhsFragmentArgs
import java.util.ArrayList
import java.util.Locale

class PersonOhsFragment : BasePersonDetailFragment() {

    private var _binding: FragmentPersonOhsBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView, because _binding is null outside
     * that window.
     */
    private val binding get() = _binding!!
    private lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: PersonOhsViewModel

    override fun getSelectedScreenType(): PersonDetailScreenType = PersonDetailScreenType.OHS

    /**
     * The adapter names are swapped relative to their content: documentsAdapter shows the
     * "to-fill" group and toFillAdapter shows the "all" group.
     */
    private var documentsAdapter: OhsDocumentAdapter? = null
    private var toFillAdapter: OhsDocumentAdapter? = null

    private lateinit var sharedDatePickerViewModel: DatePickerSharedViewModel

    private val navigationId: Int = R.id.PersonOhsFragment

    /**
     * Holds the search input subscriptions. It is cleared on swipe refresh and in onDestroyView,
     * so typing stops triggering search once the view is gone.
     */
    private val disposables = CompositeDisposable()
    override fun getPersonDetailViewModel(): BasePersonDetailViewModel = viewModel

    private val navArgs by navArgs<PersonOhsFragmentArgs>()

    override fun getDateSelectViewModel(): BaseDateSelectViewModel = viewModel

    override fun getHeaderBinding(): HeaderBinding = _binding!!.header

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModelFactory = LorsaNoApplication.appComponent.viewModelFactory()
        // Scoped to this fragment, so it outlives view recreation. Person id and descriptor are
        // set again on each onCreate.
        viewModel = ViewModelProvider(this, viewModelFactory).get(PersonOhsViewModel::class.java)

        viewModel.run {
            personId = navArgs.personId
            workplaceDescriptor = navArgs.workplaceDescriptor
        }

        // Scoped to the activity, so the date picker bottom sheet and this fragment get the same
        // instance and can pass selected dates between them.
        sharedDatePickerViewModel = ViewModelProvider(requireActivity()).get(
            DatePickerSharedViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view = inflater.inflate(
            R.layout.fragment_person_ohs,
            container,
            false)

        _binding = FragmentPersonOhsBinding.bind(view)

        return binding.root
    }

    override fun onDestroyView() {
        // Subscriptions are cleared before the binding is nulled, so a late search emission cannot
        // reach the released views.
        disposables.clear()
        binding.apply {
            itemTypeFilter.adapter = null

            dateFilter.adapter = null
            documentsAdapter = null
            toFillAdapter = null
        }
        _binding = null

        super.onDestroyView()
    }

    /**
     * Acts only when both ohsLoading and fillLoading are true. The empty view then appears only if
     * both adapters are null or have no items, and one non-empty list hides it.
     */
    private fun updateNoResultsView() {
        if (viewModel.ohsLoading && viewModel.fillLoading) {
            if ((toFillAdapter?.items.isNullOrEmpty()) && (documentsAdapter?.items.isNullOrEmpty())) {
                show(binding.noResultsFoundView)
            } else {
                hide(binding.noResultsFoundView)
            }
        }
    }

    override fun hideProgress() {
        binding.searchFilter.isRefreshing = false
    }

    override fun initViews() {
        super.initViews()

        binding.header.apply {
            show(this.dateFilterTopLayout.root)
            show(this.searchInputLayout)
        }

        // A pull on the list runs onSwipeRefresh. hideProgress and onUnauthorized drive the
        // spinner.
        binding.searchFilter.setOnRefreshListener(this::onSwipeRefresh)

        binding.header.searchInput.apply {
            setHint(R.string.ohs_filter_input_placeholder)
            observeSearchInputForChange(
                this@PersonOhsFragment,
                this@PersonOhsFragment::search,
                this,
                disposables
            )

            setSearchTouchListener(this@PersonOhsFragment, this)
        }

        binding.itemTypeFilter.apply {
            layoutManager = LinearLayoutManager(requireActivity())

            // The third callback receives document ids and opens OhsDocumentDetailActivity with
            // them under "ohs_document_ids". The fourth and fifth callbacks do nothing in this
            // adapter.
            documentsAdapter =
                OhsDocumentAdapter(
                    ::onExpandGroupClick,
                    ::onOhsItemDocumentClicked,
                    {
                        val intent = Intent(requireContext(), OhsDocumentDetailActivity::class.java)
                        intent.putExtra("ohs_document_ids", it)
                        startActivity(intent)
                    },
                    {},
                    {}
                )

            adapter = documentsAdapter
        }

        binding.dateFilter.apply {

            layoutManager = LinearLayoutManager(requireActivity())

            toFillAdapter = OhsDocumentAdapter(
                ::onExpandGroupClick,
                ::onOhsItemDocumentClicked,
                {
                    val intent = Intent(requireContext(), OhsDocumentDetailActivity::class.java)
                    intent.putExtra("ohs_document_ids", it)
                    startActivity(intent)
                },
                {
                    // Only this adapter's fourth callback does anything: it asks the view model
                    // for the next page of documents.
                    viewModel.loadNextPageOhsDocuments()
                },
                {})

            adapter = toFillAdapter
        }

        // Runs after both adapters exist, so listeners set by the base class can reach them.
        super.setListeners()

        // Shadows the property. The same owner and factory return the same instance created in
        // onCreate.
        val viewModel = ViewModelProvider(
            this@PersonOhsFragment,
            viewModelFactory
        ).get(PersonOhsViewModel::class.java)

        observe(viewModel.singleEvent) {
            initDateSelect()
        }

        observe(viewModel.loadingResult) {
            onLoadingResultChanged(it)
        }

        observe(viewModel.personDetail) {
            onPersonLoaded(it)
        }
        observe(viewModel.personItems) {
            onAvailableBookmarksLoaded(it)
        }

        // Each emission rebuilds the list from scratch. For example, 3 documents give one group
        // with count 3, marked expanded and expanded in the adapter.
        observe(viewModel.documentsLiveData) {
            hide(binding.noResultsFoundView)
            documentsAdapter?.clearItems()
            if (!it.isNullOrEmpty()) {
                val toFillGroup = OhsDocumentGroup(
                    count = it.size,
                    identifier = "to-fill",
                    name = "Moje ke splnění",
                    documents = ArrayList(it)
                )

                documentsAdapter?.addItemIfAbsent(toFillGroup)
                toFillGroup.expanded = true
                documentsAdapter?.expandGroup(toFillGroup)

            }

            updateNoResultsView()
        }

        observe(viewModel.documentLiveData) {
            hide(binding.noResultsFoundView)
            toFillAdapter?.clearItems()

            // The group count comes from the response's count rather than the page size, so it can
            // exceed the number of results loaded so far.
            if (!it?.results.isNullOrEmpty()) {
                val allGroup = OhsDocumentGroup(
                    count = it!!.count,
                    identifier = "all",
                    name = getString(R.string.completed),
                    documents = ArrayList(it.results)
                )
                toFillAdapter?.addItemIfAbsent(allGroup)
                // Only with an active search are the results also added into the "all" group. A
                // loading row follows them when nextPageCursor is not blank.
                if (this.viewModel.searchQuery.isNotEmpty()) {
                    toFillAdapter?.addDocumentsToAllGroup(
                        it.results
                    )
                    if (!this.viewModel.nextPageCursor.isNullOrBlank()) {
                        toFillAdapter?.showLoadingItem()
                    }
                }
            }

            updateNoResultsView()
        }

        // The loading row is removed before the page is appended and added back only if a further
        // cursor exists, so it stays after the last document.
        observe(viewModel.documentTypesLiveData) { cursor ->
            toFillAdapter?.removeLoadingItem()

            if (!cursor.isNullOrEmpty()) {
                toFillAdapter?.addDocumentsToAllGroup(
                    cursor
                )
            }

            if (!this.viewModel.nextPageCursor.isNullOrBlank()) {
                toFillAdapter?.showLoadingItem()
            }
        }

        observe(viewModel.loadingEvent) {
            if (it == true) {
                toFillAdapter?.removeLoadingItem()
            }
        }

        // Dates chosen in the picker arrive here through the shared view model. The observer is
        // tied to the view lifecycle.
        sharedDatePickerViewModel.observeSelectedDates(viewLifecycleOwner, ::onSuccessDateCheck)
    }

    /**
     * Routes by identifier: "all" goes to toFillAdapter and anything else to documentsAdapter. A
     * group that is expanded and non-empty has its items shown. Otherwise it is marked collapsed
     * and its items are removed. For "all", a loading row is added while hasMorePages is true and
     * removed on collapse.
     */
    private fun onExpandGroupClick(group: OhsDocumentGroup) {
        val id = group.identifier
        if (group.expanded && group.documents.isNotEmpty()) {
            if (id == "all") {
                group.expanded = true
                toFillAdapter?.expandGroup(group)

                if (viewModel.hasMorePages.value == true) {
                    toFillAdapter?.showLoadingItem()
                }
            } else {
                group.expanded = true
                documentsAdapter?.expandGroup(group)
            }
        } else {
            if (id == "all") {
                group.expanded = false
                toFillAdapter?.removeGroupItems(group)
                toFillAdapter?.removeLoadingItem()
                toFillAdapter?.removeLoadingItem()
            } else {
                group.expanded = false
                documentsAdapter?.removeGroupItems(group)
            }
        }
    }

    private fun onOhsItemDocumentClicked(url: String, title: String) {
        // A blank url does nothing. The url is relative and is joined to the settings base url. A
        // title of "Report" saves as "Report.pdf".
        if (url.isNotBlank()) {

            downloadFileWithDefaults(
                requireActivity(),
                viewModel.settings.baseUrl() + url,
                title,
                title + ".pdf"
            )
        }
    }

    private fun onSwipeRefresh() {
        // Clearing first cancels the old search subscription, so emptying the text below does not
        // reach it. A new subscription is then made, so later typing still searches.
        disposables.clear()
        binding.header.searchInput.text.clear()
        viewModel.searchQuery = ""
        observeSearchInputForChange(
            this,
            this::search,
            binding.header.searchInput,
            disposables
        )
        loadData()
    }

    override fun onUnauthorized() {
        // Shows the refresh spinner. hideProgress turns it off again.
        binding.searchFilter.isRefreshing = true
    }

    override fun loadData() {
        viewModel.loadData(true)
    }

    private fun search(query: CharSequence) {
        // The title text depends only on whether the query is blank, while filtering depends on
        // its length. So a single letter gets the filter title but reloads everything.
        if (query.isBlank()) {
            binding.titleText.text = getString(R.string.ohs_no_records_found)
        } else {
            binding.titleText.text = getString(R.string.ohs_no_records_found_filter)
        }
        viewModel.run {
            // Queries of two or more characters filter the cached documents locally before the
            // remote load. The match is case-insensitive in the default locale, on name or
            // construction restriction. For example, "ab" becomes "AB" and matches "Lab report".
            if (query.length >= 2) {
                val locale = Locale.getDefault()
                searchQuery = query.toString()
                val wantedNotNull = searchQuery.uppercase(locale)
                documentsLiveData.value = documents.filter {
                    it.documentName.uppercase(locale).contains(wantedNotNull) ||
                            it.constructionRestriction.uppercase(locale)
                                .contains(wantedNotNull)
                }

                loadOhsDocuments()
            } else {
                // Shorter queries reset the stored query and reload the full data set.
                searchQuery = ""
                loadData()
            }
        }
    }

    override fun onDateFieldClick() {
        // The current range is passed as GregorianCalendar values, together with the picker's init
        // values and the user's last selection. The result comes back through
        // sharedDatePickerViewModel.
        val gregorianDateFrom = viewModel.dateFrom.toGregorianCalendar()
        val gregorianDateTo = viewModel.dateTo.toGregorianCalendar()
        val datePickerInitValues = viewModel.datePickerInitValues
        val userSelection = viewModel.userSelection

        navigateFromCurrent(
            ActionPersonOhsFragmentToDatePickerBottomFragment(
                selectedDateFrom = gregorianDateFrom,
                selectedDateTo = gregorianDateTo,
                datePickerInitValues = datePickerInitValues,
                datePickerUserSelection = userSelection
            )
        )
    }

    override fun getNavigationId(): Int {
        return navigationId
    }
}
