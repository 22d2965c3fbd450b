/*
 * Shows a workplace's subscriptions in a list with pull-to-refresh, and supplies a date filter, a
 * toolbar and view models to the base workplace-detail fragment. onCreate injects the factory and
 * fetches the view model. initViews then gets the same instance, because ViewModelProvider returns
 * one instance per owner and class. LiveData from the view model drives the adapter, the
 * no-results view and the spinner sections, while an activity-scoped shared view model switches
 * the workplace and reloads. Taps on list rows open bottom sheets that carry the current workplace
 * id.
 */
package com.lorsano.app.ui.app.workplace_detail.subscriptions

import adapters.SubscriptionsAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import com.google.android.material.floatingactionbutton.FloatingActionButton
import databinding.ToolbarBinding
import app.ui.binding.DateFilterBinding
import databinding.FragmentWorkplaceSubscriptionsBinding
import extensions.observe
import app.factory.login.BaseWorkplaceDetailFragment
import javax.inject.Inject
import app.subscriptions.navigation.ActionSubscriptionFragmentToSubscriptionDetailBottomFragment
import app.subscriptions.navigation.ActionSubscriptionFragmentToSubscriptionParametersBottomFragment
import app.subscriptions.navigation.ActionSubscriptionFragmentToGalriTixBottomFragment
import app.subscriptions.navigation.WorkplaceSubscriptionsFragmentArgs
import navigation.WorkplaceSubscriptionsSharedViewModel

open class WorkplaceSubscriptionsFragment : BaseWorkplaceDetailFragment() {
    /**
     * Nullable so onDestroyView can drop it; the observers use safe calls, so an emission that
     * arrives with no adapter changes nothing.
     */
    private var adapter: SubscriptionsAdapter? = null

    lateinit var viewModel: WorkplaceSubscriptionsViewModel
    protected var binding: FragmentWorkplaceSubscriptionsBinding? = null
    private val navArgs: WorkplaceSubscriptionsFragmentArgs by navArgs()
    override fun getNavigationId(): Int = R.id.WorkplaceSubscriptionsFragment

    /**
     * Scoped to the activity, so fragments in the same activity share one workplaceSelected value.
     */
    lateinit var sharedViewModel: WorkplaceSubscriptionsSharedViewModel

    /**
     * Open so subclasses can change what a row tap does; the id is passed through unchanged and
     * may be null.
     */
    open fun onSubscriptionClicked(id: String?) {
        navigateFromCurrent(
            ActionSubscriptionFragmentToSubscriptionDetailBottomFragment(
                viewModel.workplaceId,
                id
            )
        )
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun initViews() {
        super.initViews()
        // Gives the same instance as viewModel from onCreate, since the owner and class match; the
        // observers below also read viewModel, so onCreate must have set it.
        with(ViewModelProvider(this, viewModelFactory).get(WorkplaceSubscriptionsViewModel::class.java)) {
            observe(workplaceDetail, this@WorkplaceSubscriptionsFragment::onWorkplaceLoaded)
            observe(workplaceSubscriptions) {
                // The old items are cleared before the new copy is set; toMutableList copies, so
                // clearing on a later emission never touches the list held by the view model.
                adapter?.items?.clear()
                adapter?.notifyDataSetChanged()
                // Example: an emission of three subscriptions fills the adapter with three items
                // and hides the no-results view; null or an empty list leaves the adapter empty
                // and shows it.
                if (!it.isNullOrEmpty()) {
                    adapter?.items = it.toMutableList()
                    adapter?.showPlaceholder = false
                    // An empty workplace id turns the placeholder back on even when items are
                    // present.
                    if (viewModel.workplaceId.isEmpty()) {
                        adapter?.showPlaceholder = true
                    }
                    binding!!.subscriptionsContent.noResultsFoundView.hide()
                } else {
                    binding!!.subscriptionsContent.noResultsFoundView.show()
                }
            }
            observe(sections, this@WorkplaceSubscriptionsFragment::onSpinnerScreenTypesLoaded)
            observe(loadingResult, this@WorkplaceSubscriptionsFragment::onLoadingResultChanged)
        }
        // Each selection replaces the workplace id and reloads only the subscriptions, not
        // everything loadAllData loads.
        sharedViewModel.workplaceSelected.observe(this) {
            this@WorkplaceSubscriptionsFragment.viewModel.workplaceId = it
            this@WorkplaceSubscriptionsFragment.viewModel.loadSubscriptions()
        }
        // The button lives in the activity layout, not in this fragment's binding.
        // It opens a new subscription's detail (no subscription id), through the first commit's
        // ActionClickListener hub.
        requireActivity().findViewById<FloatingActionButton>(R.id.addNewSubscriptionFab)
            .setOnClickListener(app.workplace.ActionClickListener(app.workplace.ActionClickListener.ACTION_SUBSCRIPTION_CLICK, this))
        // From here on binding is dereferenced with !!, so initViews needs the view created by
        // onCreateView and must not run after onDestroyView.
        setupRefresh(binding!!.subscriptionsContent.swipeRefreshLayout)
        binding!!.subscriptionsContent.subscriptionsRecyclerView.layoutManager =
            LinearLayoutManager(requireActivity())
        // The first lambda handles a row tap; the second receives an id and a type and opens the
        // parameters sheet for the current workplace.
        adapter = SubscriptionsAdapter(::onSubscriptionClicked) { id, type ->
            navigateFromCurrent(
                ActionSubscriptionFragmentToSubscriptionParametersBottomFragment(
                    viewModel.workplaceId, id, type
                )
            )
        }
        binding!!.subscriptionsContent.subscriptionsRecyclerView.adapter = adapter
    }

    override fun loadData() {
        viewModel.loadAllData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills viewModelFactory
        LorsaNoApplication.appComponent.inject(this)
        viewModel = ViewModelProvider(this, viewModelFactory).get(WorkplaceSubscriptionsViewModel::class.java)
        sharedViewModel =
            ViewModelProvider(requireActivity()).get(WorkplaceSubscriptionsSharedViewModel::class.java)
        // A null or blank argument keeps whatever workplace id the view model already holds.
        with(navArgs) {
            if (workplaceId != null && workplaceId!!.isNotBlank()) {
                viewModel.workplaceId = workplaceId!!
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentWorkplaceSubscriptionsBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        // Detaching the adapter needs the binding, so it comes before binding = null; afterwards
        // no field keeps the destroyed view hierarchy or the adapter alive.
        binding!!.subscriptionsContent.subscriptionsRecyclerView.adapter = null
        adapter = null
        binding = null
        super.onDestroyView()
    }

    override fun hideProgress() {
        binding!!.subscriptionsContent.swipeRefreshLayout.isRefreshing = false
    }

    override fun getBinding(): DateFilterBinding {
        return binding!!.workplaceFilters.workplaceDateFilter
    }

    override fun onUnauthorized() {
        // Turns the refresh indicator on, the opposite of what hideProgress does.
        binding!!.subscriptionsContent.swipeRefreshLayout.isRefreshing = true
    }

    override val appToolbarBinding: ToolbarBinding get() {
        return binding!!.toolbar
    }

    /**
     * This accessor and getDateSelectViewModel return the same object, so the view model must
     * extend both base view model types.
     */
    override fun getWorkplaceDetailViewModel(): BaseWorkplaceDetailViewModel {
        return viewModel
    }

    override fun getDateSelectViewModel(): BaseDateSelectViewModel {
        return viewModel
    }

    override val screenType: WorkplaceDetailScreenType get() {
        return WorkplaceDetailScreenType.SUBSCRIPTIONS
    }

    /**
     * Opens a bottom sheet for the current workplace and the subscriptions screen type instead of
     * reloading the list in place.
     */
    override fun reloadData() {
        navigateFromCurrent(
            ActionSubscriptionFragmentToGalriTixBottomFragment(
                viewModel.workplaceId,
                WorkplaceDetailScreenType.SUBSCRIPTIONS
            )
        )
    }
}
