/*
 * Shows a bottom sheet that lists the camera options for the workplace passed in the navigation
 * arguments. The user picks one, and the choice is handed back through an activity-scoped
 * SharedViewModel before the sheet dismisses. onCreate builds both view models and sets
 * workplaceId before any loading starts. Edits in the search input feed queries into the view
 * model, whose cameras LiveData refills the adapter and shows or hides the no-results view.
 * binding exists from onCreateView until onDestroyView, and the `!!` uses rely on that window.
 */
package com.lorsano.app.ui.app.workplace_detail.records.camera_selector

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.cameras.CameraOptionsAdapter
import app.camera.CameraSelectorBottomFragmentArgs
import app.camera.CameraSelectorEmptyStateUpdater
import com.lorsano.app.LorsaNoApplication
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.base.BaseDataBottomSheetFragment
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.observeSearchInputForChange
import com.lorsano.app.utils.setSearchTouchListener
import com.lorsano.app.utils.show
import app.ui.binding.FragmentParametersSelectorBinding
import app.ui.binding.ToolbarBinding
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import extensions.observe
import cg.SharedViewModel

class CameraSelectorBottomFragment : BaseDataBottomSheetFragment() {

    companion object {
        /**
         * Delay in milliseconds before the empty-state view is checked again against the adapter's
         * item count.
         */
        private const val EMPTY_STATE_DISPLAY_DELAY = 500L
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var viewModel: CameraSelectorBottomViewModel
    private lateinit var sharedViewModel: SharedViewModel

    /**
     * Nullable so onDestroyView can drop it together with the view.
     */
    private var cameraAdapter: CameraOptionsAdapter? = null
    /**
     * Holds the search-input subscriptions, which are cleared in onDestroyView.
     */
    private val disposables = CompositeDisposable()
    private val args: CameraSelectorBottomFragmentArgs by navArgs()

    var binding: FragmentParametersSelectorBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LorsaNoApplication.appComponent.inject(this)
        viewModel = ViewModelProvider(this, viewModelFactory).get(CameraSelectorBottomViewModel::class.java)
        // Scoped to the activity, so other fragments in the same activity can see the selected
        // camera after this sheet closes.
        sharedViewModel = ViewModelProvider(requireActivity()).get(SharedViewModel::class.java)
        // A missing argument becomes "", which the view model passes unchanged to loadCamerasList.
        viewModel.workplaceId = args.workplaceId ?: ""
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_camera_selector_bottom_sheet, container, false)
        val binding = FragmentParametersSelectorBinding.bind(view)
        this.binding = binding
        return binding.root
    }

    override fun getHeaderBinding(): ToolbarBinding = binding!!.headerRootLayout

    override fun initViews() {
        val searchInput = binding!!.searchInput

        binding!!.headerRootLayout.headerTitle.text = getString(R.string.records_select_camera)

        // On each query change, CameraSelectorEmptyStateUpdater is run on the UI thread first,
        // then the query goes to the view model.
        observeSearchInputForChange({
            requireActivity().runOnUiThread(CameraSelectorEmptyStateUpdater(this, it))
            viewModel.setSearchQuery(it)
        }, searchInput, disposables)

        setSearchTouchListener(searchInput)


        binding!!.camerasRecyclerView.layoutManager = LinearLayoutManager(requireActivity())
        // Tapping a camera publishes it through sharedViewModel.selectedCamera and closes the
        // sheet.
        cameraAdapter = CameraOptionsAdapter { selectedCamera ->
            sharedViewModel.selectedCamera.value = selectedCamera
            dismiss()
        }
        binding!!.camerasRecyclerView.adapter = cameraAdapter

        observe(viewModel.loadingResult, ::handleResponse)

        observe(viewModel.cameras) { cameras ->
            cameraAdapter?.items?.clear()
            cameraAdapter?.notifyDataSetChanged()
            if (cameras.isNullOrEmpty()) {
                binding!!.noResultsFoundView.show()
            } else {
                cameraAdapter?.items = cameras.toMutableList()
                binding!!.noResultsFoundView.hide()
            }
            // After 500 ms, the empty view is set again from the adapter's real item count. If the
            // view was destroyed in the meantime, binding is null and the check is skipped.
            Handler(Looper.getMainLooper()).postDelayed({
                val currentBinding = binding ?: return@postDelayed
                if (currentBinding.camerasRecyclerView.adapter?.itemCount?.equals(0) == true) {
                    currentBinding.noResultsFoundView.show()
                } else {
                    currentBinding.noResultsFoundView.hide()
                }
            }, EMPTY_STATE_DISPLAY_DELAY)
        }

        binding!!.headerRootLayout.closeButton.setOnClickListener {
            dismiss()
        }
    }

    override fun initObservers() {
        // Starts the load. Its results arrive through the cameras and loadingResult observers
        // registered in initViews.
        viewModel.loadAllData()
    }


    override fun onDestroyView() {
        disposables.clear()
        // The adapter is detached from the RecyclerView before the fragment drops its own
        // references to it and the binding.
        binding!!.camerasRecyclerView.adapter = null
        cameraAdapter = null
        binding = null
        super.onDestroyView()
    }
}
