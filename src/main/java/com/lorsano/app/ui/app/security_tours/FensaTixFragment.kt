/*
 * Shows a list of security tours, either for one workplace or with no workplace, and handles a
 * pull-to-refresh list that loads page by page. The view model comes from the injected factory,
 * and initViews sets up the toolbar, the adapter, the scroll listener and all the observers. Two
 * streams from the view model, searchTours and tours, each replace the list. An activity-scoped
 * SharedTourViewModel can also force a reload. The binding exists only from onCreateView until
 * onDestroyView, so every binding!! must run inside that window.
 */
package com.lorsano.app.ui.app.security_tours

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.j_2
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorsano.app.LorsaNoApplication
import com.lorsano.app.services.workplaces.model.detail.WorkplaceDetailScreenType
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.base.BaseDateSelectViewModel
import com.lorsano.app.ui.base.BaseWorkplaceDetailViewModel
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.show
import app.ui.binding.DateFilterBinding
import databinding.FragmentSecurityToursBinding
import databinding.ToolbarBinding
import app.secure.storage.isReady
import extensions.observe
import java.util.UUID
import javax.inject.Inject
import app.fensatix.ui.FensaTixAdapter
import model.identifier.FensaTixOtherItem
import app.nav.security.ActionFensaTixToCheckpoints
import app.nav.security.ActionFensaTixToGalriTixBottom
import app.nav.security.FensaTixFragmentArgs
import app.nav.security.SharedTourViewModel
import app.factory.login.BaseWorkplaceDetailFragment

class FensaTixFragment : BaseWorkplaceDetailFragment() {

    private var binding: FragmentSecurityToursBinding? = null

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private var adapter: FensaTixAdapter? = null

    lateinit var viewModel: FensaTixViewModel

    private val navArgs: FensaTixFragmentArgs by navArgs()

    /**
     * Set to true by loadData and set back to false when either list stream emits. It is public,
     * and this fragment is handed to FensaTixPaginationListener.
     */
    var nextPagePending = false

    lateinit var sharedViewModel: SharedTourViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to run before the next line, because reading the lateinit viewModelFactory
        // earlier would throw.
        LorsaNoApplication.component.inject(this)
        viewModel = ViewModelProvider(this, viewModelFactory)
            .get(FensaTixViewModel::class.java)
        // This is scoped to the activity, not the fragment, so other fragments in the same
        // activity get the same instance and can signal tour changes through it.
        sharedViewModel = ViewModelProvider(requireActivity()).get(SharedTourViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentSecurityToursBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        // The RecyclerView's reference to the adapter is cleared before the fields are nulled, so
        // no view keeps the adapter past this point.
        binding!!.fensaTixRecyclerView.adapter = null
        adapter = null
        binding = null
        super.onDestroyView()
    }

    override fun hideProgress() {
        binding!!.swipeRefreshLayout.isRefreshing = false
    }

    override fun initViews() {
        viewModel.workplaceId = navArgs.workplaceId ?: ""
        // `?.isBlank() != false` is true both for null (null != false) and for a blank id. So null
        // or " " shows the standalone toolbar, while "42" shows the workplace toolbar and loads
        // its details.
        if (navArgs.workplaceId?.isBlank() != false) {
            binding!!.toolbar.root.hide()
            binding!!.fensaTixToolbar.toolbar.show()
            binding!!.fensaTixToolbar.titleTextView.text = getString(R.string.security_tours_title)
        } else {
            super.initViews()
            viewModel.workplaceId = navArgs.workplaceId!!
            binding!!.toolbar.root.show()
            binding!!.fensaTixToolbar.root.hide()
            viewModel.loadWorkplaceDetail()
        }
        binding!!.swipeRefreshLayout.setOnRefreshListener { loadData() }
        binding!!.fensaTixRecyclerView.layoutManager = LinearLayoutManager(requireActivity())
        // A tap on a tour opens its checkpoints, passing the tour id, the id of any in-progress
        // run and the in-progress flag.
        adapter = FensaTixAdapter { tour ->
            navigateFromCurrent(
                ActionFensaTixToCheckpoints(
                    tour.id,
                    tour.inProgressTourId,
                    tour.inProgress,
                )
            )
        }
        binding!!.fensaTixRecyclerView.adapter = adapter
        binding!!.fensaTixRecyclerView.addOnScrollListener(
            FensaTixPaginationListener(
                this,
                binding!!.fensaTixRecyclerView.layoutManager
            )
        )

        // The same owner and factory give back the cached instance, so vm is the same object as
        // viewModel.
        val vm = ViewModelProvider(this, viewModelFactory).get(FensaTixViewModel::class.java)
        observe(vm.singleEvent) {
            initDateSelect()
        }
        // Unlike tours, this stream also turns off adapter.isActive and switches the
        // RecyclerView's visibility along with the empty view.
        observe(vm.searchTours) { allRecords ->
            nextPagePending = false
            adapter?.isActive = false
            adapter?.clear()
            if (allRecords.isNullOrEmpty().not()) {
                adapter?.items = allRecords.orEmpty().toMutableList()
                binding!!.fensaTixRecyclerView.show()
                binding!!.noResultsFoundView.hide()
            } else {
                binding!!.fensaTixRecyclerView.hide()
                binding!!.noResultsFoundView.show()
            }
            // Tutorials start half a second after the list is filled so they run once the new rows
            // have been laid out. (Out: initTutorials exists nowhere in the code.)
            // Handler(Looper.getMainLooper()).postDelayed({
            //     initTutorials()
            // }, 500)
            maybeAddProgressItem()
        }
        // This replaces the items but never shows the RecyclerView again, so a list hidden earlier
        // by an empty search result stays hidden.
        observe(vm.tours) { newPage ->
            nextPagePending = false
            adapter?.clear()
            if (newPage.isNullOrEmpty().not()) {
                adapter?.items = newPage.orEmpty().toMutableList()
                binding!!.noResultsFoundView.hide()
            } else {
                binding!!.noResultsFoundView.show()
            }
            // Handler(Looper.getMainLooper()).postDelayed({
            //     initTutorials()
            // }, 500)
            maybeAddProgressItem()
        }
        observe(vm.loadingResult) { result ->
            onLoadingResultChanged(result)
        }
        observe(vm.sections) { list ->
            onSpinnerScreenTypesLoaded(list)
        }
        observe(vm.workplaceDetail) { workplace ->
            onWorkplaceLoaded(workplace)
        }
        observe(vm.loadedEvent) {
            j_2.M0(requireActivity())
        }
        // Bound to viewLifecycleOwner, so it stops after onDestroyView. The list is cleared first
        // so old rows don't show while loading.
        sharedViewModel.gartaTixChanged.observe(viewLifecycleOwner) {
            adapter?.clear()
            viewModel.loadContentData()
        }
    }

    override fun loadData() {
        // The flag is set before the load starts, and the next list emission clears it.
        nextPagePending = true
        viewModel.loadAllData()
    }

    override fun onUnauthorized() {
        // Shows the refresh spinner. hideProgress turns it off again.
        binding!!.swipeRefreshLayout.isRefreshing = true
    }

    override val appToolbarBinding: ToolbarBinding get() {
        return binding!!.toolbar
    }

    override fun getWorkplaceDetailViewModel(): BaseWorkplaceDetailViewModel {
        return viewModel
    }

    override fun getNavigationId(): Int {
        return R.id.FensaTixFragment
    }

    // Appends the end-of-list item once there is no further page to load.
    private fun maybeAddProgressItem() {
        val adapter = adapter ?: return
        // A null or blank nextCursor means there is no further page.
        val hasMoreData = viewModel.nextCursor.isNullOrBlank().not()
        val empty = !hasMoreData
        if (!empty) return
        if (!viewModel.preferences.isReady()) return
        // Needs ready preferences and more than six items. For example, 7 items with a null cursor
        // gets the item, 6 items does not, and a cursor of "x" returns earlier.
        if (adapter.itemCount <= 6) return
        // A fresh random UUID gives each appended item its own id.
        adapter.addItem(
            FensaTixOtherItem(
                UUID.randomUUID().toString()
            )
        )
    }

    override fun getDateSelectViewModel(): BaseDateSelectViewModel = viewModel

    /**
     * Points the base class at the date filter inside the workplace filters layout.
     */
    override fun getBinding(): DateFilterBinding = binding!!.workplaceFilters.workplaceDateFilter

    override val screenType get() = WorkplaceDetailScreenType.SECURITY_TOURS

    override fun reloadData() {
        // Navigates to the bottom sheet with the current workplace id and the SECURITY_TOURS type
        // instead of reloading in place.
        navigateFromCurrent(
            ActionFensaTixToGalriTixBottom(
                viewModel.workplaceId,
                WorkplaceDetailScreenType.SECURITY_TOURS
            )
        )
    }
}
