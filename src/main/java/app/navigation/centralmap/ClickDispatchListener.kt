package app.navigation.centralmap

import android.os.Bundle
import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.Navigation
import adapter.BindingViewHolder
import com.lorsano.app.services.delivery.model.DeliveryFilterSelectorType
import com.lorsano.app.services.profile.model.AttendanceType
import com.lorsano.app.services.workplaces.model.detail.WorkplaceDetailScreenType
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.central_map.BaseMapView
import com.lorsano.app.ui.app.central_map.CentralMapFragment
import com.lorsano.app.ui.app.documents.DocumentsFragment
import com.lorsano.app.ui.app.documents.document_detail.DocumentDetailBottomFragment
import com.lorsano.app.ui.app.documents.document_tags.DocumentTagsBottomFragment
import com.lorsano.app.ui.app.events.WorkplaceEventsFragment
import com.lorsano.app.ui.app.events.event_detail_bottom_fragment.EventDetailBottomFragment
import com.lorsano.app.ui.app.ohs.OhsDocumentDetailActivity
import com.lorsano.app.ui.app.parameters_selector.ParametersFieldNameType
import com.lorsano.app.ui.app.person.person_documents.PersonDocumentsFragment
import com.lorsano.app.ui.app.person.person_records_duties.PersonJallaTroFragment
import com.lorsano.app.ui.app.person.vehicle_assignment.PersonVehicleAssignmentBottomSheetFragment
import com.lorsano.app.ui.app.profile.attendance.add_attendance_bottom_fragment.AddAttendanceBottomFragment
import com.lorsano.app.ui.app.profile.attendance.add_edit_planned_absence.AddEditPlannedAbsenceBottomFragment
import com.lorsano.app.ui.app.profile.attendance.profile_workplace_select.ProfileGalriTixBottomFragment
import com.lorsano.app.ui.app.profile.my_trips.ProfileMyTripsFragment
import com.lorsano.app.ui.app.profile.belsaTra.ProfileBelsaTraFragment
import com.lorsano.app.ui.app.settings.SettingsFragment
import com.lorsano.app.ui.app.settings.settings_workplace_overview.SettingsWorkplaceOverviewFragment
import com.lorsano.app.ui.app.tools.tool_detail.ToolDetailFragment
import com.lorsano.app.ui.app.tools.tool_documents.ToolDocumentsFragment
import com.lorsano.app.ui.app.vehicle.split_trip.SplitTripBottomFragment
import com.lorsano.app.ui.app.vehicle.trip_detail.VehicleTripDetailBottomFragment
import com.lorsano.app.ui.app.vehicle.vehicle_documents.VehicleDocumentsFragment
import com.lorsano.app.ui.app.vehicle.vehicle_map.VehicleMapFragment
import com.lorsano.app.ui.app.vehicle.vehicle_selector.VehicleSelectorDataOption
import com.lorsano.app.ui.app.vehicle.vehicle_trips.JalteRenFragment
import com.lorsano.app.ui.app.workplace_detail.UserAuthenticationBottomSheetFragment
import com.lorsano.app.ui.app.workplace_detail.delivery.WorkplaceDeliveryFragment
import com.lorsano.app.ui.app.workplace_detail.delivery.delivery_creation.DeliveryDetailBottomSheetFragment
import com.lorsano.app.utils.hide
import app.sections.SectionsViewModel
// OUT: import app.jalteren.ActionJalteRenFragmentToEditTripDetailBottomFragment
import app.jallatro.navigation.ActionJallaTroFragmentToJallaTroDetailBottomFragment
import app.attendance.viewmodel.ActionToVehicleSelectorBottomFragment
import app.documents.DocumentsUploadBottomFragmentArgs
// OUT: import directions.attendanceDirections
// OUT: import navigation.findNavController
import org.osmdroid.views.MapController
import app.factory.login.BaseWorkplaceDetailFragment

/** View.OnClickListener using a class-consolidated dispatch method with a 'when' over a kind of calls */
class ClickDispatchListener(val kind: Int, val target: Any) : View.OnClickListener {
    /**
     * Dispatches on kind, and kind also fixes the concrete type of target. Each branch casts
     * target with an unchecked as, so a kind paired with the wrong target type throws
     * ClassCastException on the first click, not when the listener is built.
     */
    override fun onClick(v: View) {
        // Kinds 0 through 28 are handled explicitly. Any other value, including negative ones,
        // falls to the else branch, which treats target as a DeliveryDetailBottomSheetFragment. A
        // new kind must be added as its own branch, or it will reach that cast.
        when (kind) {
            // OUT: CentralMapViewModel has no zoomLevel
            // 0 -> {
                // val frag = target as CentralMapFragment
                // // Toggles zoomLevel: when it holds null it is set to 0, otherwise it is set back
                // // to null. Two clicks return it to its starting state.
                // frag.viewModel.zoomLevel.l(if (frag.viewModel.zoomLevel.d() == null) 0 else null)
            // }

            1 -> {
                // The controller is cast to a nullable MapController, so a map with no controller
                // makes this click do nothing instead of throwing.
                val map = target as BaseMapView
                (map.controller as MapController?)?.zoomIn()
            }

            2 -> {
                val f = target as DocumentsFragment
                f.searchDocuments()
            }

            // chipGroup is the binding's unitsChipGroup
            3 -> {
                val f = target as DocumentDetailBottomFragment
                // binding!! throws if the view has been destroyed. It is taken before units is
                // touched, so a failed click leaves both the chips and units unchanged.
                val binding = f.binding!!
                // The chips are cleared together with units so that what is shown matches the
                // list. showUnitsHint runs last, once both are empty.
                binding.unitsChipGroup.removeAllViews()
                f.units.clear()
                f.showUnitsHint()
            }

            4 -> {
                val f = target as DocumentTagsBottomFragment
                // An array with zero elements means nothing is preselected. Otherwise it carries
                // exactly one id, that of selectedOption.
                val selectedParamsIds = if (f.viewModel.selectedOption != null) arrayListOf(
                    f.viewModel.selectedOption!!.id
                ).toTypedArray() else emptyArray()
                val fieldName = ParametersFieldNameType.DOCUMENT_UNITS.toString()
                val controller = Navigation.findNavController(
                    f.requireActivity(),
                    R.id.app_nav_host_fragment
                )
                val bundle = Bundle()
                // itemId and baseType are put in explicitly as null so the keys exist in the
                // bundle. fieldName, a string form of DOCUMENT_UNITS, tells the shared selector
                // which field it is editing.
                bundle.putString("itemId", null)
                bundle.putString("fieldName", fieldName)
                bundle.putString("baseType", null)
                bundle.putStringArray("selectedParamsIds", selectedParamsIds)
                controller.navigate(
                    R.id.actionSelectDocumentTagsFragmentToParametersSelectorBottomFragment,
                    bundle
                )
            }

            5 -> (target as WorkplaceEventsFragment).unsetAllTopEvents()
            // OUT: no showReturnDatePicker
            // 6 -> EventDetailBottomFragment.showReturnDatePicker(target as EventDetailBottomFragment)
            7 -> OhsDocumentDetailActivity.checkCameraPermission(target as OhsDocumentDetailActivity)
            8 -> {
                val f = target as PersonDocumentsFragment
                f.searchDocuments()
            }

            // the action is ActionJallaTroFragmentToJallaTroDetailBottomFragment; the person's unit id is viewModel.personId
            9 -> {
                val f = target as PersonJallaTroFragment
                // The second argument is null, so the detail sheet opens with only the unit id.
                // This is the path for creating a new entry.
                f.navigateFromCurrent(
                    ActionJallaTroFragmentToJallaTroDetailBottomFragment(
                        f.viewModel.personId,
                        null
                    )
                )
            }

            // OUT: no handleClick
            // 10 -> PersonVehicleAssignmentBottomSheetFragment.handleClick(target as PersonVehicleAssignmentBottomSheetFragment)
            11 -> {
                val f = target as AddAttendanceBottomFragment
                // This always opens the vehicle selector with the DEFAULT option.
                // navigateIfCurrent is used here, while most branches use navigateFromCurrent.
                val option = VehicleSelectorDataOption.DEFAULT
                f.navigateIfCurrent(
                    ActionToVehicleSelectorBottomFragment(option)
                )
            }

            // showDateToDialog is the sheet's showPlannedAbsenceDateToDialog
            12 -> {
                val f = target as AddEditPlannedAbsenceBottomFragment
                f.showPlannedAbsenceDateToDialog()
            }

            // OUT: ProfileGalriTixBottomFragment has no k0
            // 13 -> (target as ProfileGalriTixBottomFragment).k0()
            14 -> {
                val f = target as ProfileMyTripsFragment
                f.resetMultipleEditMode()
            }

            // OUT: no attendanceDirections
            // 15 -> {
                // val f = target as ProfileBelsaTraFragment
                // f.navigateFromCurrent(
                    // attendanceDirections(
                        // attendanceType = AttendanceType.PLANNED_ABSENCE,
                    // )
                // )
            // }

            // OUT: BindingViewHolder has no e
            // 16 -> {
                // val f = target as BindingViewHolder
                // f.e()
            // }

            17 -> {
                val f = target as SettingsFragment
                f.navigateFromCurrent(
                    ActionOnlyNavDirections(R.id.actionSettingsFragmentToUserAuthenticationBottomSheetFragment)
                )
            }

            // OUT: SettingsWorkplaceOverviewFragment.viewModel is private; SettingsWorkplaceOverviewFragment has no headerBinding; SettingsWorkplaceOverviewFragment has no overviewAdapter; GartaTixStore has no saveSectionTypes; SettingsWorkplaceOverviewFragment has no updateVisibility
            // 18 -> {
                // val f = target as SettingsWorkplaceOverviewFragment
                // // The current SectionsViewModel.sectionTypes are persisted before the header is
                // // rebound and visibility is updated. The saved state and the refreshed view
                // // therefore show the same ordering.
                // f.viewModel.secureDataSource.saveSectionTypes(
                    // SectionsViewModel.sectionTypes
                // )
                // // Both adapter references are null-safe, so a missing adapter skips the rebind but
                // // updateVisibility still runs.
                // f.overviewAdapter?.adapter?.b(f.headerBinding)
                // f.updateVisibility(true)
            // }

            // OUT: no declineLend
            // 19 -> ToolDetailFragment.declineLend(target as ToolDetailFragment)
            // reloadDocuments is the screen's loadData (it reloads all through the view model)
            20 -> {
                val f = target as ToolDocumentsFragment
                f.loadData()
            }

            // OUT: SplitTripBottomFragment has no k0
            // 21 -> (target as SplitTripBottomFragment).k0()
            // OUT: VehicleTripDetailBottomFragment.sharedViewModel is private; VehicleTripDetailBottomFragment has no E; VehicleTripDetailBottomFragment has no k0; AttendanceSharedViewModel has no reset; AttendanceSharedViewModel has no tripDetail
            // 22 -> {
                // val f = target as VehicleTripDetailBottomFragment
                // // The trip detail value is written before reset() is called. The order is kept so
                // // the value is assigned before the shared view model is reset.
                // f.sharedViewModel.tripDetail.j(f.E())
                // f.sharedViewModel.reset()
                // f.k0()
            // }

            // the tag adapter's items are its `tags`; the vehicle's unit id is viewModel.vehicleId
            23 -> {
                val f = target as VehicleDocumentsFragment
                // The let guards against null: nothing happens when tagsAdapter or its items are
                // null. An empty items list still navigates and passes an empty array.
                f.tagsAdapter?.tags?.toTypedArray()?.let {
                    f.navigateFromCurrent(
                        DocumentsUploadBottomFragmentArgs(
                            f.viewModel.vehicleId,
                            null,
                            f.tagsAdapter?.tags?.toTypedArray()
                        )
                    )
                }
            }

            24 -> {
                val f = target as VehicleMapFragment
                (f.binding!!.mapView.controller as MapController?)?.zoomIn()
            }

            // OUT: ActionJalteRenFragmentToEditTripDetailBottomFragment is not in the build; JalteRenViewModel has no selectedVehicle; JalteRenViewModel has no unitId
            // 25 -> {
                // val f = target as JalteRenFragment
                // // The first argument is null, so the edit sheet opens without an existing trip.
                // // The vehicle model is null when no vehicle is selected.
                // f.navigateFromCurrent(
                    // ActionJalteRenFragmentToEditTripDetailBottomFragment(
                        // null,
                        // f.viewModel.unitId,
                        // f.viewModel.selectedVehicle.d()?.vehicleModel
                    // )
                // )
            // }

            26 -> {
                val f = target as BaseWorkplaceDetailFragment
                f.navigateToOverview()
            }

            27 -> {
                val f = target as UserAuthenticationBottomSheetFragment
                // biometricCallback!! throws if the callback is unset while a prompt exists. If
                // biometricPrompt is null, the callback is never read and the click does nothing.
                f.biometricPrompt?.authenticate(f.biometricCallback!!)
            }

            28 -> {
                val f = target as WorkplaceDeliveryFragment
                f.clearSelectedVehicle()
                // The clear button is hidden after the selection is cleared, so it only shows
                // while a vehicle is selected. binding!! requires the view to be alive.
                hide(f.binding!!.clearSelectedVehicleButton)
            }

            else -> {
                val f = target as DeliveryDetailBottomSheetFragment
                // Reached for every kind not matched above. It always opens the partner filter
                // selector.
                f.openSelector(DeliveryFilterSelectorType.PARTNER)
            }
        }
    }
}
