/*
 * Shows a workplace's persons as a RecyclerView of group rows, each followed by its person rows
 * while the group is expanded, with name search, pull to refresh and approval. onCreate sets up
 * the view model with the workplace id from the navigation arguments, onCreateView inflates the
 * binding, and initViews wires up the filters, LiveData observers and adapter. Every list posted
 * to personsLiveData replaces the adapter items in onLoadPersonsItems. search posts filtered
 * copies of the view model's groups, and clearSearch posts the groups themselves. searchActive is
 * set by those two methods and decides how groups are expanded and whether an approval reruns the
 * search.
 */
package com.lorsano.app.ui.app.workplace_detail.persons

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.factory.login.BaseWorkplaceDetailFragment
import com.lorsano.app.LorsaNoApplication
import com.lorsano.app.services.workplaces.model.detail.WorkplaceDetailScreenType
import com.lorsano.app.standalone.R
import workplace2.WorkplacePersonsAdapter
import app.workplace.persons2.WorkplacePerson
import app.workplace.persons2.WorkplacePersonGroup
import app.workplace.persons2.IdentifiedItem as WorkplacePersonsListItem
import com.lorsano.app.ui.base.BaseDateSelectViewModel
import com.lorsano.app.ui.base.BaseWorkplaceDetailViewModel
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.observeSearchInputForChange
import com.lorsano.app.utils.removeDiacritics
import com.lorsano.app.utils.setMarginsDefault
import com.lorsano.app.utils.setSearchTouchListener
import com.lorsano.app.utils.show
import databinding.WorkplacePersonsBinding
import io.reactivex.disposables.CompositeDisposable
import extensions.observe
import app.workplace.persons.ActionWorkplacePersonsFragmentToPersonOverviewFragment
import app.workplace.persons.ActionWorkplacePersonsFragmentToGalriTixBottomFragment as ActionWorkplacePersonsFragmentToWorkplaceDetailFragment
import app.workplace.persons.WorkplacePersonsFragmentArgs
import java.util.Locale
import javax.inject.Inject

class WorkplacePersonsFragment : BaseWorkplaceDetailFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Reloading navigates to the detail destination for the same workplace id with the PERSONS tab
     * active, rather than refetching here.
     */
    override fun reloadData() {
        val action = ActionWorkplacePersonsFragmentToWorkplaceDetailFragment(
            workplaceId = viewModel.workplaceId,
            activeTab = WorkplaceDetailScreenType.PERSONS,
        )
        navigateFromCurrent(action)
    }

    /**
     * Holds the search input subscription made in initViews; it is cleared in onDestroyView.
     */
    private val disposables = CompositeDisposable()

    lateinit var viewModel: WorkplacePersonsViewModel
    /**
     * Null before initViews and after onDestroyView, which is why every use goes through adapter?.
     */
    private var adapter: WorkplacePersonsAdapter? = null

    /**
     * Set in onCreateView and nulled in onDestroyView; any binding!! outside that span throws a
     * NullPointerException.
     */
    private var binding: WorkplacePersonsBinding? = null

    private val navArgs: WorkplacePersonsFragmentArgs by navArgs()

    /**
     * True after search runs and false after clearSearch, which runs on every onResume.
     */
    private var searchActive = false

    override val screenType: WorkplaceDetailScreenType get() {
        return WorkplaceDetailScreenType.PERSONS
    }

    override fun initViews() {
        super.initViews()
        binding!!.workplaceFilters.root.show()
        binding!!.workplaceFilters.workplaceSearchFilter.root.show()
        binding!!.workplaceFilters.workplaceSearchFilter.root.setMarginsDefault(top = 0)

        observeSearchInputForChange(
            search = { search(it.toString()) },
            searchInput = binding!!.workplaceFilters.workplaceSearchFilter.searchInput,
            disposables = disposables
        )
        setSearchTouchListener(binding!!.workplaceFilters.workplaceSearchFilter.searchInput)

        // ViewModelProvider returns the instance already created in onCreate for this fragment, so
        // these observers and viewModel refer to the same object.
        with(ViewModelProvider(this, viewModelFactory).get(WorkplacePersonsViewModel::class.java)) {
            observe(workplaceDetail, ::onWorkplaceLoaded)
            observe(resultLiveData, ::onLoadingResultChanged)
            observe(sections, ::onSpinnerScreenTypesLoaded)
            observe(personsLiveData, ::onLoadPersonsItems)
            observe(approveEvent) {
                // personFilter is taken as the person just approved; when it is null the event is
                // ignored.
                val person = viewModel.personFilter ?: return@observe

                //remove persons from own group
                val originalGroup = viewModel.persons.find {
                    it.persons.contains(person)
                }
                // find returns only the first group whose list contains the person by equality;
                // with no match nothing is removed, but the person is still added below.
                originalGroup?.apply {
                    persons.remove(person)
                    count--
                }

                //add to `approved group`
                val approvedGroup = viewModel.persons.find {
                    it.moveApproved
                }

                // The person goes into the first group flagged moveApproved, with its approve
                // button hidden; if no group has that flag, the person ends up in no group.
                approvedGroup?.apply {
                    person.showApproveButton = false
                    persons.add(person)
                    count++
                }

                // The same move is repeated on the adapter's own list. Group rows found there get
                // their persons and count updated, and the person's row is removed by equality, so
                // it shows again only when the approved group's persons are next inserted as rows.
                adapter?.let { adapter ->
                    val items = adapter.items
                    //remove from own group

                    val originalGroupUI = items.find {
                        it is WorkplacePersonGroup && it.persons.contains(person)
                    } as WorkplacePersonGroup?

                    originalGroupUI?.apply {
                        persons.remove(person)
                        count--
                    }

                    //remove from original position
                    items.remove(person)

                    //add to `approved group`
                    val approvedGroupUI = items.find {
                        it is WorkplacePersonGroup && it.moveApproved
                    } as WorkplacePersonGroup?

                    approvedGroupUI?.apply {
                        person.showApproveButton = false
                        persons.add(person)
                        count++
                    }

                    // The whole list is redrawn because rows were removed and group counts changed
                    // at positions not tracked here.
                    adapter.notifyDataSetChanged()
                }

                // While filtering, the search is rerun from the current input text, so the
                // filtered groups are rebuilt from the updated view model groups.
                if (searchActive)
                    search(binding!!.workplaceFilters.workplaceSearchFilter.searchInput.text.toString())
            }
        }

        setSearchTouchListener(binding!!.workplaceFilters.workplaceSearchFilter.searchInput)

        // Pull to refresh calls loadData; hideProgress stops the spinner again.
        binding!!.swipeRefreshLayout.setOnRefreshListener { loadData() }

        binding!!.personsRecyclerView.layoutManager = LinearLayoutManager(requireContext())

        // The adapter reports group expand taps, person taps and approve taps back to these three
        // methods.
        adapter = WorkplacePersonsAdapter(::onExpandGroupClick, ::onItemSelected, ::onPersonApprove)
        binding!!.personsRecyclerView.adapter = adapter
    }

    /**
     * Rebuilds the adapter list from scratch. It is cleared first, then filled either with groups
     * and their persons inline while searching, or with groups only, whose rows are then expanded
     * through onExpandGroupClick.
     */
    private fun onLoadPersonsItems(data: List<WorkplacePersonsListItem>?) {
        adapter?.apply {
            items.clear()
            notifyDataSetChanged()
        }
        if (!data.isNullOrEmpty()) {
            val newItems = data.toMutableList()
            // while searching, groups are shown expanded with their matching persons
            if (searchActive) {
                for (item in data) {
                    if (item is WorkplacePersonGroup) {
                        item.expanded = true
                        // indexOf is taken on newItems, which grows as persons are inserted, so
                        // each insert lands right after its own group. Example: data [G1 with p1,
                        // p2; G2] becomes [G1, p1, p2, G2, then G2's persons].
                        newItems.addAll(newItems.indexOf(item) + 1, item.persons)
                    }
                }
            }
            adapter?.let { adapter ->
                for (item in newItems) {
                    val items = adapter.items
                    // An item whose id is already in the list is skipped, so a person present in
                    // two groups is shown only once, under the first.
                    if (items.find { it.id == item.id } == null) {
                        items.add(item)
                        adapter.notifyItemInserted(items.size - 1)
                    }
                }
            }
            // Outside search, groups go in as single rows, and onExpandGroupClick adds persons for
            // those whose expanded flag is set; for collapsed groups it finds no rows to remove.
            if (!searchActive) {
                for (item in data) {
                    if (item is WorkplacePersonGroup) {
                        onExpandGroupClick(item)
                    }
                }
            }
            binding!!.noResultsFoundView.hide()
        } else {
            // A null or empty list shows the no results view, whose text was set by search or
            // clearSearch.
            binding!!.noResultsFoundView.show()
        }
    }

    private fun onItemSelected(person: WorkplacePerson) {
        // Navigation to the person overview only happens when the header reports persons; a null
        // header blocks it.
        if (header?.hasPersons() == true) {
            navigateFromCurrent(
                ActionWorkplacePersonsFragmentToPersonOverviewFragment(
                    null,
                    personId = person.id
                )
            )
        }
    }

    private fun onPersonApprove(workplacePerson: WorkplacePerson) {
        // The view model handles the approval; its approveEvent then moves the person in the
        // observer set up in initViews.
        viewModel.personApprove(workplacePerson)
    }

    /**
     * Uses the group's expanded flag as it stands and does not change it. An expanded group with
     * persons gets its person rows inserted right after the group row; otherwise the group's
     * person rows are removed.
     */
    private fun onExpandGroupClick(personGroup: WorkplacePersonGroup) {
        val persons = personGroup.persons
        if (personGroup.expanded && persons.isNotEmpty()) {
            adapter?.apply {
                val pos = items.indexOf(personGroup) + 1
                items.addAll(pos, persons)
                notifyItemRangeInserted(pos, persons.count())
            }
        } else {
            adapter?.apply {
                val pos = items.indexOf(personGroup) + 1
                val ids = persons.map(WorkplacePerson::id)
                // Removal matches by id over the whole list, not only the rows below this group.
                // notifyItemRangeRemoved assumes they were the toRemove.size rows starting at
                // pos, and is skipped when nothing was removed.
                val toRemove = items.filter { ids.contains(it.id) }
                if (items.removeAll(toRemove)) notifyItemRangeRemoved(pos, toRemove.size)
            }
        }
    }

    override fun hideProgress() {
        binding!!.swipeRefreshLayout.isRefreshing = false
    }

    override fun onUnauthorized() {
        // An unauthorized result shows the refresh spinner instead of hiding it.
        binding!!.swipeRefreshLayout.isRefreshing = true
    }

    private val fragmentId: Int = R.id.WorkplacePersonsFragment
    override fun getNavigationId(): Int = fragmentId

    override fun loadData() {
        viewModel.loadAllData()
    }

    override fun getDateSelectViewModel(): BaseDateSelectViewModel {
        return viewModel
    }

    override fun getWorkplaceDetailViewModel(): BaseWorkplaceDetailViewModel =
        viewModel

    override fun getBinding() =
        binding!!.workplaceFilters.workplaceDateFilter

    override val appToolbarBinding get() =
        binding!!.toolbar

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = WorkplacePersonsBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LorsaNoApplication.graph.inject(this)
        // viewModel is lateinit, so it must be set here before initViews and loadData touch it; it
        // also takes the workplace id from the navigation arguments.
        viewModel = ViewModelProvider(this, viewModelFactory).get(WorkplacePersonsViewModel::class.java)
        viewModel.workplaceId = navArgs.workplaceId
    }

    override fun onResume() {
        super.onResume()
        // Each resume drops any search: the input is emptied and the unfiltered groups are posted
        // again.
        clearSearch()
    }

    private fun clearSearch() {
        searchActive = false
        binding!!.workplaceFilters.workplaceSearchFilter.searchInput.text.clear()
        binding!!.noResultsTextView.setText(getString(R.string.persons_no_records_found))
        viewModel.filterAndPostPersons(viewModel.persons)
    }

    private fun search(searchedName: String) {
        searchActive = true
        binding!!.noResultsTextView.setText(getString(R.string.persons_no_records_found_filter))
        val vm = viewModel
        val locale = Locale.getDefault()
        // The query and each full name are both uppercased with the default locale and passed
        // through removeDiacritics, then matched with contains. Example: "jan" becomes "JAN" and
        // "Jana Novak" becomes "JANA NOVAK", which matches. The space joining first and last name
        // lets a query span both.
        val searchedText = searchedName.uppercase(locale).removeDiacritics()
        val data = vm.persons.map {
            val persons = it.persons.filter { it2 ->
                "${it2.firstName} ${it2.lastName}".uppercase(locale).removeDiacritics()
                    .contains(searchedText)
            }.toMutableList()
            // Each group is copied with only its matching persons and a count equal to their
            // number. Groups with no match stay in the list. The view model's groups are left
            // unchanged, though the filtered lists hold the same person instances.
            WorkplacePersonGroup(
                it.id,
                it.name,
                persons.size,
                it.expanded,
                it.moveApproved,
                persons,
            )
        }
        vm.filterAndPostPersons(data)
    }

    override fun onDestroyView() {
        // The adapter is detached and released and the search subscription is cleared before the
        // binding is dropped, so these fields no longer reference the old view.
        binding!!.personsRecyclerView.adapter = null
        adapter = null
        disposables.clear()
        binding = null
        super.onDestroyView()
    }
}
