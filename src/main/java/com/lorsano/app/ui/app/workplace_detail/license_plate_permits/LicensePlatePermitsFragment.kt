/*
 * Shows a workplace's license plate permits as a paged, refreshable list with date and search
 * filters. onCreate gets the screen's view model from the application's factory and passes it the
 * workplace id from the navigation arguments. It also gets the date picker and loading view
 * models, which are scoped to the activity. onCreateView builds the binding by hand, initViews
 * wires the observers, list adapter and scroll listener, and onDestroyView drops the binding and
 * adapter again. A full result rebuilds the list under a header, a next page is appended, and a
 * delete is confirmed in a dialog before the view model is called and the data reloaded.
 */
package com.lorsano.app.ui.app.workplace_detail.license_plate_permits

import android.os.Bundle
import app.meal.options.ClickHandler
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.activity.j_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import ef.PermitsAdapter

import com.lorsano.app.ui.app.workplace_detail.license_plate_permits.list.items.HeaderItem
import app.permit.IdentifiedPermitBase

import extensions.observeLiveData

import workplace.ActionToDatePickerBottomFragment
import workplace.ActionToGalriTixBottomFragment
import workplace.LicensePlatePermitsFragmentArgs
import workplace.LoadingViewModel

import app.common.resource.DateUtils

import app.ui.binding.DateFilterBinding
import databinding.WorkplaceFiltersBinding
import databinding.LicensePlatePermitsBinding
import databinding.ToolbarBinding

import app.di.component.AppComponent as AppComponentImpl

import com.lorsano.app.LorsaNoApplication
import com.lorsano.app.services.workplaces.model.detail.WorkplaceDetailScreenType
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.date_picker.DatePickerSharedViewModel
import com.lorsano.app.ui.base.BaseDateSelectViewModel
import com.lorsano.app.ui.base.BaseWorkplaceDetailViewModel
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.observeSearchInputForChange
import com.lorsano.app.utils.setSearchTouchListener
import com.lorsano.app.utils.show
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton

import java.util.UUID

import app.factory.login.BaseWorkplaceDetailFragment
import io.reactivex.disposables.CompositeDisposable

class LicensePlatePermitsFragment : BaseWorkplaceDetailFragment() {
    /**
     * Read lazily; onCreate reads workplaceId from it, so the navigation arguments must be present
     * by then.
     */
    val args by navArgs<LicensePlatePermitsFragmentArgs>()
    val navId = R.id.LicensePlatePermitsFragment
    /**
     * Set in onCreate; initViews uses it again, so onCreate must run before initViews.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: LicensePlatePermitsViewModel
    /**
     * Scoped to the activity, so other fragments of the same activity share this instance; every
     * value its loading data emits triggers loadData.
     */
    lateinit var sharedViewModel: LoadingViewModel
    /**
     * Scoped to the activity, so dates chosen in the date picker destination reach this fragment.
     */
    lateinit var sharedDatePickerViewModel: DatePickerSharedViewModel

    /**
     * Non-null only between onCreateView and onDestroyView; the !! accessors throw outside that
     * window, while the delayed callbacks use ?. so they tolerate null.
     */
    var _binding: LicensePlatePermitsBinding? = null
    /**
     * Created in initViews and set to null in onDestroyView so it is not kept after the view is
     * gone.
     */
    var permitsAdapter: PermitsAdapter? = null
    /**
     * Reset to false each time a full list or a next page arrives.
     */
    var loadingNextPage: Boolean = false

    /**
     * Holds the search-input subscription made in initViews; clear() disposes it but keeps the
     * container usable when the view is recreated.
     */
    val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModelFactory = (LorsaNoApplication.appComponent as AppComponentImpl).viewModelFactoryProvider.get()
        viewModel = ViewModelProvider(this, viewModelFactory).get(LicensePlatePermitsViewModel::class.java)

        // The workplace id is stored on the view model before any load, so every request is made
        // for this workplace.
        viewModel.workplaceId = args.workplaceId

        sharedDatePickerViewModel = ViewModelProvider(requireActivity()).get(DatePickerSharedViewModel::class.java)
        sharedViewModel = ViewModelProvider(requireActivity()).get(LoadingViewModel::class.java)
    }

    /**
     * The same view model is returned here and by getWorkplaceDetailViewModel, so it serves as
     * both the date-select and the workplace-detail view model.
     */
    override fun getDateSelectViewModel(): BaseDateSelectViewModel = viewModel

    override val appToolbarBinding: ToolbarBinding
        get() = _binding!!.toolbar

    override fun getWorkplaceDetailViewModel(): BaseWorkplaceDetailViewModel {
        return viewModel
    }

    /**
     * The date filter lives inside the included filters panel; this throws if called while the
     * binding is null.
     */
    override fun getBinding(): DateFilterBinding = _binding!!.workplaceFilters.workplaceDateFilter

    override val screenType: WorkplaceDetailScreenType
        get() = WorkplaceDetailScreenType.LICENSE_PLATE_PERMITS

    override fun getNavigationId(): Int = navId

    /**
     * Each required child is looked up in order, and missingViewId is moved to the next id before
     * each lookup. When a lookup returns null, the nesting falls through and the error names that
     * view: with the toolbar absent, the message names R.id.toolbar.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_workplace_license_plate_permits, container, false)
        // Id of the view checked last, reported when it is missing
        var missingViewId = R.id.addNewLicensePlateFab
        val addNewLicensePlateFab = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.addNewLicensePlateFab) as FloatingActionButton?
        if (addNewLicensePlateFab != null) {
            missingViewId = R.id.appBarLayout
            val appBarLayout = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.appBarLayout) as AppBarLayout?
            if (appBarLayout != null) {
                missingViewId = R.id.noResultsFoundView
                val noResultsFoundView = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.noResultsFoundView) as ConstraintLayout?
                if (noResultsFoundView != null) {
                    missingViewId = R.id.noResultsTitleView
                    val noResultsTitleView = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.noResultsTitleView) as TextView?
                    if (noResultsTitleView != null) {
                        missingViewId = R.id.permitsRecyclerView
                        val permitsRecyclerView = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.permitsRecyclerView) as RecyclerView?
                        if (permitsRecyclerView != null) {
                            missingViewId = R.id.swipeRefreshLayout
                            val swipeRefreshLayout = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.swipeRefreshLayout) as SwipeRefreshLayout?
                            if (swipeRefreshLayout != null) {
                                missingViewId = R.id.toolbar
                                val toolbar = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.toolbar) as View?
                                if (toolbar != null) {
                                    // The toolbar and filter panel are included layouts, so each
                                    // gets its own binding object.
                                    val bindToolbar = ToolbarBinding.bind(toolbar)
                                    missingViewId = R.id.workplaceFilters
                                    val workplaceFilters = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.workplaceFilters) as View?
                                    if (workplaceFilters != null) {
                                        val filterPanelBinding = WorkplaceFiltersBinding(workplaceFilters)
                                        // The root is cast to CoordinatorLayout, so the layout's
                                        // root must be one or this throws.
                                        _binding = LicensePlatePermitsBinding(
                                            view as CoordinatorLayout,
                                            addNewLicensePlateFab,
                                            noResultsFoundView,
                                            permitsRecyclerView,
                                            swipeRefreshLayout,
                                            bindToolbar,
                                            filterPanelBinding
                                        )
                                        return view
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null.
        val missingId: String = view.resources.getResourceName(missingViewId)
        throw NullPointerException("Missing required view with ID: $missingId")
    }

    /**
     * Order matters: disposables are cleared first so the search input stops emitting, and the
     * adapter is detached from the RecyclerView before it is dropped. The binding is set to null
     * before super runs.
     */
    override fun onDestroyView() {
        disposables.clear()
        _binding!!.permitsRecyclerView.adapter = null
        permitsAdapter = null
        _binding = null
        super.onDestroyView()
    }

    override fun initViews() {
        super.initViews()

        // Shows the filter panel, its date filter and its search filter, and sets the search hint.
        show(_binding!!.workplaceFilters.workplaceFilters)
        show(_binding!!.workplaceFilters.workplaceDateFilter.root)

        show(_binding!!.workplaceFilters.workplaceSearchFilter.root)
        _binding!!.workplaceFilters.workplaceSearchFilter.searchInput.hint =
            getString(R.string.license_plate_permits_search_hint)

        // Uses the same owner and factory as onCreate, so ViewModelProvider returns the instance
        // already stored for this fragment.
        val viewModel = ViewModelProvider(this, viewModelFactory).get(LicensePlatePermitsViewModel::class.java)

        // Each single event sets up the date selection again.
        observeLiveData(this, viewModel.singleEvent) { initDateSelect() }
        observeLiveData(this, viewModel.loadingResult) { onLoadingResultChanged(it) }
        observeLiveData(this, viewModel.workplaceDetail) { onWorkplaceLoaded(it) }

        observeLiveData(this, viewModel.sections) { onSpinnerScreenTypesLoaded(it) }

        // Handles a full result. Loading placeholders are removed, the paging flag is reset, and
        // the list is emptied and rebuilt with a header. For example, three permits give four
        // items: the header, then three permits. A null or empty list shows the no-results view
        // instead.
        observeLiveData(this, viewModel.licensePlatePermits) { permits: List<IdentifiedPermitBase>? ->

            permitsAdapter?.run {
                removeLoadingItems()
            }

            loadingNextPage = false

            permitsAdapter?.run {
                // Emptying the list first keeps items from earlier pages out of the new result.
                items.clear()
                notifyDataSetChanged()
            }
            if (!permits.isNullOrEmpty()) {

                // The header gets a fresh random UUID as its id on every rebuild.
                permitsAdapter?.addItem(HeaderItem(UUID.randomUUID().toString()))

                permitsAdapter?.run {
                    for (permit in permits) {
                        addItem(permit)
                    }
                }

                hide(_binding!!.noResultsFoundView)
            } else {
                show(_binding!!.noResultsFoundView)
            }

            // Clears the refresh spinner half a second after the list is rebuilt rather than at
            // once; the callback does nothing if the view was destroyed within those 500 ms.
            Handler(Looper.getMainLooper()).postDelayed({
                _binding?.swipeRefreshLayout?.isRefreshing = false
            }, 500)
        }
        // Handles a next page. Items are appended without clearing the list or adding a header. An
        // empty page adds nothing and leaves the no-results view as it was.
        observeLiveData(this, viewModel.nextPermits) { permits: List<IdentifiedPermitBase>? ->

            permitsAdapter?.run {
                removeLoadingItems()
            }

            loadingNextPage = false

            // The refresh spinner is still cleared below even when the page is empty.
            if (!permits.isNullOrEmpty()) {
                permitsAdapter?.run {
                    for (permit in permits) {
                        addItem(permit)
                    }
                }
            }

            Handler(Looper.getMainLooper()).postDelayed({
                _binding?.swipeRefreshLayout?.isRefreshing = false
            }, 500)
        }

        // Reloads the full list after a delete, so the deleted permit disappears from it.
        observeLiveData(this, viewModel.deleteEvent) {
            loadData()
            // Confirms the deletion to the user
            j_2.b1(requireActivity(), getString(R.string.successfully_deleted), null, 0, 14)
        }


        // Each new date selection from the shared picker is checked by onSuccessDateCheck.
        sharedDatePickerViewModel.observeSelectedDates(viewLifecycleOwner) { onSuccessDateCheck(it) }

        // Observed with the view's lifecycle, so it stops when the view is destroyed.
        sharedViewModel
            .loading
            .observe(viewLifecycleOwner) {
                loadData()
            }

        // Every change in the search input is passed to onSearchQueryChanged, and the subscription
        // is added to disposables.
        observeSearchInputForChange(
            (this.viewModel)::onSearchQueryChanged,
            _binding!!
                .workplaceFilters
                .workplaceSearchFilter
                .searchInput,
            disposables
        )

        setSearchTouchListener(_binding!!.workplaceFilters.workplaceSearchFilter.searchInput)

        _binding!!.addNewLicensePlateFab.setOnClickListener(ClickHandler(1, this))

        val swipeRefreshLayout = _binding!!.swipeRefreshLayout
        // The base class sets up pull-to-refresh on this layout.
        setupRefresh(swipeRefreshLayout)

        val recyclerView = _binding!!.permitsRecyclerView
        // The layout manager is set before the scroll listener is created, because the listener is
        // given this same manager along with the fragment.
        recyclerView.layoutManager = LinearLayoutManager(requireActivity())
        // The adapter calls onDeletePermitItemClicked with the id of the permit to delete.
        permitsAdapter = PermitsAdapter(::onDeletePermitItemClicked)
        _binding!!.permitsRecyclerView.adapter = permitsAdapter
        _binding!!.permitsRecyclerView.addOnScrollListener(
            LicensePlatePermitsScrollListener(this, _binding!!.permitsRecyclerView.layoutManager)
        )
    }

    private fun onDeletePermitItemClicked(permitId: String) {
        // A blank id opens no dialog.
        if (permitId.isNotBlank()) {
            MaterialDialog(requireContext()).show {
                title(R.string.license_plate_permits_delete_dialog_title)
                message(R.string.license_plate_permits_delete_dialog_text)
                // Only the positive button deletes; the view model then emits deleteEvent, which
                // reloads the list and shows the confirmation.
                positiveButton(R.string.dialog_yes) {
                   viewModel.deleteLicensePlatePermit(permitId = permitId)
                }
                negativeButton(R.string.dialog_cancel)
                cancelable(true)
                // Ties the dialog to the fragment's lifecycle, so it is dismissed when the
                // fragment is destroyed.
                lifecycleOwner(this@LicensePlatePermitsFragment)
            }
        }
    }

    /**
     * Called after a delete and on each shared loading event; it always reloads everything through
     * the view model.
     */
    override fun loadData() {
        viewModel.loadAllData()
    }

    /**
     * Both this and onUnauthorized require the binding and only switch the refresh spinner.
     */
    override fun hideProgress() {
        _binding!!.swipeRefreshLayout.isRefreshing = false
    }

    override fun onUnauthorized() {
        _binding!!.swipeRefreshLayout.isRefreshing = true
    }

    /**
     * Navigates with this workplace's id and the license plate permits screen type.
     */
    override fun reloadData() {
        navigateFromCurrent(
            ActionToGalriTixBottomFragment(
                viewModel.workplaceId, WorkplaceDetailScreenType.LICENSE_PLATE_PERMITS
            )
        )
    }

    /**
     * Opens the date picker with the current range converted to GregorianCalendar, plus the view
     * model's initial values and the user's current selection.
     */
    override fun onDateFieldClick() {
        navigateFromCurrent(
            ActionToDatePickerBottomFragment(
                DateUtils.toGregorianCalendar(viewModel.dateFrom),
                DateUtils.toGregorianCalendar(viewModel.dateTo),
                viewModel.datePickerInitValues,
                viewModel.userSelection
            )
        )
    }
}
