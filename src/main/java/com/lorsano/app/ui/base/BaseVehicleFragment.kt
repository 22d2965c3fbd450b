/*
 * Abstract base for vehicle detail screens: it fills a shared header from a WorkplaceVehicle,
 * builds a spinner of the screens the vehicle allows, and reloads data when the date range or
 * workplace changes. The subclass supplies the header binding, the view model and its own screen
 * type, and the date filter binding is taken from that same header. An activity-scoped
 * GalriTixViewModel holds the selected workplace, so onCreate must run before initViews and
 * setListeners, which read that lateinit field. Workplace changes seen by setListeners go into
 * vehicleViewModel and trigger loadAllData(true).
 */
package com.lorsano.app.ui.base

import android.os.Bundle
import androidx.activity.j_2
import androidx.lifecycle.ViewModelProvider
import com.lorsano.app.standalone.R
import com.lorsano.app.services.workplaces.model.detail.VehicleScreenType
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.loadImage
import com.lorsano.app.utils.show
import com.jaredrummler.materialspinner.MaterialSpinner
import adapters.CountedLabelSpinnerAdapter
import android.widget.Button
import android.widget.ImageView
import app.ui.binding.NavigationButtonsBinding
import app.ui.binding.ToolItemBinding
import app.ui.binding.DateFilterBinding
import app.ui.binding.VehicleDetailsBinding
import app.datepicker.result.DatePickerSelectedResult
import app.ui.common.BaseDateSelectFragment
import navigation.navigateToVehicleScreen
import navigation.navigateToWorkplaceSelector
import app.vehicle.AvailableBookmark
import app.vehicle.VehicleScreenTabs
import app.workplace.vehicles2.WorkplaceVehicle
import galritix.GalriTixViewModel

abstract class BaseVehicleFragment : BaseDateSelectFragment() {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    abstract val headerBinding: VehicleDetailsBinding
    final override fun getBinding(): DateFilterBinding = headerBinding.dateFilterLayout as DateFilterBinding

    abstract val vehicleViewModel: BaseVehicleViewModel

    override fun getDateSelectViewModel(): BaseDateSelectViewModel = vehicleViewModel

    abstract val vehicleScreenType: VehicleScreenType

    /**
     * A null list does nothing, and an empty list leaves the screen. A blank AvailableBookmark is
     * put first, and descriptionList and viewPagerList stay index-aligned with mutableList.
     * Example: bookmarks [A(tab "x"), B(tab "y")] on screen "y" give mutableList [blank, A, B] and
     * defaultItemId 2. If the current screen's tab is absent, the code navigates to the last tab,
     * but only when VehicleScreenTabs knows that name. Otherwise the spinner is still shown and
     * starts at index 0.
     */
    fun setupScreenTypeSpinner(list: List<AvailableBookmark>?) {
        list?.let {
            if (list.isEmpty()) {
                requireActivity().onBackPressed()
                j_2.W0(requireActivity(), getString(R.string.vehicle_detail_access_denied))
                return
            }
            val mutableList = it.toMutableList()
            mutableList.add(DEFAULT_INDEX, AvailableBookmark())
            val descriptionList = mutableList.map { data -> data.label }
            val viewPagerList = mutableList.map { data -> data.tab }
            // viewPagerList also holds the blank first entry's tab, so this check can match that
            // entry.
            if (!viewPagerList.contains(vehicleScreenType.value)) {
                // the current screen is not available for this vehicle, switch to another one
                val tab = viewPagerList.last()
                VehicleScreenTabs.tabs.firstOrNull { data -> data.name == tab }?.let {
                    navigateToVehicleScreen(vehicleViewModel.selectedWorkplace, vehicleViewModel.vehicleId, tab)
                    return
                }
            }
            (headerBinding.availableScreenTypesLayout as ToolItemBinding).root.show()

            ((headerBinding.availableScreenTypesLayout as ToolItemBinding).contentHolder as MaterialSpinner).let { spinner ->
                val defaultItemId = mutableList.indexOfFirst { data ->
                    data.tab == vehicleScreenType.value
                }.takeIf { index -> index >= 0 } ?: DEFAULT_INDEX
                spinner.setOnClickListener { }
                spinner.setAdapter(
                    CountedLabelSpinnerAdapter(
                        context,
                        descriptionList,
                        mutableList,
                        defaultItemId
                    )
                )
                // The shown text is set from the chosen entry, so the spinner starts on the
                // current screen rather than position 0.
                spinner.text = mutableList[defaultItemId].label
                spinner.setOnItemSelectedListener(
                    MaterialSpinner.OnItemSelectedListener<Any> { _, position, _, _ ->
                        if (position != defaultItemId) {
                            navigateToVehicleScreen(
                                vehicleViewModel.selectedWorkplace,
                                vehicleViewModel.vehicleId,
                                viewPagerList[position]
                            )
                        }
                    }
                )
            }
        }
    }

    /**
     * The date result is applied first, so the reload with loadExtra false uses the new range.
     */
    open fun onDatePickerResult(result: DatePickerSelectedResult) {
        applyDateResult(result)
        vehicleViewModel.onDateRangeChanged()
    }

    lateinit var galriTixViewModel: GalriTixViewModel

    /**
     * The model is scoped to the activity, so fragments in the same activity share one workplace
     * value.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        galriTixViewModel =
            ViewModelProvider(requireActivity())[GalriTixViewModel::class.java]
    }

    /**
     * Pushes this screen's workplace into the shared model, which the observer in setListeners
     * then receives.
     */
    override fun initViews() {
        galriTixViewModel.workplace.value = vehicleViewModel.selectedWorkplace
    }

    /**
     * A null vehicle leaves the header unchanged. The plate and company views are hidden when the
     * value is null or empty, and a blank photo falls back to the vehicle's no-picture resource,
     * which is also the placeholder while loading.
     */
    open fun bindVehicleInfo(vehicle: WorkplaceVehicle?) {
        vehicle?.let {
            headerBinding.modelText.text = it.vehicleModel
            val licencePlate = it.licencePlate
            if (licencePlate.isNullOrEmpty()) {
                headerBinding.licencePlateText.hide()
            } else {
                headerBinding.licencePlateText.show()
                headerBinding.licencePlateText.text = licencePlate
            }
            val company = it.company
            if (company.isNullOrEmpty()) {
                headerBinding.companyText.hide()
            } else {
                headerBinding.companyText.show()
                headerBinding.companyText.text = company
            }
            if (it.vehiclePhoto.isNullOrBlank()) {
                (headerBinding.photo as ImageView).setImageResource(it.getNoPictureResId())
            } else {
                (headerBinding.photo as ImageView).loadImage(
                    it.vehiclePhoto,
                    placeholder = it.getNoPictureResId()
                )
            }
        }
    }

    open fun setListeners() {
        // A null workplace shows the "all workplaces" label. Reloading only when the value differs
        // stops the value set in initViews from triggering a second full load.
        galriTixViewModel.workplace.observe(viewLifecycleOwner) {
            ((headerBinding.navigation as NavigationButtonsBinding).navigationContextButton as Button).text =
                it?.name ?: getString(R.string.workplace_selector_all_workplaces)
            if (vehicleViewModel.selectedWorkplace != it) {
                vehicleViewModel.selectedWorkplace = it
                vehicleViewModel.loadAllData(true)
            }
        }
        ((headerBinding.navigation as NavigationButtonsBinding).navigationContextButton as Button).setOnClickListener {
            navigateToWorkplaceSelector()
        }
    }
}
