package app.click

import android.app.Dialog
import android.view.View
import androidx.activity.j_2
import app.changelog.O0
import com.lorsano.app.UpdateDialogActivity
import com.lorsano.app.services.delivery.model.DeliveryFilterSelectorType
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.AppActivity
import com.lorsano.app.ui.app.documents.DocumentsFragment
import com.lorsano.app.ui.app.documents.document_detail.DocumentDetailBottomFragment
// OUT: import com.lorsano.app.ui.app.documents.document_detail.DocumentDetailBottomFragmentDirections
import com.lorsano.app.ui.app.documents.document_share.DocumentShareBottomFragment
import com.lorsano.app.ui.app.documents.document_upload.DocumentsUploadBottomFragment
import com.lorsano.app.ui.app.events.event_detail_bottom_fragment.EventDetailBottomFragment
import com.lorsano.app.ui.app.ohs.OhsDocumentDetailActivity
import com.lorsano.app.ui.app.overview.overview_workplace_detail_bottom_fragment.OverviewWorkplaceDetailBottomFragment
import app.overview.workplacedetail.OverviewWorkplaceDetailToWorkplaceCamerasAction
// OUT: import com.lorsano.app.ui.app.person.person_documents.PersonDocumentsFragment
// OUT: import com.lorsano.app.ui.app.person.person_documents.PersonDocumentsFragmentDirections
// OUT: import com.lorsano.app.ui.app.photo_picker.RalroLiaBottomFragment
import com.lorsano.app.ui.app.profile.attendance.add_edit_planned_absence.AddEditPlannedAbsenceBottomFragment
import com.lorsano.app.ui.app.profile.choose_picture.ChoosePictureBottomFragment
import com.lorsano.app.ui.app.profile.food_overview.ProfileFoodOverviewFragment
import com.lorsano.app.ui.app.profile.my_trips.ProfileMyTripsFragment
// OUT: import com.lorsano.app.ui.app.profile.my_trips.ProfileMyTripsFragmentDirections
import com.lorsano.app.ui.app.security_tours.detail.GartaTixDetailFragment
import com.lorsano.app.ui.app.settings.SettingsFragment
import com.lorsano.app.ui.app.tools.tool_records_duties.ToolJallaTroFragment
import com.lorsano.app.ui.app.vehicle.split_trip.SplitTripBottomFragment
import com.lorsano.app.ui.app.vehicle.vehicle_expenses.VehicleExpensesFragment
import com.lorsano.app.ui.app.vehicle.vehicle_expenses.vehicle_fuel.VehicleFuelBottomSheetFragment
import com.lorsano.app.ui.app.vehicle.vehicles_expenses.VehiclesExpensesFragment
import com.lorsano.app.ui.app.workplace_detail.UserAuthenticationBottomSheetFragment
import com.lorsano.app.ui.app.workplace_detail.delivery.WorkplaceDeliveryFragment
// OUT: import com.lorsano.app.ui.app.workplace_detail.delivery.delivery_creation.DeliveryDetailBottomSheetFragment
import com.lorsano.app.ui.app.workplace_detail.delivery.delivery_parameters_selector.DeliveryParametersSelectorBottomFragment
import parameterselector.DeliveryParametersSelectorBottomFragmentDirections
import com.lorsano.app.ui.app.workplace_detail.delivery.delivery_vehicle_detail.DeliveryVehicleBottomSheetFragment
import com.lorsano.app.ui.app.workplace_detail.documents.WorkplaceDocumentsFragment
import com.lorsano.app.ui.app.workplace_detail.documents.WorkplaceDocumentsFragmentDirections
import com.lorsano.app.ui.app.workplace_detail.locks_overview.lock_log_bottom_fragment.CyveVioBottomFragment
import com.lorsano.app.ui.app.workplace_detail.locks_overview.lock_log_bottom_fragment.CyveVioBottomFragmentDirections
import org.osmdroid.views.MapController
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
// OUT: import app.navargs.jallatro.RecordsDutyClickEvent
import app.common.resource.DateUtils
import app.api.dto2.ParameterSelectItem

/**
 * Lightweight click dispatcher class. Dispatches click actions based on source view and clicked action
 */
class ClickDispatcher3(private val view: View.OnCreateContextMenuListener, private val action: Int) : View.OnClickListener {
    
    /**
     * The clicked view v is never read. The constructor's action code alone picks the branch, and
     * each branch casts the stored listener to the type it expects. A mismatched pairing throws
     * ClassCastException when the click happens, not when the dispatcher is built.
     */
    override fun onClick(v: View?) {
        
        when (action) {
            // OUT: UpdateDialogActivity.appVersion is private; AppViewModel has no preferences
            // 0 -> {
                // (view as UpdateDialogActivity).apply {
                    // // The update time is taken in the device's default zone and stored at minute
                    // // precision. It is written together with the version before finish(), so both
                    // // are recorded when the dialog closes.
                    // viewModel.preferences.lastTimeUpdated = DateUtils.formatDateTimeMinutes(ZonedDateTime.now(ZoneId.systemDefault()))
                    // viewModel.preferences.lastVersionUpdated = appVersion
                    // finish()
                // }
            // }
            // OUT: no dialog_location_toast_not_permanent; no dialog_location_toast_permanent; GartaTixStore has no isPermanentLocation
            // 1 -> {
                // (view as AppActivity).apply {
                    // // The toast text depends only on whether the stored location is marked
                    // // permanent.
                    // if (secureDataSource.isPermanentLocation)
                        // j_2.X0(this, R.string.dialog_location_toast_permanent)
                    // else
                        // j_2.X0(this, R.string.dialog_location_toast_not_permanent)
                // }
            // }
            // selectedOption is DocumentsViewModel's selectedParameter
            2 -> {
                (view as DocumentsFragment).apply {
                    // Both values come from selectedOption with a non-null assertion. Clicking
                    // while no option is selected throws NullPointerException.
                    openUnitDocumentsFragment(viewModel.selectedParameter!!.id, viewModel.selectedParameter!!.typeUnit)
                }
            }
            // documentData is documentLiveData; the share action is f7's ActionDocumentDetailBottomFragmentToDocumentShareBottomFragment
            3 -> {
                (view as DocumentDetailBottomFragment).apply {
                    // If the document data has not loaded or has no share link, the click is
                    // silently ignored.
                    viewModel.documentLiveData.value?.let { document ->
                        document.shareLink?.let { shareLink ->
                            navigateTo(
                                f7.ActionDocumentDetailBottomFragmentToDocumentShareBottomFragment(
                                    documentId = document.id,
                                    shareLink = shareLink
                                )
                            )
                        }
                    }
                }
            }
            4 -> {
                (view as DocumentShareBottomFragment).apply {
                    copyLinkToClipboard(args.shareLink.url)
                    dismiss()
                }
            }
            // openFilePicker is the sheet's chooseFile
            5 -> (view as DocumentsUploadBottomFragment).chooseFile()
            // OUT: no count; FragmentEventDetailBottomBinding has no eventDetailImages; FragmentEventDetailBottomBinding has no scrollContainer
            // 6 -> (view as EventDetailBottomFragment).apply {
                // // The refresh is posted to the scroll container so that it runs after the pending
                // // layout pass, not inside the click.
                // binding.scrollContainer.post {
                    // val viewPager = binding.eventDetailImages
                    // with(viewPager.adapter) {
                        // // With no adapter or zero pages there is nothing to refresh, so the posted
                        // // block returns early.
                        // if (this == null || count == 0) return@post
                        // // The current page is read before notifyDataSetChanged and written back
                        // // afterwards. This keeps the pager on the same image instead of letting
                        // // the refresh move it.
                        // val position = viewPager.currentItem
                        // this.notifyDataSetChanged()
                        // viewPager.currentItem = position
                    // }
                // }
            // }
            7 -> (view as OhsDocumentDetailActivity).finish()
            8 -> (view as OverviewWorkplaceDetailBottomFragment).apply {
                val workplaceId = viewModel.workplaceId
                // This uses the guarded navigation helper, so the workplace id is passed only when
                // navigation is allowed from the current destination.
                navigateIfCurrentDestination(OverviewWorkplaceDetailToWorkplaceCamerasAction(workplaceId))
            }
            // OUT: PersonDocumentsFragmentDirections exists nowhere
            // 9 -> (view as PersonDocumentsFragment).apply {
                // // Navigation happens only when the tag adapter and its items exist. The array is
                // // built again for the argument, so it reflects the tags at that moment.
                // if (tagsAdapter?.tagItems?.toTypedArray() != null) {
                    // navigateFromCurrent(
                        // PersonDocumentsFragmentDirections.actionToDocumentsUploadBottomSheetFragment(
                            // unitId = viewModel.unitId,
                            // preFilledTags = tagsAdapter?.tagItems?.toTypedArray()
                        // )
                    // )
                // }
            // }
            // OUT: RalroLiaBottomFragment has no sharedViewModel.photoSource (another version: it sets PhotoSourceViewModel.sourceMode)
            // 10 -> (view as RalroLiaBottomFragment).apply {
                // sharedViewModel.photoSource.l(2)
                // dismiss()
            // }
            // showDateFromDialog is the sheet's showPlannedAbsenceDateFromDialog
            11 -> (view as AddEditPlannedAbsenceBottomFragment).apply {
                showPlannedAbsenceDateFromDialog()
            }
            // showGallery is the sheet's choosePhotoFromGallery
            12 -> {
                (view as ChoosePictureBottomFragment).choosePhotoFromGallery()
            }
            13 -> (view as ProfileFoodOverviewFragment).showMyOrdersTab()
            // my trips' new trip (ProfileMyTripsFragmentDirections.actionProfileToEditTripDetailAction is mytrips.ProfileToEditTripDetailAction)
            14 -> (view as ProfileMyTripsFragment).navigateFromCurrent(
                mytrips.ProfileToEditTripDetailAction()
            )
            // OUT: MapController has no h; no mapView
            // 15 -> (view as GartaTixDetailFragment).apply {
                // (binding.mapView.controller as MapController?)?.h()
            // }
            16 -> (view as SettingsFragment).apply {
                j_2.O0(requireActivity())
            }
            // OUT: RecordsDutyClickEvent exists nowhere; ToolJallaTroViewModel has no currentUnitId
            // 17 -> (view as ToolJallaTroFragment).apply {
                // val unitId = viewModel.currentUnitId()
                // // The second argument is passed as null, so only the current unit id goes into the
                // // event.
                // navigateFromCurrent(RecordsDutyClickEvent(unitId, null))
            // }
            
            // Here the stored listener is a Dialog, which also implements
            // View.OnCreateContextMenuListener, so it fits the constructor parameter.
            18 -> (view as Dialog).apply { //SolroNorFragment
                dismiss()
            }
            19 -> (view as SplitTripBottomFragment).apply {
                dismiss()
            }
            
            20 -> (view as VehicleExpensesFragment).toggleFab()
            // the first commit sets this case on the first full-tank switch: activeSwitch is firstFuelFullTankSwitch,
            // fuelViewModel.activeState the sheet's viewModel.fullTank
            21 -> (view as VehicleFuelBottomSheetFragment).apply {
                // The switch's checked state is read when the click is handled and pushed to the
                // view model.
                viewModel.fullTank = binding!!.firstFuelFullTankSwitch.isChecked
            }
            22 -> (view as VehiclesExpensesFragment).toggleFab()
            // OUT: UserAuthenticationBottomSheetFragment has no observeSecureData
            // 23 -> (view as UserAuthenticationBottomSheetFragment).observeSecureData()
            24 -> (view as WorkplaceDeliveryFragment).openNorvoTia()
            // OUT: ParameterSelectItem has no such constructor (nine fields, a String id); SharedDeliveryViewModel has no selectedItem (it keeps one selection per selector type)
            // 25 -> {
                // (view as DeliveryDetailBottomSheetFragment).sharedViewModel.selectedItem.l(
                    // ParameterSelectItem(508, "", "", null, null, null, null, null, null, false)
                // )
            // }
            // the selector's self action is actionDeliveryParametersSelectorBottomFragmentSelf (no item preselected)
            26 -> (view as DeliveryParametersSelectorBottomFragment).apply {
                // This opens the same selector again, now fixed to the COMMODITY type for the same
                // workplace.
                navigateToDestination(
                    DeliveryParametersSelectorBottomFragmentDirections.actionDeliveryParametersSelectorBottomFragmentSelf(
                        workplaceId = viewModel.workplaceId,
                        selectorItemType = DeliveryFilterSelectorType.COMMODITY,
                        selectedItemId = null
                    )
                )
            }
            27 -> (view as DeliveryVehicleBottomSheetFragment).dismiss()
            // the tag adapter's items are its `tags`; the workplace is the unit (navArgs.workplaceId)
            28 -> (view as WorkplaceDocumentsFragment).apply {
                // Same rule as the person documents screen: no adapter or no items means no
                // navigation. The unit id comes from the navigation arguments rather than the view
                // model.
                if (tagsAdapter?.tags?.toTypedArray() != null) {
                    navigateFromCurrent(
                        WorkplaceDocumentsFragmentDirections.actionDocumentsFragmentToDocumentsUploadBottomFragment(
                            unitId = navArgs.workplaceId,
                            preFilledTags = tagsAdapter?.tags?.toTypedArray()
                        )
                    )
                }
            }
            
            else -> (view as CyveVioBottomFragment).apply {
                // Any action code outside 0 to 28 lands here, so such codes must only be paired
                // with a CyveVioBottomFragment.
                val directions = CyveVioBottomFragmentDirections.actionCyveVioToDatePickerAction(
                    DateUtils.toGregorianCalendar(viewModel.dateFrom),
                    DateUtils.toGregorianCalendar(viewModel.dateTo),
                    viewModel.datePickerInitValues,
                    viewModel.userSelection
                )
                // Only navigate while the lock logs sheet is still the current destination
                if (navController.currentDestination?.id == R.id.CyveVioBottomFragment) {
                    // The directions are built before the destination check, but navigation
                    // happens only if the lock logs sheet is still on top. A repeated or late
                    // click after leaving it therefore does nothing.
                    navController.navigate(directions)
                }
            }
        }
    }
}
