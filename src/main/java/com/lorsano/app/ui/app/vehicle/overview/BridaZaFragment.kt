/*
 * Shows an overview of one vehicle: type, fuel type, last refuelling amount, identifier, plates,
 * tag id and two yes/no flags. onCreate gets the view model from the injected factory and gives it
 * the workplace and vehicle id from the navigation arguments. onCreateView inflates the layout and
 * builds the binding by hand, stopping at once on any missing view. initViews observes the view
 * model's LiveData, so each vehicle it emits runs bindVehicleInfo, which fills the rows. The
 * binding exists only between onCreateView and onDestroyView, and both accessors that unwrap it
 * throw outside that window.
 */
package com.lorsano.app.ui.app.vehicle.overview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.lorsano.app.LorsaNoApplication
import com.lorsano.app.services.workplaces.model.detail.VehicleScreenType
import com.lorsano.app.standalone.R
import app.workplace.vehicles2.WorkplaceVehicle
import com.lorsano.app.ui.base.BaseDateSelectViewModel
import com.lorsano.app.ui.base.BaseVehicleFragment
import com.lorsano.app.ui.base.BaseVehicleViewModel
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.show
import app.ui.binding.VehicleDetailsBinding
import databinding.VehicleOverviewBinding
import javax.inject.Inject
import app.bridaza.BridaZaFragmentArgs
import app.bridaza.BridaZaViewModel

class BridaZaFragment : BaseVehicleFragment() {
    override val vehicleScreenType = VehicleScreenType.OVERVIEW

    /**
     * Read lazily from the fragment arguments on first access, which happens in onCreate; navArgs
     * throws if the fragment was started without arguments.
     */
    private val navArgs by navArgs<BridaZaFragmentArgs>()

    /**
     * Unwraps the nullable binding, so reading the header before onCreateView or after
     * onDestroyView throws a NullPointerException.
     */
    override val headerBinding: VehicleDetailsBinding
        get() {
            return _binding!!.header
        }

    /**
     * Returns the same object that getDateSelectViewModel returns, so the vehicle role and the
     * date-selection role share one state; reading it before onCreate throws
     * UninitializedPropertyAccessException because viewModel is lateinit.
     */
    override val vehicleViewModel: BaseVehicleViewModel
        get() {
            return viewModel
        }

    override fun getNavigationId(): Int = R.id.BridaZaFragment

    /**
     * Filled by the inject call in onCreate, which has to run before this factory is used to build
     * the view model.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Set once in onCreate and then reused by loadData, getDateSelectViewModel, vehicleViewModel
     * and the observers.
     */
    lateinit var viewModel: BridaZaViewModel
    /**
     * Non-null only while the view exists; onDestroyView clears it so the fragment does not keep
     * the torn-down view tree.
     */
    private var _binding: VehicleOverviewBinding? = null
    private val binding: VehicleOverviewBinding
        get() = _binding!!
    override fun getDateSelectViewModel(): BaseDateSelectViewModel = viewModel

    override fun loadData() {
        viewModel.loadAllData(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before the ViewModelProvider call below, because that call reads the
        // lateinit viewModelFactory.
        LorsaNoApplication.getGraph().inject(this)

        // Scoped to this fragment, so the same instance survives configuration changes and is
        // returned again by the lookup in initViews.
        viewModel = ViewModelProvider(
            this,
            viewModelFactory
        ).get(BridaZaViewModel::class.java)

        // Runs on every onCreate, including after recreation, so loads use the workplace and
        // vehicle this screen was opened with.
        viewModel.selectedWorkplace = navArgs.workplaceDescriptor
        viewModel.vehicleId = navArgs.vehicleId
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false; the fragment manager attaches the returned view
        // itself.
        val root = inflater.inflate(R.layout.fragment_vehicle_overview, container, false)
        // Each lookup either returns the view or ends inflation through missingView. A layout that
        // lacks any of these ids therefore fails here, naming the id, instead of failing later on
        // first use.
        val typeFuel_ = root.findViewById<TextView>(R.id.fuel_type) ?: missingView(root, R.id.fuel_type)
        val typeFuelIcon_ = root.findViewById<ImageView>(R.id.fuel_type_icon) ?: missingView(root, R.id.fuel_type_icon)
        val typeFuelLabel_ = root.findViewById<TextView>(R.id.fuel_type_label) ?: missingView(root, R.id.fuel_type_label)
        val typeFuelLayout_ = root.findViewById<ConstraintLayout>(R.id.fuel_type_layout) ?: missingView(root, R.id.fuel_type_layout)
        val header_ = root.findViewById<View>(R.id.header) ?: missingView(root, R.id.header)
        // The header is bound by its own binding type and passed into the overview binding as a
        // nested binding.
        val header = VehicleDetailsBinding.bind(header_)
        val issueTag_ = root.findViewById<TextView>(R.id.issue_tag) ?: missingView(root, R.id.issue_tag)
        val issueTagIcon_ = root.findViewById<ImageView>(R.id.issue_tag_icon) ?: missingView(root, R.id.issue_tag_icon)
        val issueTagLabel_ = root.findViewById<TextView>(R.id.issue_tag_label) ?: missingView(root, R.id.issue_tag_label)
        val issueTagLayout_ = root.findViewById<ConstraintLayout>(R.id.issue_tag_layout) ?: missingView(root, R.id.issue_tag_layout)
        val lastRefueling_ = root.findViewById<TextView>(R.id.last_refueling) ?: missingView(root, R.id.last_refueling)
        val lastRefuelingLabel_ = root.findViewById<TextView>(R.id.last_refueling_label) ?: missingView(root, R.id.last_refueling_label)
        val lastRefuelingLayout_ = root.findViewById<ConstraintLayout>(R.id.lastRefuelingLayout) ?: missingView(root, R.id.lastRefuelingLayout)
        val licensePlate_ = root.findViewById<TextView>(R.id.license_plate) ?: missingView(root, R.id.license_plate)
        val licensePlateIcon_ = root.findViewById<ImageView>(R.id.license_plate_icon) ?: missingView(root, R.id.license_plate_icon)
        val licensePlateLabel_ = root.findViewById<TextView>(R.id.license_plate_label) ?: missingView(root, R.id.license_plate_label)
        val licensePlateLayout_ = root.findViewById<ConstraintLayout>(R.id.license_plate_layout) ?: missingView(root, R.id.license_plate_layout)
        val nestedScrollView_ = root.findViewById<NestedScrollView>(R.id.nestedScrollView) ?: missingView(root, R.id.nestedScrollView)
        val refuelingNavigationArrow_ = root.findViewById<ImageView>(R.id.refueling_navigation_arrow) ?: missingView(root, R.id.refueling_navigation_arrow)
        val requireTachometerState_ = root.findViewById<TextView>(R.id.require_tachometer_state) ?: missingView(root, R.id.require_tachometer_state)
        val requireTachometerStateIcon_ = root.findViewById<ImageView>(R.id.require_tachometer_state_icon) ?: missingView(root, R.id.require_tachometer_state_icon)
        val requireTachometerStateLabel_ = root.findViewById<TextView>(R.id.require_tachometer_state_label) ?: missingView(root, R.id.require_tachometer_state_label)
        val requireTachometerStateLayout_ = root.findViewById<ConstraintLayout>(R.id.require_tachometer_state_layout) ?: missingView(root, R.id.require_tachometer_state_layout)
        val swipeRefreshLayout_ = root.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout) ?: missingView(root, R.id.swipeRefreshLayout)
        val tagId_ = root.findViewById<TextView>(R.id.tag_id) ?: missingView(root, R.id.tag_id)
        val tagIdIcon_ = root.findViewById<ImageView>(R.id.tag_id_icon) ?: missingView(root, R.id.tag_id_icon)
        val tagIdLabel_ = root.findViewById<TextView>(R.id.tag_id_label) ?: missingView(root, R.id.tag_id_label)
        val tagIdLayout_ = root.findViewById<ConstraintLayout>(R.id.tag_id_layout) ?: missingView(root, R.id.tag_id_layout)
        val trailerLicensePlate_ = root.findViewById<TextView>(R.id.trailer_license_plate) ?: missingView(root, R.id.trailer_license_plate)
        val trailerLicensePlateIcon_ = root.findViewById<ImageView>(R.id.trailer_license_plate_icon) ?: missingView(root, R.id.trailer_license_plate_icon)
        val trailerLicensePlateLabel_ = root.findViewById<TextView>(R.id.trailer_license_plate_label) ?: missingView(root, R.id.trailer_license_plate_label)
        val trailerLicensePlateLayout_ = root.findViewById<ConstraintLayout>(R.id.trailer_license_plate_layout) ?: missingView(root, R.id.trailer_license_plate_layout)
        val vehicleIdentifier_ = root.findViewById<TextView>(R.id.vehicle_identifier) ?: missingView(root, R.id.vehicle_identifier)
        val vehicleIdentifierIcon_ = root.findViewById<ImageView>(R.id.vehicle_identifier_icon) ?: missingView(root, R.id.vehicle_identifier_icon)
        val vehicleIdentifierLabel_ = root.findViewById<TextView>(R.id.vehicle_identifier_label) ?: missingView(root, R.id.vehicle_identifier_label)
        val vehicleIdentifierLayout_ = root.findViewById<ConstraintLayout>(R.id.vehicle_identifier_layout) ?: missingView(root, R.id.vehicle_identifier_layout)
        val bridaZaLayout_ = root.findViewById<LinearLayout>(R.id.bridaZaLayout) ?: missingView(root, R.id.bridaZaLayout)
        val typeVehicle_ = root.findViewById<TextView>(R.id.vehicle_type) ?: missingView(root, R.id.vehicle_type)
        val typeVehicleIcon_ = root.findViewById<ImageView>(R.id.vehicle_type_icon) ?: missingView(root, R.id.vehicle_type_icon)
        val typeVehicleLabel_ = root.findViewById<TextView>(R.id.vehicle_type_label) ?: missingView(root, R.id.vehicle_type_label)
        val typeVehicleLayout_ = root.findViewById<ConstraintLayout>(R.id.vehicle_type_layout) ?: missingView(root, R.id.vehicle_type_layout)
        // This is only getting called if the containers don't return null
        _binding = VehicleOverviewBinding(
            root as CoordinatorLayout,
            typeFuel_, typeFuelLayout_, header,
            issueTag_,
            lastRefueling_, lastRefuelingLayout_,
            licensePlate_, requireTachometerState_,
            swipeRefreshLayout_,
            tagId_,
            trailerLicensePlate_, vehicleIdentifier_,
            bridaZaLayout_, typeVehicle_
        )
        // Reaching this point means every lookup succeeded and the root was a CoordinatorLayout;
        // any other root type throws ClassCastException at the cast above.
        return root
    }

    /**
     * The Nothing return type lets the call sit on the right of the elvis operator, which keeps
     * each lookup result non-null. getResourceName turns the numeric id into its
     * package:type/entry name for the message.
     */
    private fun missingView(root: View, @IdRes viewId: Int): Nothing {
        val name = root.resources.getResourceName(viewId)
        throw NullPointerException("Missing required view with ID: $name")
    }

    override fun onDestroyView() {
        // Cleared before super so the view references are dropped first; any binding access after
        // this throws.
        _binding = null
        super.onDestroyView()
    }

    /**
     * For a null vehicle only super sees it, and this method changes no row. Otherwise each text
     * row shows its value or the empty_field string. Type, identifier, trailer plate and tag id
     * use isNullOrBlank, so a value of "  " shows the placeholder. Fuel type and licence plate use
     * isNullOrEmpty, so "  " is shown as it is.
     */
    override fun bindVehicleInfo(vehicle: WorkplaceVehicle?) {
        super.bindVehicleInfo(vehicle)

        vehicle?.apply {
            binding.vehicleType.apply {
                if (typeVehicle.isNullOrBlank()) {
                    setText(R.string.empty_field)
                } else {
                    text = typeVehicle
                }
            }
            binding.fuelType.apply {
                if (typeFuel.isNullOrEmpty()) {
                    setText(R.string.empty_field)
                } else {
                    text = typeFuel
                }
            }
            // also returns its receiver, so the elvis branch runs only when latestFuelData is null
            // and the row is then hidden. The amount passes through toFloat and toString, so 42 is
            // shown as 42.0 inside the refueling_litre_amount format.
            latestFuelData?.also {
                binding.lastRefueling.text = getString(R.string.refueling_litre_amount, it.toFloat().toString())
                binding.lastRefuelingLayout.show()
            } ?: binding.lastRefuelingLayout.hide()

            binding.vehicleIdentifier.apply {
                if (vehicleIdentifier.isNullOrBlank()) {
                    setText(R.string.empty_field)
                } else {
                    text = vehicleIdentifier
                }
            }
            binding.licensePlate.apply {
                if (licencePlate.isNullOrEmpty()) {
                    setText(R.string.empty_field)
                } else {
                    text = licencePlate
                }
            }
            binding.trailerLicensePlate.apply {
                if (trailerLicencePlate.isNullOrBlank()) {
                    setText(R.string.empty_field)
                } else {
                    text = trailerLicencePlate
                }
            }
            binding.tagId.apply {
                if (tagId.isNullOrBlank()) {
                    setText(R.string.empty_field)
                } else {
                    text = tagId
                }
            }
            // Both flags are plain booleans, so these two rows always show the yes or the no
            // string and never the placeholder.
            binding.issueTag.apply {
                if (issueTag) {
                    setText(R.string.dialog_yes)
                } else {
                    setText(R.string.dialog_no)
                }
            }
            binding.requireTachometerState.apply {
                if (requireTachometerState) {
                    setText(R.string.dialog_yes)
                } else {
                    setText(R.string.dialog_no)
                }
            }
        }
    }

    /**
     * The reverse of onUnauthorized: the content becomes visible and the refresh spinner stops.
     */
    override fun hideProgress() {
        binding.bridaZaLayout.show()
        binding.swipeRefreshLayout.isRefreshing = false
    }

    /**
     * Hides the vehicle content and leaves the refresh indicator spinning instead of showing stale
     * data.
     */
    override fun onUnauthorized() {
        binding.bridaZaLayout.hide()
        binding.swipeRefreshLayout.isRefreshing = true
    }

    override fun initViews() {
        // The super calls run before the observers are registered, so base setup is finished
        // before any LiveData value arrives.
        super.initViews()
        super.setListeners()
        // With the same owner and factory, the provider returns the instance created in onCreate
        // rather than a new one. The observers use viewLifecycleOwner, so they are dropped with
        // the view and registered again for each new view, and LiveData re-delivers its latest
        // value to them.
        with(ViewModelProvider(this, viewModelFactory).get(BridaZaViewModel::class.java)) {
            resultLiveData.observe(viewLifecycleOwner, ::onLoadingResultChanged)
            screenTypesLiveData.observe(viewLifecycleOwner, ::setupScreenTypeSpinner)
            vehicleLiveData.observe(viewLifecycleOwner, ::bindVehicleInfo)
        }
        // Tapping the fuel type row opens the refuelling list for the same workplace and vehicle
        // this screen was opened with (the view model holds them from the navigation arguments).
        binding.fuelTypeLayout.setOnClickListener(app.click.ClickActionListener(17, this))

        // Hands the swipe layout to setupRefresh, which sets up its refresh handling.
        binding.swipeRefreshLayout.apply {
            setupRefresh(this)
        }
    }
}
