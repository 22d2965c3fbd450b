/*
 * Shows one vehicle's movements as a paged list with a date filter, pull-to-refresh and a popup
 * that lists a movement's images. onCreate gets the fragment-scoped SolroNorViewModel and gives it
 * the workplace and vehicle id from the navigation arguments. initViews builds the adapter and
 * observes the view model. filteredMovements replaces the whole list and movements appends a
 * further page. updatePagination then adds or removes a trailing loading row, depending on whether
 * the view model holds a next-page token. The view binding is only valid between onCreateView and
 * onDestroyView.
 */
package com.lorsano.app.ui.app.vehicle.movements

import app.ui.vehicle.SolroNorAdapter
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorsano.app.LorsaNoApplication
import com.lorsano.app.services.workplaces.model.detail.VehicleScreenType
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.date_picker.DatePickerSharedViewModel
import com.lorsano.app.ui.base.BaseVehicleFragment
import com.lorsano.app.ui.base.BaseVehicleViewModel
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.loadImage
import com.lorsano.app.utils.setMargins
import com.lorsano.app.utils.show
import com.lorsano.app.utils.toGregorianCalendar
import databinding.FragmentSolroNorBinding
import app.ui.binding.DateFilterBinding
import app.ui.binding.VehicleDetailsBinding
import extensions.observe
import java.util.UUID.randomUUID
import javax.inject.Inject
import app.common.model2.VehicleMovementLoading
import app.solronor.nav.ActionSolroNorToDatePicker
import app.solronor.nav.ProgressImageTarget
import app.solronor.nav.SolroNorFragmentArgs

class SolroNorFragment : BaseVehicleFragment() {
    private val args by navArgs<SolroNorFragmentArgs>()
    private var _binding: FragmentSolroNorBinding? = null
    /**
     * Throws if used while _binding is null, which is before onCreateView and after onDestroyView.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: SolroNorViewModel
    private lateinit var sharedDatePickerViewModel: DatePickerSharedViewModel

    private var adapter: SolroNorAdapter? = null
    private val fragmentId: Int = R.id.SolroNorFragment
    override val vehicleScreenType: VehicleScreenType = VehicleScreenType.MOVEMENTS

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LorsaNoApplication.appComponent.inject(this)
        // The provider is scoped to this fragment, so the view model outlives view recreation, and
        // the arguments are assigned to it on each onCreate.
        viewModel = ViewModelProvider(this, viewModelFactory).get(SolroNorViewModel::class.java)
        viewModel.selectedWorkplace = args.workplaceDescriptor
        viewModel.vehicleId = args.vehicleId
        // Scoped to the activity, so the date picker destination can share this same instance and
        // pass selected dates back through observeSelectedDates.
        sharedDatePickerViewModel = ViewModelProvider(requireActivity()).get(DatePickerSharedViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentSolroNorBinding.bind(inflater.inflate(R.layout.fragment_solro_nor, container, false))
        return binding.root
    }

    override fun onUnauthorized() {
        // Turns on the refresh spinner; hideProgress turns it off again.
        binding.swipeRefreshLayout.isRefreshing = true
    }

    override fun onDestroyView() {
        // Detaches the adapter while binding is still set; the order matters because _binding is
        // cleared two lines later.
        binding.movementsRecyclerView.adapter = null
        adapter = null
        _binding = null
        super.onDestroyView()
    }

    override fun hideProgress() {
        binding.swipeRefreshLayout.isRefreshing = false
    }

    override val headerBinding: VehicleDetailsBinding
        get() = _binding!!.header

    override fun initViews() {
        super.initViews()
        (binding.header.dateFilterLayout as DateFilterBinding).root.show()

        binding.movementsRecyclerView.layoutManager = LinearLayoutManager(requireActivity())
        // A retry click asks for the next page, and the rows for that page arrive through the
        // movements observer below.
        adapter = SolroNorAdapter(
            onRetryClickListener = {
                viewModel.loadNextPageSolroNor()
            }, onMediaClickListener = { urls ->
                val dialog = Dialog(requireActivity())
                dialog.setContentView(R.layout.dialog_media_list_popup)

                dialog.show()

                val lp = WindowManager.LayoutParams()
                lp.copyFrom(dialog.window?.attributes)
                lp.width = WindowManager.LayoutParams.MATCH_PARENT
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT

                dialog.window?.setAttributes(lp)

                urls?.forEach { url ->
                    val imageView = ImageView(requireContext()).apply {
                        adjustViewBounds = true
                    }

                    // Inflated with mediaListLayout as the parent so it gets that layout's params,
                    // but it is not attached yet; it is added just before its image, so each
                    // indicator sits above the image it tracks.
                    val progressIndicator =
                        dialog.layoutInflater
                            .inflate(
                                R.layout.view_progress_indicator,
                                dialog.findViewById(R.id.mediaListLayout),
                                false
                            )
                    imageView.loadImage(url, target = ProgressImageTarget(progressIndicator))

                    dialog.findViewById<LinearLayout>(R.id.mediaListLayout)
                        .addView(progressIndicator)

                    dialog.findViewById<LinearLayout>(R.id.mediaListLayout)
                        .addView(
                            imageView,
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                    // A bottom margin separates consecutive images in the vertical list.
                    imageView.setMargins(
                        0, 0, 0, resources.getDimension(R.dimen.margin_halved).toInt()
                    )
                }

                dialog.findViewById<ImageView>(R.id.closeButton).setOnClickListener {
                    dialog.dismiss()
                }
            }
        )

        binding.movementsRecyclerView.adapter = adapter
        setupRefresh(binding.swipeRefreshLayout)
        super.setListeners()
        // Uses the same owner and factory as onCreate, so this resolves to the same instance as
        // viewModel.
        with(ViewModelProvider(this, viewModelFactory).get(SolroNorViewModel::class.java)) {
            observe(singleEvent) { initDateSelect() }
            observe(loadingResult) { onLoadingResultChanged(it) }
            observe(screenTypesLiveData) { screenTypeResponse ->
                setupScreenTypeSpinner(screenTypeResponse)
            }
            observe(vehicleLiveData) { vehicle ->
                bindVehicleInfo(vehicle)
            }

            observe(filteredMovements) { solroNor ->
                adapter?.run {
                    // Every filter result first empties the adapter. If solroNor is null, the list
                    // stays empty and the visibility of the list and the empty text is left
                    // unchanged.
                    items.clear()
                    notifyDataSetChanged()
                }
                if (solroNor != null) {
                    val movements = solroNor.movements
                    // A null or empty movement list swaps the recycler view for the no-results
                    // text.
                    if (movements.isNullOrEmpty()) {
                        binding.movementsRecyclerView.hide()
                        binding.noResultsTextView.show()
                    } else {
                        adapter?.addMovements(movements)
                        binding.noResultsTextView.hide()
                        binding.movementsRecyclerView.show()
                        updatePagination()
                    }
                }
            }

            observe(movements) { solroNor ->
                adapter?.removeLoadingItem()
                solroNor?.movements?.let {
                    if (it.isNotEmpty()) {
                        adapter?.addMovements(it)
                        updatePagination()
                    }
                }
            }
        }
        // Tied to the view lifecycle, so results are only delivered while the view exists.
        sharedDatePickerViewModel.observeSelectedDates(viewLifecycleOwner) { onDatePickerResult(it) }
    }

    override fun onDateFieldClick() {
        // Opens the date picker with the current range, its initial values and the user's last
        // selection.
        navigateFromCurrent(
            ActionSolroNorToDatePicker(
                viewModel.dateFrom.toGregorianCalendar(),
                viewModel.dateTo.toGregorianCalendar(),
                viewModel.datePickerInitValues,
                viewModel.userSelection
            )
        )
    }

    override fun loadData() {
        viewModel.loadAllData(loadExtra = true)
    }

    override fun getNavigationId() = fragmentId

    override val vehicleViewModel: BaseVehicleViewModel get() = viewModel

    // Shows a loading item at the end of the list while another page can be fetched.
    private fun updatePagination() {
        // For example, a token of "abc" adds a loading row whose id is a fresh random UUID, so
        // every added loading row has a distinct id. A null or blank token removes the loading
        // row.
        if (!viewModel.nextPageToken.isNullOrBlank()) {
            adapter?.addItem(VehicleMovementLoading(randomUUID().toString()))
        } else {
            adapter?.removeLoadingItem()
        }
    }
}
