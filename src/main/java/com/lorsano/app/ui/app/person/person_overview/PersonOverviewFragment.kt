/*
 * Shows one person's overview screen with a paged list of RecordDuty items, filling the hooks that
 * BasePersonDetailFragment declares. onCreate injects dependencies and gives the view model the
 * person id from the nav args; initViews then wires refresh, observers and the recycler view. The
 * first page arrives through recordsLiveData and replaces the adapter's items, and later pages
 * arrive through dutiesLiveData and are appended. PersonOverviewScrollListener reads nextCursor
 * and isLoadingNextPage to drive paging.
 */
package com.lorsano.app.ui.app.person.person_overview

import app.ui.runnables.SwitchRunnable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import databinding.HeaderBinding
import databinding.FragmentPersonOverviewBinding
import com.lorsano.app.LorsaNoApplication
import com.lorsano.app.services.workplaces.model.detail.PersonDetailScreenType
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.base.BaseDateSelectViewModel
import com.lorsano.app.ui.base.BasePersonDetailFragment
import com.lorsano.app.ui.base.BasePersonDetailViewModel
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.show
import extensions.observe
import java.util.UUID
import javax.inject.Inject
import app.factory.personoverview.ActionPersonOverviewToJallaTro
import app.factory.personoverview.PersonOverviewFragmentArgs
import app.records.duties.JallaTroAdapter
import app.session.JallaTroRequest
import records.duty.RecordDuty

class PersonOverviewFragment : BasePersonDetailFragment() {

    lateinit var viewModel: PersonOverviewViewModel
    private val navArgs: PersonOverviewFragmentArgs by navArgs()

    private var _binding: FragmentPersonOverviewBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so view access must stay inside
     * that window.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private val screenType = PersonDetailScreenType.OVERVIEW

    var adapter: JallaTroAdapter? = null
    /**
     * The scroll listener sets this true before requesting a page, onNextPageJallaTroLoaded resets
     * it, and the listener returns it as its last-page answer.
     */
    var isLoadingNextPage: Boolean = false

    override fun getPersonDetailViewModel(): BasePersonDetailViewModel = viewModel
    override fun getDateSelectViewModel(): BaseDateSelectViewModel = viewModel
    override fun getSelectedScreenType(): PersonDetailScreenType = screenType
    override fun getNavigationId(): Int = R.id.PersonOverviewFragment

    override fun loadData() {
        viewModel.loadData(true)
    }

    override fun initViews() {
        super.initViews()
        setupRefresh(binding.swipeRefreshLayout)
        setListeners()
        initRecordDutiesRecyclerAdapter()
    }

    override fun setListeners() {
        super.setListeners()
        // The same owner and class give back the instance created in onCreate, so these observers
        // watch viewModel.
        ViewModelProvider(this, viewModelFactory)[PersonOverviewViewModel::class.java].apply {
            observe(loadingResult, ::onLoadingResultChanged)
            observe(personDetail, ::onPersonLoaded)
            observe(personItems, ::onAvailableBookmarksLoaded)
            observe(recordsLiveData, ::onJallaTroLoaded)
            observe(dutiesLiveData, ::onNextPageJallaTroLoaded)
        }
    }

    private fun initRecordDutiesRecyclerAdapter() {
        binding.jallaTroRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        adapter = JallaTroAdapter(::onItemClicked, showNavigationButton = true)
        binding.jallaTroRecyclerView.adapter = adapter
        binding.jallaTroRecyclerView.addOnScrollListener(
            PersonOverviewScrollListener(this, binding.jallaTroRecyclerView.layoutManager)
        )
    }

    private fun onItemClicked(recordId: String) {
        navigateFromCurrent(ActionPersonOverviewToJallaTro(null, viewModel.personId, recordId))
    }

    private fun onJallaTroLoaded(items: List<RecordDuty>?) {
        // Old items are cleared and the change is announced before any new list is set, so a null
        // or empty result leaves the list empty.
        adapter?.isLoading = false
        adapter?.apply {
            this.items.clear()
            notifyDataSetChanged()
        }
        if (!items.isNullOrEmpty()) {
            adapter?.items = items.toMutableList()
            binding.noResultsTextView.hide()
            binding.jallaTroRecyclerView.show()
        } else {
            binding.jallaTroRecyclerView.hide()
            binding.noResultsTextView.show()
        }
        // The same delayed post and trailing-item check run after each page, first or next.
        Handler(Looper.getMainLooper()).postDelayed(SwitchRunnable(4, this), 500L)
        ensureRandomUuid()
    }

    private fun onNextPageJallaTroLoaded(items: List<RecordDuty>?) {
        // The loading item and the flag are cleared even when items is null, so a null page does
        // not leave paging blocked.
        adapter?.removeLoadingItem()
        isLoadingNextPage = false
        if (items != null) {
            adapter?.addItems(items)
        }
        Handler(Looper.getMainLooper()).postDelayed(SwitchRunnable(4, this), 500L)
        ensureRandomUuid()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before the next line, because viewModelFactory is lateinit and
        // reading it uninjected throws.
        LorsaNoApplication.graph.inject(this)
        viewModel = ViewModelProvider(this, viewModelFactory)[PersonOverviewViewModel::class.java]
        viewModel.personId = navArgs.personId
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentPersonOverviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Nulled before super so the destroyed view hierarchy is not held; any later binding read
        // throws.
        _binding = null
        super.onDestroyView()
    }

    override fun onUnauthorized() {
        binding.swipeRefreshLayout.isRefreshing = true
    }

    override fun getHeaderBinding(): HeaderBinding = _binding!!.header

    override fun hideProgress() {
        binding.swipeRefreshLayout.isRefreshing = false
    }

    // Appends a list item with a fresh id when the view model holds no next-page cursor.
    fun ensureRandomUuid() {
        // A null cursor and a blank cursor both count as no next page; a new random id is built on
        // each call, and addItemIfAbsent decides whether it is added.
        if (viewModel.nextCursor.isNullOrBlank()) {
            adapter?.addItemIfAbsent(JallaTroRequest(UUID.randomUUID().toString()))
        }
    }
}
