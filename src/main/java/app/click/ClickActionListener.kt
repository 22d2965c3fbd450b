/*
 * Maps a numeric kind code to one click action on a screen object, so a single
 * View.OnClickListener type can serve many screens. Each branch casts target to the class it
 * expects and either closes it, starts navigation built from view-model values, or changes
 * view-model state and refreshes the view. Kind and target are fixed at construction, and the
 * pairing is checked only when a click arrives. A target of the wrong class for its kind throws
 * ClassCastException inside onClick.
 */
package app.click

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.j_2
import androidx.navigation.ActionOnlyNavDirections
import com.lorsano.app.UpdateDialogActivity
import com.lorsano.app.services.delivery.model.DeliveryFilterSelectorType
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.central_map.CentralMapFragment
import com.lorsano.app.ui.app.documents.document_share.DocumentShareBottomFragment
import com.lorsano.app.ui.app.documents.document_upload.DocumentsUploadBottomFragment
import com.lorsano.app.ui.app.events.WorkplaceEventsFragment
import com.lorsano.app.ui.app.events.event_detail_bottom_fragment.EventDetailBottomFragment
import com.lorsano.app.ui.app.person.person_documents.PersonDocumentsFragment
import com.lorsano.app.ui.app.person.person_selector.DravoDexDataOption
import com.lorsano.app.ui.app.person.vehicle_assignment.PersonVehicleAssignmentBottomSheetFragment
import com.lorsano.app.ui.app.profile.attendance.add_attendance_bottom_fragment.AddAttendanceBottomFragment
import com.lorsano.app.ui.app.profile.attendance.copy_day_attendance_bottom_fragment.CopyGarvoDorBottomFragment
import com.lorsano.app.ui.app.profile.attendance.edit_shift_attendance_bottom_fragment.EditShiftAttendanceBottomFragment
import com.lorsano.app.ui.app.profile.attendance.new_shift_bottom_fragment.NewShiftBottomFragment
import com.lorsano.app.ui.app.profile.food_overview.ProfileFoodOverviewFragment
import com.lorsano.app.ui.app.settings.SettingsFragment
import com.lorsano.app.ui.app.tools.tool_documents.ToolDocumentsFragment
import com.lorsano.app.ui.app.vehicle.multiple_edit_trip_detail.MultipleEditVehicleTripDetailBottomFragment
import com.lorsano.app.ui.app.vehicle.overview.BridaZaFragment
import com.lorsano.app.ui.app.vehicle.split_trip.SplitTripBottomFragment
import com.lorsano.app.ui.app.vehicle.trip_detail.VehicleTripDetailBottomFragment
import com.lorsano.app.ui.app.vehicle.vehicle_expenses.vehicle_fuel.VehicleFuelBottomSheetFragment
import com.lorsano.app.ui.app.vehicle.vehicle_records_duties.VehicleJallaTroFragment
import com.lorsano.app.ui.app.vehicle.vehicle_selector.VehicleSelectorDataOption
import com.lorsano.app.ui.app.workplace_detail.UserAuthenticationBottomSheetFragment
import com.lorsano.app.ui.app.workplace_detail.cameras.camera_locks.ZalbeVexBottomFragment
import com.lorsano.app.ui.app.workplace_detail.delivery.WorkplaceDeliveryFragment
import com.lorsano.app.ui.app.workplace_detail.delivery.delivery_creation.DeliveryDetailBottomSheetFragment
// OUT: import com.lorsano.app.ui.app.workplace_detail.delivery.delivery_parameters_selector.DeliveryParametersSelectorBottomFragment
// OUT: import com.lorsano.app.ui.app.workplace_detail.delivery.delivery_vehicle_detail.DeliveryVehicleBottomSheetFragment
import com.lorsano.app.ui.app.workplace_detail.documents.WorkplaceDocumentsFragment
import com.lorsano.app.utils.toggleKeyboard
import com.google.android.material.textfield.TextInputEditText
import app.delivery.ui.ActionDeliveryToDeliveryDetailBottom
// OUT: import app.delivery.vehicle.ActionToDeliveryParametersSelector
import documents.navigation.ActionDocumentsFragmentToDocumentsUploadBottomFragment
import java.io.Serializable
import app.personmap.PhotoDetailBottomFragment
import app.jallatro.nav.ActionJallaTroToJallaTroDetail
import fc.ActionToDravoDexBottomFragment
import app.bridaza.ActionBridaZaFragmentToVehicleExpensesFragment
import app.api.dto2.ParameterSelectItem
import app.factory.login.BaseWorkplaceDetailFragment

/**
 * View.OnClickListener wrapper that dispatches clicks to typed handler functions.
 */
class ClickActionListener(val kind: Int, val target: Any) : View.OnClickListener {

    /**
     * Each click reads the view-model values at that moment, so navigation arguments reflect the
     * current state rather than the state when the listener was created.
     */
    override fun onClick(view: View) {
        // Only the listed kinds have their own branch. Every other value, including negative ones,
        // reaches the else branch, which casts target to WorkplaceDocumentsFragment and calls
        // onDocumentsClick.
        when (kind) {
            // Kind 0 closes the host activity outright, with no navigation step.
            0 -> {
                (target as UpdateDialogActivity).finish()
            }

            // navigate is navigateFromCurrent
            1 -> {
                (target as CentralMapFragment).navigateFromCurrent(
                        ActionOnlyNavDirections(R.id.actionCentralMapFragmentToMapGeocoderBottomFragment)
                )
            }

            // OUT: no onShareClick
            // 2 -> {
                // DocumentShareBottomFragment.onShareClick(target as DocumentShareBottomFragment)
            // }

            // OUT: DocumentsUploadBottomFragment has no onUploadClick
            // 3 -> {
                // (target as DocumentsUploadBottomFragment).onUploadClick()
            // }

            // OUT: WorkplaceEventsFragment has no onEventsClick
            // 4 -> {
                // (target as WorkplaceEventsFragment).onEventsClick()
            // }

            // OUT: no onEventDetailClick
            // 5 -> {
                // EventDetailBottomFragment.onEventDetailClick(target as EventDetailBottomFragment)
            // }

            // onDocumentsClick is the person screen's searchDocuments (the tag filter)
            6 -> {
                (target as PersonDocumentsFragment).searchDocuments()
            }

            // Kinds 7, 24 and 26 only dismiss their sheet and pass nothing on.
            7 -> {
                (target as PhotoDetailBottomFragment).dismiss()
            }

            // FOR_TRIP is the fixed option sent to the vehicle selector from this sheet.
            8 -> {
                val fragment = target as PersonVehicleAssignmentBottomSheetFragment
                val option = VehicleSelectorDataOption.FOR_TRIP
                // currentDestination is null when the controller has no current destination. In
                // that case the check below fails and the click does nothing.
                val destination = fragment.navController.currentDestination
                // Navigates only while this sheet is still the current destination.
                if (destination != null && destination.id == R.id.PersonVehicleAssignmentBottomSheetFragment) {
                    // The navigate call below uses a raw action id and a hand-built Bundle, not a
                    // generated directions object.
                    val controller = fragment.navController
                    val bundle = Bundle()
                    // The runtime type check decides how the option is stored. Parcelable is
                    // tested first, so a type that implements both interfaces goes in as
                    // Parcelable. A type that implements neither leaves the bundle empty, and
                    // navigation still proceeds.
                    if (Parcelable::class.java.isAssignableFrom(VehicleSelectorDataOption::class.java)) {
                        // The key "vehicleSelectorDataOption" has to match the argument name the
                        // selector screen reads, or the option arrives missing.
                        bundle.putParcelable("vehicleSelectorDataOption", option as Parcelable)
                    } else if (Serializable::class.java.isAssignableFrom(VehicleSelectorDataOption::class.java)) {
                        bundle.putSerializable("vehicleSelectorDataOption", option as Serializable)
                    }
                    // This call is reached only after the destination check, so a quick second tap
                    // made after the first navigation finds a different destination and is
                    // ignored.
                    controller.navigate(
                            R.id.actionPersonVehicleAssignmentBottomSheetFragmentToVehicleSelectorBottomFragment,
                            bundle
                    )
                }
            }

            // OUT: AddAttendanceBottomFragment has no onAddAttendanceClick
            // 9 -> {
                // (target as AddAttendanceBottomFragment).onAddAttendanceClick()
            // }

            // OUT: no onCopyDayClick
            // 10 -> {
                // CopyGarvoDorBottomFragment.onCopyDayClick(target as CopyGarvoDorBottomFragment)
            // }

            // actionType is the view model's shiftOffset (the tab); onEditShiftClick is updateTabsVisibility
            11 -> {
                // Kind 11 switches the edit sheet to a fixed tab state.
                val fragment = target as EditShiftAttendanceBottomFragment
                // The offset is written before the refresh so that updateTabsVisibility reads the
                // new value. Reversing the two lines would draw the tabs for the old offset.
                fragment.viewModel.shiftOffset = 2
                fragment.updateTabsVisibility()
            }

            // OUT: no onNewShiftClick
            // 12 -> {
                // NewShiftBottomFragment.onNewShiftClick(target as NewShiftBottomFragment)
            // }

            // OUT: no onFoodOverviewClick
            // 13 -> {
                // ProfileFoodOverviewFragment.onFoodOverviewClick(target as ProfileFoodOverviewFragment)
            // }

            14 -> {
                // requireActivity throws IllegalStateException if the fragment is no longer
                // attached when the click arrives.
                j_2.g1((target as SettingsFragment).requireActivity())
            }

            // documentsFilter's tags are the tag chips (tagsAdapter); getToolId is toolId; navigate is navigateFromCurrent
            15 -> {
                // Kind 15 opens the document upload sheet, prefilled with the tool id and the
                // current tag chips.
                val fragment = target as ToolDocumentsFragment
                // A null tagsAdapter or a null tag list stops the click here, with no navigation.
                val tags = fragment.tagsAdapter?.tags?.toTypedArray()
                if (tags != null) {
                    val toolId = fragment.viewModel.toolId
                    // The same adapter list is read again and passed on. For tags ["a", "b"], the
                    // action receives a two-element array as its third argument.
                    val selectedTags = fragment.tagsAdapter?.tags?.toTypedArray()
                    // The second argument is always null on this path.
                    fragment.navigateFromCurrent(ActionDocumentsFragmentToDocumentsUploadBottomFragment(toolId, null, selectedTags))
                }
            }

            // the view model's personId/dateTime are selectedVehicleId/selectedDateTime; navigateTo is navigateSafely
            16 -> {
                // Kind 16 opens the DravoDex sheet from the multi-edit trip sheet.
                val fragment = target as MultipleEditVehicleTripDetailBottomFragment
                // A null selectedVehicleId becomes "", so the action always receives a non-null
                // string in its first position.
                val personId = fragment.viewModel.selectedVehicleId ?: ""
                // selectedDateTime is passed as-is, including when it is null.
                val dateTime = fragment.viewModel.selectedDateTime
                // DEFAULT is the fixed option for this path.
                val option = DravoDexDataOption.DEFAULT
                // navigateSafely is the navigation helper used here, while the neighbouring
                // branches use navigateFromCurrent.
                fragment.navigateSafely(ActionToDravoDexBottomFragment(personId, dateTime, option))
            }

            // navigate is navigateFromCurrent; the view model's workplace is selectedWorkplace
            17 -> {
                // Kind 17 opens the vehicle expenses screen for the current vehicle and workplace.
                val fragment = target as BridaZaFragment
                val vehicleId = fragment.viewModel.vehicleId
                val workplace = fragment.viewModel.selectedWorkplace
                // The action takes the workplace first and the vehicle id second, which is the
                // reverse of the order in which they are read above.
                fragment.navigateFromCurrent(ActionBridaZaFragmentToVehicleExpensesFragment(workplace, vehicleId))
            }

            // OUT: no onSplitTripClick
            // 18 -> {
                // SplitTripBottomFragment.onSplitTripClick(target as SplitTripBottomFragment)
            // }

            // OUT: no onTripDetailClick
            // 19 -> {
                // VehicleTripDetailBottomFragment.onTripDetailClick(target as VehicleTripDetailBottomFragment)
            // }

            // fuelCheckBox is the second fuel's full-tank switch; isFuelChecked is the view model's secondFullTank
            20 -> {
                // Kind 20 only syncs the switch state into the view model. Nothing is navigated or
                // redrawn here.
                val fragment = target as VehicleFuelBottomSheetFragment
                val model = fragment.viewModel
                // The `!!` throws NullPointerException if the click arrives after the binding has
                // been cleared.
                val binding = fragment.binding!!
                // The switch state is copied at click time, so secondFullTank follows the switch
                // whenever this listener is attached to it.
                model.secondFullTank = binding.secondFuelFullTankSwitch.isChecked
            }

            // navigate is navigateFromCurrent; the view model's unitId is vehicleId
            21 -> {
                // Kind 21 opens the JallaTro detail screen for the current vehicle.
                val fragment = target as VehicleJallaTroFragment
                val unitId = fragment.viewModel.vehicleId
                // The second argument is always null, so the detail screen opens with only the
                // vehicle id set.
                fragment.navigateFromCurrent(ActionJallaTroToJallaTroDetail(unitId, null))
            }

            // Kind 22 accepts any subclass of BaseWorkplaceDetailFragment as its target.
            22 -> {
                (target as BaseWorkplaceDetailFragment).reloadData()
            }

            // OUT: DialogFormBinding has no inputEditText; no updateAuthenticationView
            // 23 -> {
                // val fragment = target as UserAuthenticationBottomSheetFragment
                // UserAuthenticationBottomSheetFragment.updateAuthenticationView(fragment, false, 3)
                // val binding = fragment.binding!!
                // (binding.inputEditText as TextInputEditText).requestFocus()
                // toggleKeyboard(fragment.requireActivity())
            // }

            24 -> {
                (target as ZalbeVexBottomFragment).dismiss()
            }

            // navigate is navigateFromCurrent
            25 -> {
                // Kind 25 opens the delivery detail sheet for the current workplace.
                val fragment = target as WorkplaceDeliveryFragment
                val workplaceId = fragment.viewModel.workplaceId
                // Only workplaceId is passed. Other view-model state does not travel with this
                // action.
                fragment.navigateFromCurrent(ActionDeliveryToDeliveryDetailBottom(workplaceId))
            }

            // Kind 26 closes the delivery detail sheet without saving or navigating.
            26 -> {
                (target as DeliveryDetailBottomSheetFragment).dismiss()
            }

            // OUT: DeliveryParametersSelectorBottomFragment.sharedViewModel is private; SharedDeliveryViewModel has no selectedItem (it keeps one selection per selector type)
            // 27 -> {
                // val fragment = target as DeliveryParametersSelectorBottomFragment
                // val sharedViewModel = fragment.sharedViewModel
                // val item = ParameterSelectItem("", "")
                // sharedViewModel.selectedItem.value = item
            // }

            // OUT: DeliveryVehicleBottomSheetViewModel has no vehicleDetail (the sheet's own subcontractor tap passes dialogState's id)
            // 28 -> {
                // val fragment = target as DeliveryVehicleBottomSheetFragment
                // val subcontractorId = fragment.viewModel.vehicleDetail.value?.subcontractorId
                // val selectedValue = if (subcontractorId.isNullOrEmpty()) "" else subcontractorId
                // val workplaceId = fragment.viewModel.workplaceId
                // val type = DeliveryFilterSelectorType.SUBCONTRACTOR
                // val directions = ActionToDeliveryParametersSelector(workplaceId, type, selectedValue)
                // val destination = fragment.navController.currentDestination
                // // Navigates only while this sheet is still the current destination.
                // if (destination != null && destination.id == R.id.DeliveryVehicleBottomSheetFragment) {
                    // fragment.navController.navigate(directions)
                // }
            // }

            else -> (target as WorkplaceDocumentsFragment).onDocumentsClick()
        }
    }
}
