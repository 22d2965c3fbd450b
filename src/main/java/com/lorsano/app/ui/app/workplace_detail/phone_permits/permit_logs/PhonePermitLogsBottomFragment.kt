/*
 * Shows a bottom sheet listing a phone permit's logs, which are loaded in pages through
 * PhonePermitLogsBottomViewModel. onCreate takes its dependencies from the application component
 * and creates the view model. onViewCreated then copies the navigation arguments into the view
 * model, subscribes to its results and requests the first page with a null page. The first result
 * replaces the whole list, and each later page is appended after the pending loading row is
 * removed. A tap on the adapter's next-page control adds that loading row and requests
 * viewModel.page.
 */
package com.lorsano.app.ui.app.workplace_detail.phone_permits.permit_logs

import app.elrito.WorkplacePhonePermitLogsAdapter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.permit.logs.PhonePermitLogsBottomFragmentArgs
import com.lorsano.app.LorsaNoApplication
import com.lorsano.app.ui.base.BaseDataBottomSheetFragment
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.show
import app.ui.binding.StatusBinding2
import app.ui.binding.ToolbarBinding
import app.di.component.AppComponent as AppComponentImpl
import extensions.observe
import items.LoadingItem
import app.api.dto.PhonePermitLog
import java.util.UUID
import javax.inject.Inject

class PhonePermitLogsBottomFragment : BaseDataBottomSheetFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: PhonePermitLogsBottomViewModel

    private var binding: StatusBinding2? = null
    private var adapter: WorkplacePhonePermitLogsAdapter? = null
    private val navArgs by navArgs<PhonePermitLogsBottomFragmentArgs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The dependencies are assigned by hand from the application component, which fills the
        // @Inject field here. This must finish before onViewCreated uses viewModel.
        with(LorsaNoApplication.appComponent as AppComponentImpl) {
            this@PhonePermitLogsBottomFragment.logoutManager = logoutManagerProvider.get()
            this@PhonePermitLogsBottomFragment.viewModelFactory = viewModelFactory.get()
            viewModel = ViewModelProvider(
                this@PhonePermitLogsBottomFragment,
                this@PhonePermitLogsBottomFragment.viewModelFactory
            ).get(PhonePermitLogsBottomViewModel::class.java)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = StatusBinding2.inflate(
            inflater,
            container,
            false
        )
        return binding!!.root
    }

    override fun onDestroyView() {
        adapter = null
        // The RecyclerView's adapter is detached while binding is still set, so this step has to
        // come before binding is cleared.
        binding!!.logsRecyclerView.adapter = null
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initObservers()
    }

    override fun getHeaderBinding(): ToolbarBinding = binding!!.headerRootLayout

    override fun initViews() {
        viewModel.apply {
            // These values are set before initObservers requests the first load.
            permitStatus = navArgs.permitId
            permitNumber = navArgs.workplaceId
            dateFrom = navArgs.selectedDateFrom
            dateTo = navArgs.selectedDateTo
        }

        with(binding!!) {
            headerRootLayout.headerTitle.text = navArgs.name
        }

        // With the same owner and factory, ViewModelProvider returns the instance created in
        // onCreate, so these observers are attached to viewModel itself.
        with(
            ViewModelProvider(this, viewModelFactory).get(
                PhonePermitLogsBottomViewModel::class.java
            )
        ) {
            observe(loadingResult, ::onLoadingResultChanged)
            observe(permitLogs, ::onInitPhonePermitLogsLoaded)
            observe(permitLogsById, ::onNextPagePhonePermitLogsLoaded)
        }

        binding!!.logsRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        adapter = WorkplacePhonePermitLogsAdapter(::onLoadNextPageClicked)
        binding!!.logsRecyclerView.adapter = adapter
    }

    override fun initObservers() {
        viewModel.loadMitaTixLogs(null)
    }

    private fun onInitPhonePermitLogsLoaded(permits: List<PhonePermitLog>?) {
        // Clearing first makes each initial result a full replacement. A null or empty list leaves
        // the list empty and shows the no-results view.
        adapter?.items?.clear()
        adapter?.notifyDataSetChanged()
        if (!permits.isNullOrEmpty()) {
            adapter?.apply {
                permits.forEach { permit ->
                    addItem(permit)
                }
            }
            binding!!.noResultsFoundView.hide()
        } else {
            binding!!.noResultsFoundView.show()
        }
        // The delayed relayout uses safe calls because the view may be destroyed within the 500
        // ms, which leaves binding null.
        Handler(Looper.getMainLooper()).postDelayed({
            binding?.logsRecyclerView?.requestLayout()
        }, 500L)
    }

    private fun onNextPagePhonePermitLogsLoaded(logs: List<PhonePermitLog>?) {
        adapter?.run {
            // filterIsInstance copies the matching items, so removing from items inside this loop
            // is allowed. Each index is looked up fresh: for example, items [log, log, loading]
            // removes index 2 and notifies that slot.
            items.filterIsInstance<LoadingItem>().forEach {
                val index = items.indexOf(it)
                items.removeAt(index)
                notifyItemRemoved(index)
            }
        }
        adapter?.removeLoadingItems()
        // A null or empty page appends nothing, so the list simply ends once the loading row is
        // gone.
        if (!logs.isNullOrEmpty()) {
            adapter?.apply {
                logs.forEach { permit ->
                    addItem(permit)
                }
            }
        }
        Handler(Looper.getMainLooper()).postDelayed({
            binding?.logsRecyclerView?.requestLayout()
        }, 1000L)
    }

    private fun onLoadNextPageClicked() {
        adapter?.removeLoadingItems()
        // A random UUID gives the placeholder its own id, and viewModel.page is passed as the page
        // to load next.
        adapter?.addItem(LoadingItem(UUID.randomUUID().toString()))
        viewModel.loadMitaTixLogs(viewModel.page)
    }
}
