package com.lorsano.app.ui.app.vehicle.edit_trip_detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import app.navigation.trip_detail.EditVehicleTripDetailBottomFragmentArgs
import app.profile.attendance.AttendanceSharedViewModel
import app.trip.ApiVehicleTripEditBody
import com.lorsano.app.LorsaNoApplication
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.base.BaseDataBottomSheetFragment
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.show
import databinding.FragmentEditVehicleTripDetailBinding
import extensions.observe
import javax.inject.Inject

/**
 * A vehicle trip's edit sheet, opened from the trip detail sheet (or a trips list) with the trip's and
 * vehicle's ids: the trip's vehicle, driver, workplace, times, locations, odometer and operating hours,
 * saved to the trip (or, without a trip id, as a new trip).
 */
class EditVehicleTripDetailBottomFragment : BaseDataBottomSheetFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var viewModel: EditVehicleTripDetailBottomViewModel

    lateinit var sharedViewModel: AttendanceSharedViewModel

    private var _binding: FragmentEditVehicleTripDetailBinding? = null
    val binding get() = _binding!!

    private val args by navArgs<EditVehicleTripDetailBottomFragmentArgs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LorsaNoApplication.graph.inject(this)
        viewModel = ViewModelProvider(this, viewModelFactory)[EditVehicleTripDetailBottomViewModel::class.java]
        sharedViewModel = ViewModelProvider(requireActivity())[AttendanceSharedViewModel::class.java]
        viewModel.tripId = args.tripId
        viewModel.vehicleId = args.vehicleId
        // A new trip from a vehicle's trips comes with that vehicle preset (its id, and its model as `vehicle`)
        if (args.tripId.isNullOrBlank()) viewModel.pendingVehicleId = args.vehicleId
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentEditVehicleTripDetailBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun getHeaderBinding() = binding.headerRootLayout

    override fun initViews() {
        binding.headerRootLayout.headerTitle.setText(R.string.edittrip13_title)
        args.vehicle?.let { binding.listEmptyLabel.text = it }
        binding.saveButton.setOnClickListener { SaveTripClick(this)(it) }
        viewModel.loadData()
    }

    override fun initObservers() {
        observe(viewModel.networkResult, LoadingResultCallback(this))
        observe(viewModel.loadingState, AllDataLoadedListener(this))
        observe(viewModel.vehicleLive, SingleTripDataLoaded(this))
        observe(viewModel.vehicleNameLive, VehicleNameChanged(this))
        observe(viewModel.driverNameLive, DriverNameLoaded(this))
        observe(viewModel.workplaceNameLive, WorkplaceNameListener(this))
        observe(viewModel.startOdometerLive, OdometerStartDataLoaded(this))
        observe(viewModel.endOdometerLive, OdometerEndDataLoaded(this))
        observe(viewModel.saveEvent) { TripSavedCallback(this)(Unit) }
    }

    /** Odometer inputs for every vehicle; operating hours only for one that keeps them. */
    fun setTripModeVisibility(operatingHoursEvidence: Boolean) {
        if (operatingHoursEvidence) binding.operatingHoursLayout.show() else binding.operatingHoursLayout.hide()
    }

    /** The start location's label, or its [description] where it has none. */
    fun setStartLocationText(label: String?, description: String?) {
        binding.startLocationValue.text = label.takeUnless { it.isNullOrBlank() } ?: description.orEmpty()
    }

    fun setEndLocationText(label: String?, description: String?) {
        binding.optionLabel.text = label.takeUnless { it.isNullOrBlank() } ?: description.orEmpty()
    }

    companion object {
        /** Sends the form as the trip's edit (a new trip without a trip id); empty fields go as missing. */
        @JvmStatic
        fun saveTrip(f: EditVehicleTripDetailBottomFragment) {
            val vm = f.viewModel
            fun text(view: android.widget.TextView) = view.text?.toString()?.takeIf { it.isNotBlank() }
            fun place(location: EditVehicleTripDetailBottomViewModel.GPSLocation?) = location?.let {
                ApiVehicleTripEditBody.ManualStartEndData(label = it.label, latitude = it.latitude, longitude = it.longitude)
            }
            f.showLoading()
            vm.saveNewOrExistingTrip(
                f.binding.run {
                    ApiVehicleTripEditBody(
                        id = vm.tripId,
                        datetimeStart = text(startDateTimeInput),
                        datetimeEnd = text(endDateTimeInput),
                        manualStart = place(vm.startLocation),
                        manualEnd = place(vm.endLocation),
                        construction = vm.workplaceId,
                        driver = vm.driverId.ifBlank { null },
                        vehicle = vm.vehicleId,
                        type = vm.selectedTripType?.id ?: vm.vehicleLive.value?.type?.ifBlank { null },
                        userDistance = text(phoneInput),
                        odometerStart = text(emailInput),
                        odometerEnd = text(nameInput),
                        operatingHoursStart = text(zipInput),
                        operatingHoursEnd = text(addressInput),
                        operatingHoursEvidence = vm.isCompanyCar,
                    )
                }
            )
        }
    }
}
