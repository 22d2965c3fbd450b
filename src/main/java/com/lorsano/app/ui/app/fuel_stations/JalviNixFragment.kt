/*
 * Shows fuel stations in a list with search and pull-to-refresh. The view model is obtained in
 * onCreate, and views and observers are wired in initViews. The station list the view model posts
 * reaches onJalviNixLoaded, which refills the adapter and switches between the list and the empty
 * view. Typing goes through JalviNixSearchWatcher, which is given this fragment, while a refresh
 * calls loadData with an empty query. binding and adapter exist only between onCreateView and
 * onDestroyView.
 */
package com.lorsano.app.ui.app.fuel_stations

import app.jalvinix.ui.JalviNixAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.common.BaseResultFragment
import com.lorsano.app.LorsaNoApplication
import com.lorsano.app.standalone.R
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.setSearchTouchListener
import com.lorsano.app.utils.show
import app.ui.binding.JalviNixBinding
import app.identity.Identifier
import app.identity.LastItemListItem
import app.factory.jalvinix.JalviNixSearchWatcher
import app.secure.storage.isReady
import java.util.UUID
import extensions.observe
import javax.inject.Inject

class JalviNixFragment : BaseResultFragment() {
    override fun getNavigationId() = R.id.JalviNixFragment

    var binding: JalviNixBinding? = null
    var adapter: JalviNixAdapter? = null
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: JalviNixViewModel

    companion object {
        const val ZERO = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LorsaNoApplication.appComponent.inject(this)
        // Injection has to run first, because the factory used here is injected.
        viewModel = ViewModelProvider(this, viewModelFactory)[JalviNixViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return JalviNixBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    override fun onDestroyView() {
        // The adapter is detached from the recycler view before binding is set to null, so the
        // view no longer holds the adapter once this fragment lets go of both.
        binding!!.jalviNixRecyclerView.adapter = null
        adapter = null
        binding = null
        super.onDestroyView()
    }

    override fun initViews() {
        binding!!.toolbar.contentHolder.text = getString(R.string.fuel_stations_header_title)

        binding!!.swipeRefreshLayout.setOnRefreshListener {
            loadData()
        }

        binding!!.searchInput.setHint(R.string.fuel_stations_search_input_text)
        binding!!.searchInput.addTextChangedListener(JalviNixSearchWatcher(this))

        val layoutManager = LinearLayoutManager(requireContext())
        binding!!.jalviNixRecyclerView.layoutManager = layoutManager

        adapter = JalviNixAdapter()
        binding!!.jalviNixRecyclerView.adapter = adapter

        // With the same owner and factory, ViewModelProvider returns the instance created in
        // onCreate, so these observers watch the same data as viewModel.
        with(ViewModelProvider(this, viewModelFactory)[JalviNixViewModel::class.java]) {
            observe(loadingResult, ::onLoadingResultChanged)
            observe(stations, ::onJalviNixLoaded)
        }
        setSearchTouchListener(binding!!.searchInput)
    }

    private fun onJalviNixLoaded(jalviNix: List<Identifier>?) {
        adapter?.let {
            // Old rows are cleared and announced first, so the adapter shows nothing stale while
            // the new list is put in place.
            it.items.clear()
            it.notifyDataSetChanged()
        }

        if (!jalviNix.isNullOrEmpty()) {
            // The adapter gets a mutable copy, so the footer added below changes only the
            // adapter's list and not the list that was posted.
            adapter?.items = jalviNix.toMutableList()
            show(binding!!.jalviNixRecyclerView)
            hide(binding!!.noResultsFoundView)
        } else {
            hide(binding!!.jalviNixRecyclerView)
            show(binding!!.noResultsFoundView)
        }

        // Longer lists get a trailing footer item when enabled
        adapter?.let { currentAdapter ->
            if (viewModel.secureDataSource.isReady() && currentAdapter.itemCount > 6) {
                adapter?.let { stationsAdapter ->
                    val footer = LastItemListItem(UUID.randomUUID().toString())
                    if (stationsAdapter.items.firstOrNull { item -> item.id == footer.id } == null) {
                        stationsAdapter.items.add(footer)
                        stationsAdapter.notifyItemInserted(stationsAdapter.items.size - 1)
                    }
                }
            }
        }
    }

    override fun loadData() {
        viewModel.loadData("")
    }

    override fun hideProgress() {
        binding!!.swipeRefreshLayout.isRefreshing = false
    }

    override fun onUnauthorized() {
        binding!!.swipeRefreshLayout.isRefreshing = true
    }
}
