/*
 * Shows a person's records in a pull-to-refresh list with a date filter, on top of
 * BasePersonDetailFragment. onCreate builds the fragment-scoped PersonJallaTroViewModel from the
 * application's factory, seeds it with the person id and workplace descriptor from navigation
 * args, and fetches two activity-scoped shared view models. onCreateView binds the layout by hand,
 * and initViews wires the adapter, scroll listener and view-model observers. filteredRecords
 * replaces the whole list, while records appends a page; after either, a fallback request item is
 * offered when no next-page token remains. Taps on a record, the FAB and the date field navigate
 * to other destinations.
 */
package com.lorsano.app.ui.app.person.person_records_duties

import app.jallatro.navigation.JallaTroObserver
import jallatro.ActionJallaTroToNewDutyBottomFragment
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.lorsano.app.LorsaNoApplication
import com.lorsano.app.services.date_picker.model.DatePickerInitValues
import com.lorsano.app.services.workplaces.model.detail.PersonDetailScreenType
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.date_picker.DatePickerSharedViewModel
import com.lorsano.app.ui.app.date_picker.model.DatePickerUserSelection
import com.lorsano.app.ui.base.BaseDateSelectViewModel
import com.lorsano.app.ui.base.BasePersonDetailFragment
import com.lorsano.app.ui.base.BasePersonDetailViewModel
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.show
import com.google.android.material.floatingactionbutton.FloatingActionButton
import app.ui.binding.DateFilterBinding
import databinding.HeaderBinding
import databinding.FragmentPersonRecordsDutiesBinding
import com.lorsano.app.utils.toGregorianCalendar
import app.di.component.AppComponent
import io.reactivex.disposables.CompositeDisposable
import app.records.duties.JallaTroAdapter
import app.session.JallaTroRequest
import extensions.observe
import app.jallatro.navigation.ActionJallaTroFragmentToDatePickerBottomFragment
import app.jallatro.navigation.ActionJallaTroFragmentToJallaTroDetailBottomFragment
import app.jallatro.navigation.PersonJallaTroFragmentArgs
import app.selector.SelectorViewModel
import java.util.GregorianCalendar
import java.util.UUID

/**
 * Supplies the base class with its view models, header binding, navigation id and screen type, and
 * fills in the hooks it calls: initViews, loadData, hideProgress, onUnauthorized and
 * onDateFieldClick.
 */
class PersonJallaTroFragment : BasePersonDetailFragment() {

    /**
     * Set in onCreate and reused in initViews, so initViews must run after onCreate.
     */
    private lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: PersonJallaTroViewModel

    /**
     * Returned by getNavigationId as this screen's navigation destination id.
     */
    private val layoutId = R.id.PersonJallaTroFragment
    private val disposables = CompositeDisposable()
    /**
     * Non-null only between onCreateView and onDestroyView; every binding!! access outside that
     * window throws.
     */
    private var binding: FragmentPersonRecordsDutiesBinding? = null
    private var adapter: JallaTroAdapter? = null

    /**
     * Public so code holding this fragment can read it; both observers reset it to false, once at
     * once and again after 500 ms.
     */
    var isLoadingNextPage = false

    private val navArgs: PersonJallaTroFragmentArgs by navArgs()
    private lateinit var sharedViewModel: SelectorViewModel
    private lateinit var sharedDatePickerViewModel: DatePickerSharedViewModel

    /**
     * Both base-class accessors hand back the same lateinit viewModel, so calling them before
     * onCreate throws UninitializedPropertyAccessException.
     */
    override fun getDateSelectViewModel(): BaseDateSelectViewModel = getJallaTroViewModel()
    override fun getPersonDetailViewModel(): BasePersonDetailViewModel = getJallaTroViewModel()
    private fun getJallaTroViewModel(): PersonJallaTroViewModel = viewModel

    /**
     * Gives the base class the included header layout; it throws when called before onCreateView
     * or after onDestroyView.
     */
    override fun getHeaderBinding(): HeaderBinding = binding!!.header as HeaderBinding

    override fun getSelectedScreenType(): PersonDetailScreenType {
        return screenType
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The factory comes from the application-wide dependency component, so the view model gets
        // its dependencies from there and not from a no-argument constructor.
        viewModelFactory =
            (LorsaNoApplication.appComponent as AppComponent).viewModelFactoryProvider.get()
        viewModel = ViewModelProvider(
            this,
            viewModelFactory
        ).get(PersonJallaTroViewModel::class.java)
        // The person id and workplace descriptor are copied from navigation args before any view
        // exists, so later loads and navigations use them.
        viewModel.personId = navArgs.unitId
        viewModel.workplaceDescriptor = navArgs.workplaceDescriptor
        // Scoped to the activity, so every fragment that asks the activity for the same class gets
        // this same instance; that lets selections made elsewhere reach this screen.
        sharedDatePickerViewModel =
            ViewModelProvider(requireActivity()).get(DatePickerSharedViewModel::class.java)
        sharedViewModel =
            ViewModelProvider(requireActivity()).get(SelectorViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_person_records_duties, container, false)
        // Each required child view is looked up in turn; the id of the first missing one is reported
        var missingId = R.id.addNewDutyFab
        // Views are found by id, not through the generated inflate helper. Each find is nested
        // inside the previous one's success, so the binding is built only when all five views
        // exist.
        val addNewDutyFab = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.addNewDutyFab) as FloatingActionButton?
        if (addNewDutyFab != null) {
            missingId = R.id.header
            val headerView = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.header)
            if (headerView != null) {
                val header = HeaderBinding.bind(headerView)
                missingId = R.id.noResultsTextView
                val noResultsTextView = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.noResultsTextView) as TextView?
                if (noResultsTextView != null) {
                    missingId = R.id.jallaTroRecyclerView
                    val jallaTroRecyclerView =
                        androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.jallaTroRecyclerView) as RecyclerView?
                    if (jallaTroRecyclerView != null) {
                        missingId = R.id.swipeRefreshLayout
                        val swipeRefreshLayout =
                            androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.swipeRefreshLayout) as SwipeRefreshLayout?
                        if (swipeRefreshLayout != null) {
                            // Casting the root to CoordinatorLayout throws ClassCastException if
                            // the layout root is of another type.
                            binding = FragmentPersonRecordsDutiesBinding(
                                view as CoordinatorLayout,
                                addNewDutyFab,
                                header,
                                noResultsTextView,
                                jallaTroRecyclerView,
                                swipeRefreshLayout
                            )
                            return binding!!.root
                        }
                    }
                }
            }
        }
        // For example, if the FAB and header exist but noResultsTextView does not, missingId still
        // holds R.id.noResultsTextView and its resource name appears in the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is detached from the RecyclerView before binding is cleared, because the
        // detach itself goes through binding!!.
        disposables.dispose()
        (binding!!.jallaTroRecyclerView as RecyclerView).adapter = null
        adapter = null
        binding = null
    }

    override fun getNavigationId(): Int {
        return layoutId
    }

    override fun initViews() {
        super.initViews()
        (((binding!!.header as HeaderBinding).dateFilterTopLayout as DateFilterBinding).root as ConstraintLayout).show()
        (binding!!.swipeRefreshLayout as SwipeRefreshLayout).setOnRefreshListener { loadData() }
        (binding!!.jallaTroRecyclerView as RecyclerView).layoutManager =
            LinearLayoutManager(requireActivity())
        // The click lambda receives a record id and opens its detail with the current person id.
        // The second argument is passed as false.
        adapter = JallaTroAdapter({ recordId ->
            navigateFromCurrent(
                ActionJallaTroFragmentToJallaTroDetailBottomFragment(
                    viewModel.personId,
                    recordId
                )
            )
        }, false)
        (binding!!.jallaTroRecyclerView as RecyclerView).adapter = adapter
        (binding!!.jallaTroRecyclerView as RecyclerView).addOnScrollListener(
            PersonJallaTroScrollListener(
                this,
                (binding!!.jallaTroRecyclerView as RecyclerView).layoutManager
            )
        )
        // Base listeners are attached only after the adapter and scroll listener are in place.
        super.setListeners()

        // Asking the same owner with the same class returns the instance created in onCreate, so
        // these observers watch viewModel itself.
        ViewModelProvider(this, viewModelFactory).get(PersonJallaTroViewModel::class.java).run {
            // A single event triggers the base date-select setup once the view model asks for it.
            observe(singleEvent) {
                initDateSelect()
            }
            observe(loadingResult) {
                onLoadingResultChanged(it)
            }
            observe(personDetail) {
                onPersonLoaded(it)
            }
            observe(personItems) {
                onAvailableBookmarksLoaded(it)
            }
            observe(filteredRecords) {
                // Loading is cleared and the old items removed before the new list is assigned, so
                // a null or empty result leaves the adapter empty.
                adapter?.isLoading = false
                adapter?.items?.clear()
                adapter?.notifyDataSetChanged()
                // A null or empty list hides the RecyclerView and shows the no-results text; any
                // other list does the reverse.
                if (!it.isNullOrEmpty()) {
                    adapter?.items = it.toMutableList()
                    (binding!!.noResultsTextView as TextView).hide()
                    (binding!!.jallaTroRecyclerView as RecyclerView).show()
                } else {
                    (binding!!.jallaTroRecyclerView as RecyclerView).hide()
                    (binding!!.noResultsTextView as TextView).show()
                }
                // The flags are cleared again after 500 ms on the main thread, so a scroll that
                // arrives right after the list is replaced does not find them set by code that ran
                // in between.
                Handler(Looper.getMainLooper()).postDelayed({
                    adapter?.isLoading = false
                    isLoadingNextPage = false
                }, 500)
                // Both observers end here, so after every replace or append the adapter is offered
                // a fallback item when no next-page token remains.
                ensureScheduledFallbackLoad()
            }
            observe(records) {
                // A page result first drops the adapter's loading item, then appends the page, and
                // appends nothing when the page is null.
                adapter?.removeLoadingItem()
                isLoadingNextPage = false
                if (it != null) {
                    adapter?.addItems(
                        it
                    )
                }
                Handler(Looper.getMainLooper()).postDelayed({
                    adapter?.isLoading = false
                    isLoadingNextPage = false
                }, 500)
                ensureScheduledFallbackLoad()
            }
        }

        // Dates picked in the shared date picker arrive here for the lifetime of the view and go
        // to the base date check.
        sharedDatePickerViewModel.observeSelectedDates(
            viewLifecycleOwner,
            { datePickerSelectedResult ->
                onSuccessDateCheck(
                    datePickerSelectedResult
                )
            })

        // Initiate FAB
        (binding!!.addNewDutyFab as FloatingActionButton).setOnClickListener {
            navigateFromCurrent(
                ActionJallaTroToNewDutyBottomFragment(
                    viewModel.personId
                )
            )
        }

        // Selection events from the activity-scoped selector view model reach a JallaTroObserver
        // built with this fragment and 0, only while the view is alive.
        sharedViewModel.selectionEvent.observe(viewLifecycleOwner, JallaTroObserver(this, 0))

        // When navigation args carry a record id, that record's detail opens right after setup,
        // with no tap.
        navArgs.recordId?.let {
            navigateFromCurrent(
                ActionJallaTroFragmentToJallaTroDetailBottomFragment(
                    viewModel.personId,
                    it
                )
            )
        }
    }

    override fun hideProgress() {
        (binding!!.swipeRefreshLayout as SwipeRefreshLayout).isRefreshing = false
    }

    override fun loadData() {
        // A swipe refresh and the base class both call this, passing true to the view model's
        // loadData.
        viewModel.loadData(true)
    }

    override fun onUnauthorized() {
        (binding!!.swipeRefreshLayout as SwipeRefreshLayout).isRefreshing = true
    }

    /**
     * Обработчик нажатия на поле даты для задания интервала
     */
    override fun onDateFieldClick() {
        // The current range is converted to calendars and passed on together with the picker's
        // initial values and the last user selection, which may be null.
        val from: GregorianCalendar = viewModel.dateFrom.toGregorianCalendar()
        val to: GregorianCalendar = viewModel.dateTo.toGregorianCalendar()
        val initValues: DatePickerInitValues = viewModel.datePickerInitValues
        val userSelection: DatePickerUserSelection? = viewModel.userSelection

        navigateFromCurrent(
            ActionJallaTroFragmentToDatePickerBottomFragment(
                from,
                to,
                initValues,
                userSelection
            )
        )
    }

    /**
     * Read by getSelectedScreenType; property initializers run at construction, so this value is
     * set before any override can be called.
     */
    private val screenType = PersonDetailScreenType.UNIT_RECORDS

    /**
     * When the view model has no next-page token (null or blank), a JallaTroRequest keyed by
     * a fresh random UUID is offered to the adapter; addItemIfAbsent decides whether it is
     * actually inserted, so a repeated call does not pile up duplicates.
     */
    fun ensureScheduledFallbackLoad() {
        // A null, empty or whitespace-only token such as "  " counts as missing and offers a
        // request; a token such as "abc" offers nothing.
        if (viewModel.nextPageToken.isNullOrBlank()) {
            adapter?.addItemIfAbsent(
                JallaTroRequest(
                    UUID.randomUUID().toString()
                )
            )
        }
    }
}
