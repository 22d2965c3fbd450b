/*
 * Shows a paged, searchable list of phone permits for one workplace, filtered by a date range, a
 * text query and a switch bound to viewModel.showArchived. onCreate injects dependencies and gets
 * the fragment-scoped view model plus two activity-scoped shared models, onCreateView inflates the
 * binding, and initViews wires the filters, the observers and the RecyclerView adapter. Row
 * callbacks for delete, send SMS, show logs and open box come back into the fragment, which either
 * confirms with a MaterialDialog and calls the view model or navigates. Search results replace the
 * adapter contents and next pages append to them; both reset isLoadingNextPage and stop the
 * refresh spinner 500 ms later. The binding and adapter exist only between onCreateView and
 * onDestroyView, so the binding!! accessors must be called in that window.
 */
package com.lorsano.app.ui.app.workplace_detail.phone_permits

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Switch
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorsano.app.LorsaNoApplication
import app.api.dto.BoxLock
import app.api.dto.PhonePermit
import com.lorsano.app.services.workplaces.model.detail.WorkplaceDetailScreenType
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.date_picker.DatePickerSharedViewModel
import com.lorsano.app.ui.base.BaseDateSelectViewModel
import com.lorsano.app.ui.base.BaseWorkplaceDetailViewModel
import app.common.resource.DateUtils
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.observeSearchInputForChange
import com.lorsano.app.utils.setSearchTouchListener
import com.lorsano.app.utils.show
import app.common.resource.showResponseMessage
import com.lorsano.app.utils.showToast
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import app.ui.mitatix.PhonePermitAdapter
import app.factory.login.BaseWorkplaceDetailFragment
import app.ui.binding.DateFilterBinding
import databinding.FragmentMitaTixBinding
import databinding.ToolbarBinding
import listitems.LoadingPermitItem
import extensions.observe
import app.navigation.args2.ActionMitaTixFragmentToDatePickerBottomFragment
import app.navigation.args2.ActionMitaTixFragmentToPhonePermitLogsBottomFragment
import app.navigation.args2.ActionMitaTixFragmentToGalriTixBottomFragment
import app.navigation.args2.ClickHandler
import app.navigation.args2.HidePermitRunnable
import app.navigation.args2.MitaTixFragmentArgs
import app.navigation.args2.MitaTixState
import app.navigation.args2.ShowPermitRunnable
import io.reactivex.disposables.CompositeDisposable
import java.util.UUID.randomUUID
import javax.inject.Inject

class MitaTixFragment : BaseWorkplaceDetailFragment() {

    override fun getNavigationId(): Int = R.id.MitaTixFragment

    /**
     * Created in onCreate from this fragment's own ViewModelStore, and its workplaceId is set
     * right after, before any load can run.
     */
    lateinit var viewModel: MitaTixViewModel

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Nullable because onDestroyView clears it; getBinding, appToolbarBinding, hideProgress and
     * onUnauthorized assert non-null and throw if called outside the view's lifetime.
     */
    private var binding: FragmentMitaTixBinding? = null
    private lateinit var sharedDatePickerViewModel: DatePickerSharedViewModel
    /**
     * Activity-scoped, so any value posted to its visibility from elsewhere in the same activity
     * reloads this list.
     */
    private lateinit var sharedViewModel: MitaTixState

    override fun getWorkplaceDetailViewModel(): BaseWorkplaceDetailViewModel = viewModel

    override fun getDateSelectViewModel(): BaseDateSelectViewModel {
        return viewModel
    }

    override fun getBinding(): DateFilterBinding {
        return binding!!.workplaceFilters.workplaceDateFilter
    }

    override val appToolbarBinding: ToolbarBinding
        get() = binding!!.toolbar
    override val screenType: WorkplaceDetailScreenType
        get() = WorkplaceDetailScreenType.PHONE_PERMITS

    /**
     * Holds the search input subscription; onDestroyView calls clear rather than dispose, so the
     * same container can accept the next view's subscription.
     */
    private val disposables = CompositeDisposable()

    private val navArgs: MitaTixFragmentArgs by navArgs()

    /**
     * Rebuilt in each initViews and nulled in onDestroyView; the safe calls in the observers skip
     * list updates while no adapter exists.
     */
    private var adapter: PhonePermitAdapter? = null

    /**
     * Cleared whenever a search result or next page arrives; it is public and nothing in this
     * fragment sets it to true.
     */
    var isLoadingNextPage = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the next line because viewModelFactory is lateinit and filled by this
        // injection.
        LorsaNoApplication.graph.inject(this)
        viewModel = ViewModelProvider(this, viewModelFactory)[MitaTixViewModel::class.java]
        viewModel.workplaceId = navArgs.workplaceId

        sharedDatePickerViewModel =
            ViewModelProvider(requireActivity())[DatePickerSharedViewModel::class.java]
        sharedViewModel = ViewModelProvider(requireActivity())[MitaTixState::class.java]
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = FragmentMitaTixBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        // Stops the search subscription first, so no text event reaches the view model after the
        // binding is gone.
        disposables.clear()
        // Detaches the adapter before the references are dropped, so the RecyclerView no longer
        // holds it.
        binding!!.mitaTixRecyclerView.adapter = null
        adapter = null
        binding = null
        super.onDestroyView()
    }

    override fun hideProgress() {
        binding!!.swipeRefreshLayout.isRefreshing = false
    }

    override fun initViews() {
        super.initViews()

        binding!!.apply {
            workplaceFilters.apply {
                // определяем, какие фильтры показывать
                workplaceFilters.show()
                workplaceDateFilter.root.show()
                workplaceSearchFilter.root.show()
                topSwitchLayout.root.show()

                // Set to true each time the view is built, and the switch is checked from it, so
                // both start in the on state.
                viewModel.showArchived = true
                topSwitchLayout.infoView.apply {
                    (this as Switch).text = getString(R.string.phone_permits_only_valid)
                    (this as Switch).isChecked = viewModel.showArchived
                }

                workplaceSearchFilter.searchInput.hint =
                        getString(R.string.phone_permits_search_hint)
            }
        }

        // With the same owner and factory, ViewModelProvider returns the same instance already
        // held in viewModel.
        val model = ViewModelProvider(this, viewModelFactory)[MitaTixViewModel::class.java]

        observe(model.singleEvent) { initDateSelect() }

        // Обрабатываем результат загрузки
        observe(model.loadingResult) { onLoadingResultChanged(it) }
        observe(model.workplaceDetail, ::onWorkplaceLoaded)
        observe(model.sections) { onSpinnerScreenTypesLoaded(it) }
        // Replaces the list: loading rows removed, items cleared, then a LoadingPermitItem with a
        // random UUID id is upserted before the results. For example, three results lead to four
        // upsert calls.
        observe(model.searchResults) { phonePermitSearchResults ->
            // скроем прогресс бар постранички
            adapter?.removeLoadingItems()
            // Дадим загрузить следующую страницу контента
            isLoadingNextPage = false

            // очищаем список элементов
            adapter?.clearItems()

            // Null and empty results both show the no-results view and add no rows.
            if (!phonePermitSearchResults.isNullOrEmpty()) {
                adapter?.apply {
                    // Добавим элемент загрузки для отлова скролла
                    upsertItem(LoadingPermitItem(randomUUID().toString()))
                    phonePermitSearchResults.forEach {
                        upsertItem(it)
                    }
                }
                binding!!.noResultsFoundView.hide()
            } else {
                binding!!.noResultsFoundView.show()
            }

            // Stops the spinner half a second later through onResultReceived, which tolerates a
            // binding already set to null.
            Handler(Looper.getMainLooper()).postDelayed({ onResultReceived() }, 500)
        }
        // Appends a page without clearing. The delayed spinner stop is posted before the empty
        // check, so it runs even when the page is empty.
        observe(model.mitaTix) { phonePermitNextPageResults ->
            // скроем прогресс бар постранички
            adapter?.removeLoadingItems()
            // Дадим загрузить следующую страницу контента
            isLoadingNextPage = false

            Handler(Looper.getMainLooper()).postDelayed({ onResultReceived() }, 500)

            if (phonePermitNextPageResults.isNullOrEmpty()) {
                return@observe
            }
            adapter?.apply {
                phonePermitNextPageResults.forEach {
                    upsertItem(it)
                }
            }
        }
        // After a delete, the whole data set is reloaded before the toast appears.
        observe(model.deleteResult) {
            loadData()
            requireActivity().showToast(getString(R.string.successfully_deleted))
        }
        observe(model.sendSmsResult) {
            requireActivity().showToast(getString(R.string.phone_permits_sms_sent))
        }
        observe(model.lockResult) {
            // Null results are ignored, and so are null lock-check results below.
            if (it != null) {
                showResponseMessage(it.type, it.message)
            }
        }
        observe(model.lockCheckResult) {
            if (it != null) {
                showResponseMessage(it.type, it.message)
            }
        }

        sharedDatePickerViewModel.observeSelectedDates(viewLifecycleOwner) { result ->
            onSuccessDateCheck(result)
        }
        // Any posted visibility value triggers a full reload, whatever its content.
        sharedViewModel.visibility.observe(viewLifecycleOwner) { loadData() }

        binding!!.apply {
            workplaceFilters.apply {
                // as the shared FragmentCheckedChangeListener's phone permits branch does
                (topSwitchLayout.infoView as Switch).setOnCheckedChangeListener { _, isChecked ->
                    viewModel.showArchived = isChecked
                    // Each toggle stores the new state and reloads all data.
                    loadData()
                }
                val vm: MitaTixViewModel = viewModel

                val searchInput: EditText = workplaceSearchFilter.searchInput
                // Each text change reloads. Two or more characters search with the text, and
                // anything shorter clears the query: "ab" searches "ab", while "a" or "" loads
                // with an empty query.
                observeSearchInputForChange(this@MitaTixFragment, { charSequence ->
                    when {
                        charSequence.length >= 2 -> {
                            vm.searchQuery = charSequence.toString()
                            vm.loadContentData()
                        }
                        charSequence.isEmpty()   -> {
                            vm.searchQuery = ""
                            vm.loadContentData()
                        }
                        else                             -> {
                            vm.searchQuery = ""
                            vm.loadContentData()
                        }
                    }
                }, searchInput, disposables)
                setSearchTouchListener(this@MitaTixFragment, searchInput)

            }
            addNewPhonePermitFab.setOnClickListener(ClickHandler(0, this@MitaTixFragment))
            setupRefresh(swipeRefreshLayout)
            with(mitaTixRecyclerView) {
                layoutManager = LinearLayoutManager(requireContext())
                // Row actions come back through these four function references into the fragment's
                // public handlers.
                this@MitaTixFragment.adapter = PhonePermitAdapter(
                        ::onDeletePermitItemClicked,
                        ::onSendSmsClicked,
                        ::onShowPermitLogsClicked,
                        ::onBoxOpenClicked
                )
                adapter = this@MitaTixFragment.adapter
                // layoutManager was assigned at the top of this block, so the assertion holds
                // here.
                addOnScrollListener(MitaTixScrollListener(this@MitaTixFragment,
                        layoutManager!!))
            }
        }
    }

    fun onDeletePermitItemClicked(permitId: String) {
        // Blank ids are ignored and no dialog opens.
        if (permitId.isNotBlank()) {
            // The delete runs only from the positive button; the negative button or a cancel does
            // nothing.
            val onSuccess: (MaterialDialog) -> Unit = { viewModel.deletePhonePermit(permitId) }
            MaterialDialog(requireContext()).show {
                title(R.string.phone_permits_delete_dialog_title)
                message(R.string.phone_permits_delete_dialog_text)
                positiveButton(R.string.dialog_yes, click = onSuccess)
                negativeButton(R.string.dialog_no)
                cancelable(true)
                lifecycleOwner(this@MitaTixFragment)
            }
        }
    }

    fun onSendSmsClicked(permitId: String) {
        // Unlike delete, there is no blank check on permitId before the dialog opens.
        val onSuccess: (MaterialDialog) -> Unit = { viewModel.sendSmsForPhonePermit(permitId) }
        MaterialDialog(requireContext()).show {
            title(R.string.phone_permits_send_sms_dialog_title)
            message(R.string.phone_permits_send_sms_dialog_text)
            positiveButton(R.string.dialog_yes, click = onSuccess)
            negativeButton(R.string.dialog_no)
            cancelable(true)
            lifecycleOwner(this@MitaTixFragment)
        }
    }

    fun onShowPermitLogsClicked(item: PhonePermit) {
        // Passes the workplace, the permit id and name, and the view model's current date range to
        // the logs sheet.
        navigateFromCurrent(
                ActionMitaTixFragmentToPhonePermitLogsBottomFragment(viewModel.workplaceId,
                        item.id,
                        viewModel.dateFrom,
                        viewModel.dateTo,
                        item.name))
    }

    fun onBoxOpenClicked(item: PhonePermit) {
        // On yes, the row is first re-upserted with its box lock status false, then openBox gets
        // two callbacks. runOnUiThread makes their ShowPermitRunnable or HidePermitRunnable run on
        // the main thread, whatever thread calls back.
        val onYesClick: (MaterialDialog) -> Unit = {
            updatePermitInList(this@MitaTixFragment, item, false)
            viewModel.openBox(item, { permit ->
                requireActivity().runOnUiThread(ShowPermitRunnable(this@MitaTixFragment, permit))
            }, { permit ->
                requireActivity().runOnUiThread(HidePermitRunnable(this@MitaTixFragment, permit))
            })
        }
        MaterialDialog(requireContext()).show {
            title(R.string.phone_permits_open_box_and_set_status)
            message(R.string.phone_permits_open_box_and_set_status_message)
            positiveButton(R.string.dialog_yes, click = onYesClick)
            negativeButton(R.string.dialog_no)
            cancelable(true)
            lifecycleOwner(this@MitaTixFragment)
        }
    }

    /** Ends the pull-to-refresh spinner once a page has been shown, as the licence plate permits list does. */
    private fun onResultReceived() {
        binding?.swipeRefreshLayout?.isRefreshing = false
    }

    override fun onUnauthorized() {
        // An unauthorized response leaves the swipe spinner showing as refreshing.
        binding!!.swipeRefreshLayout.isRefreshing = true
    }

    override fun onDateFieldClick() {
        // Both dates go through DateUtils into calendars and are sent to the picker with its init
        // values and the user's last selection.
        val dateFrom = DateUtils.toGregorianCalendar(viewModel.dateFrom)
        val dateTo = DateUtils.toGregorianCalendar(viewModel.dateTo)
        navigateFromCurrent(ActionMitaTixFragmentToDatePickerBottomFragment(
                dateFrom,
                dateTo,
                viewModel.datePickerInitValues,
                viewModel.userSelection
        ))
    }

    override fun reloadData() {
        // Overrides the reload hook by navigating to the GalriTix bottom fragment with the
        // workplace id and PHONE_PERMITS; it fetches nothing itself.
        navigateFromCurrent(
                ActionMitaTixFragmentToGalriTixBottomFragment(
                        viewModel.workplaceId, WorkplaceDetailScreenType.PHONE_PERMITS))
    }

    override fun loadData() {
        // Called after a delete, on a switch toggle and on a shared visibility change.
        viewModel.loadAllData()
    }

    companion object {
        const val INITIAL_VALUE = 0

        // Puts a copy of the permit into the list with its box lock set to the given status
        @JvmStatic
        fun updatePermitInList(fragment: MitaTixFragment, it: PhonePermit, status: Boolean) {
            // Rebuilds the permit field by field, changing only boxLock, which keeps its id and
            // takes the given status; a null boxLock stays null. onBoxOpenClicked passes false.
            fragment.adapter?.upsertItem(
                    PhonePermit(
                            id = it.id,
                            datetimeFrom = it.datetimeFrom,
                            datetimeTo = it.datetimeTo,
                            contactPhoneNumber = it.contactPhoneNumber,
                            datetimeFromPretty = it.datetimeFromPretty,
                            datetimeToPretty = it.datetimeToPretty,
                            constructionId = it.constructionId,
                            note = it.note,
                            createdBy = it.createdBy,
                            name = it.name,
                            role = it.role,
                            roleName = it.roleName,
                            pin = it.pin,
                            boxStatus = it.boxStatus,
                            boxLockName = it.boxLockName,
                            icon = it.icon,
                            isValid = it.isValid,
                            it.boxLock?.let { it1 -> BoxLock(it1.id, status) }))
        }
    }
}
