/*
 * Runs one shared View.OnClickListener whose integer kind picks a screen action and whose target
 * is the object that action works on. onClick switches on kind and casts target to the type that
 * branch expects. Some branches zoom a map out, close an info window or dismiss a sheet. Others
 * invoke a callback the target holds, or build a navigation action from screen state and navigate
 * with it. Kind and target must match when the listener is built: every cast is unchecked, so a
 * mismatch throws ClassCastException only at click time.
 */
package app.click

import android.app.DownloadManager
import android.content.Context
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.view.View
import android.widget.EditText
import android.widget.Spinner
// OUT: exists nowhere (case 11 shows its one-trip message with h1, as the other): import androidx.activity.c1
import androidx.activity.h1
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import com.lorsano.app.UpdateDialogActivity
import com.lorsano.app.services.delivery.model.DeliveryFilterSelectorType
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.central_map.BaseMapView
import com.lorsano.app.ui.app.central_map.CentralMapFragment
import com.lorsano.app.ui.app.date_picker.DatePickerBottomFragment
import com.lorsano.app.ui.app.documents.DocumentsFragment
import com.lorsano.app.ui.app.documents.document_detail.DocumentDetailBottomFragment
import com.lorsano.app.ui.app.documents.document_tags.DocumentTagsBottomFragment
import com.lorsano.app.ui.app.documents.document_tags.TabName
import com.lorsano.app.ui.app.documents.document_upload.DocumentsUploadBottomFragment
import com.lorsano.app.ui.app.person.person_map.PersonMapFragment
import com.lorsano.app.ui.app.profile.my_trips.ProfileMyTripsFragment
import com.lorsano.app.ui.app.profile.overview.ProfileOverviewFragment
import com.lorsano.app.ui.app.records_duties.records_duties_detail.DateTimeType
import com.lorsano.app.ui.app.records_duties.records_duties_detail.JallaTroDetailBottomFragment
import com.lorsano.app.ui.app.security_tours.detail.GartaTixDetailFragment
import com.lorsano.app.ui.app.settings.settings_workplace_overview.SettingsWorkplaceOverviewFragment
import com.lorsano.app.ui.app.tools.tool_documents.ToolDocumentsFragment
import com.lorsano.app.ui.app.vehicle.multiple_edit_trip_detail.MultipleEditVehicleTripDetailBottomFragment
import com.lorsano.app.ui.app.vehicle.vehicle_documents.VehicleDocumentsFragment
import com.lorsano.app.ui.app.vehicle.vehicle_expenses.vehicle_washing.vehicle_geocoder.VehicleGeocoderBottomFragment
import com.lorsano.app.ui.app.vehicle.vehicle_map.VehicleMapFragment
import com.lorsano.app.ui.app.vehicle.vehicle_trips.JalteRenFragment
import com.lorsano.app.ui.app.vehicle.vehicles_trips.VehiclesTripsFragment
import com.lorsano.app.ui.app.workplace_detail.UserAuthenticationBottomSheetFragment
// OUT: not built (case 24): import com.lorsano.app.ui.app.workplace_detail.cameras.camera_video_detail.CameraVideoDetailActivity
import com.lorsano.app.ui.app.workplace_detail.cameras.list.holders.CameraHolder
import com.lorsano.app.ui.app.workplace_detail.delivery.delivery_creation.DeliveryDetailBottomSheetFragment
import com.lorsano.app.ui.app.workplace_detail.delivery.delivery_parameters_selector.DeliveryParametersSelectorBottomFragment
import com.lorsano.app.ui.app.workplace_detail.diary.day_detail.DiaryDayDetailBottomFragment
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.hideKeyboard
import com.lorsano.app.utils.show
import com.google.android.material.chip.Chip
import app.api.dto2.ParameterSelectItem
import app.map.MapInfoWindow
import app.navigation.ActionSelectDocumentTagsFragmentToDocumentsFragment
import app.navigation.SelectTagsToPersonDocumentsArgs
import app.navigation.SelectTagsToToolDocumentsArgs
import app.navigation.SelectTagsToVehicleDocumentsArgs
import app.navigation.SelectTagsToWorkplaceDocumentsArgs
import app.profile.actions.ProfileAttendanceNavAction
import app.fensatix.ActionFensaTixFragmentToFensaTixFragment
import app.nav.vehicles.VehiclesTripsToEditTripAction
import app.trip.VehicleTrip
import mytrips.ProfileToMultipleEditTripsAction
import food.DailyMenuOrderBinder
import org.osmdroid.views.MapController
import androidx.navigation.Navigation
import sytetor.UnfilteredEventsHolder
import java.io.File

/** Shared click listener; [kind] selects which screen action runs on [target]. */
class ClickDispatcher(val kind: Int, val target: Any) : View.OnClickListener {
    /**
     * The clicked view v is never read, because only kind and target decide what runs. One
     * instance can therefore serve any view whose click should trigger the same action on the same
     * target.
     */
    override fun onClick(v: View) {
        // Each kind has one branch, and any kind without a branch, including negative ones, falls
        // through to the else branch at the end.
        when (kind) {
            // OUT: UpdateDialogActivity's binding, apkUrl and downloadReceiver are private; UpdateDialogBinding has no btnDownload/updateProgressLayout
            // 0 -> { val a = target as UpdateDialogActivity
                // val binding = a.binding
                // binding.btnDownload.visibility = View.GONE
                // binding.updateProgressLayout.visibility = View.VISIBLE

                // val apkUrl = a.apkUrl
                // val localFilePath = a.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).toString() + "/adam.apk"

                // val file = File(localFilePath)
                // if (file.exists()) {
                    // file.delete()
                // }

                // val uri = Uri.parse(apkUrl)
                // val request = DownloadManager.Request(uri)
                // request.setMimeType("application/vnd.android.package-archive")
                // request.setDestinationUri(file.toUri())

                // a.downloadId = a.downloadManager.enqueue(request)
                // a.downloadId?.let {
                    // a.downloadReceiver = DownloadCompleteReceiver(a, file, it)
                // }

                // if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // a.registerReceiver(a.downloadReceiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), Context.RECEIVER_EXPORTED)
                // } else {
                    // a.registerReceiver(a.downloadReceiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
                // }
            // }
            // OUT: CentralMapViewModel has no zoomLevel
            // 1 -> { val f = target as CentralMapFragment
                // f.viewModel.zoomLevel.value = f.viewModel.zoomLevel.value?.minus(1)
            // }
            2 -> { val v = target as BaseMapView
                (v.controller as MapController?)?.zoomOut()
            }
            // OUT: DatePickerBottomFragment has no r0
            // 3 -> { val f = target as DatePickerBottomFragment
                // f.r0()
            // }
            4 -> { val f = target as DocumentsFragment
                // Kind 4 reads no state here and only asks the documents screen to run its own
                // search.
                f.searchDocuments()
            }
            // OUT: DocumentDetailBottomFragment.navigateToUnitsSelector is private
            // 5 -> { val f = target as DocumentDetailBottomFragment
                // f.navigateToUnitsSelector()
            // }
            // this version's sheet: its binding's searchBox/beforeStartCheck are the search field and the operator
            // spinner, orLabel/andLabel the operators, and the adapter keeps the picked tags in selectedTags
            6 -> { val f = target as DocumentTagsBottomFragment
                // tabName is a String, so the when below matches it against each TabName
                // constant's toString rather than against the enum values themselves.
                val tabName = f.tabName
                // Null when the adapter or its selectedTags is null; the nullable array is passed
                // on unchanged to whichever navigation action is chosen.
                val selectedTags = f.tagsAdapter?.selectedTags?.toTypedArray()
                // binding!! throws NullPointerException if the sheet has no binding, and the casts
                // assume searchBox is an EditText and beforeStartCheck is a Spinner.
                val searchValue = (f.binding!!.searchBox as EditText).text.toString()
                // Spinner position 0 picks orLabel and every other position picks andLabel; for
                // example, position 1 yields andLabel.
                val operator = if ((f.binding!!.beforeStartCheck as Spinner).selectedItemPosition == 0) {
                    f.orLabel
                } else {
                    f.andLabel
                }

                // A when without a subject, so branches are tested top to bottom and the first tab
                // whose name equals tabName chooses the action.
                val navAction = when {
                    tabName == TabName.WORKPLACE.toString() -> {
                        // The four unit tabs need unitId, and unitId!! throws NullPointerException
                        // if the nav args carry none; only the workplace action takes unitId as
                        // its first argument.
                        SelectTagsToWorkplaceDocumentsArgs(f.navArgs.unitId!!, selectedTags, searchValue, operator)
                    }
                    tabName == TabName.PERSON.toString() -> {
                        // The person, tool and vehicle actions share one shape: null first, then
                        // unitId, tags, search text and operator.
                        SelectTagsToPersonDocumentsArgs(null, f.navArgs.unitId!!, selectedTags, searchValue, operator)
                    }
                    tabName == TabName.TOOL.toString() -> {
                        SelectTagsToToolDocumentsArgs(null, f.navArgs.unitId!!, selectedTags, searchValue, operator)
                    }
                    tabName == TabName.VEHICLE.toString() -> {
                        SelectTagsToVehicleDocumentsArgs(null, f.navArgs.unitId!!, selectedTags, searchValue, operator)
                    }
                    tabName == TabName.DOCUMENTS.toString() -> {
                        // The documents tab is the only one that needs no unitId and passes the
                        // view model's selectedOption in its place.
                        ActionSelectDocumentTagsFragmentToDocumentsFragment(selectedTags, f.viewModel.selectedOption, searchValue, operator)
                    }
                    else -> {
                        // Leaves onClick without navigating when tabName matches no tab, which
                        // includes a null tabName.
                        return
                    }
                }
                // Navigates through the activity's host R.id.app_nav_host_fragment, not a
                // controller found from the sheet's view; requireActivity throws
                // IllegalStateException if the sheet is not attached.
                Navigation.findNavController(f.requireActivity(), R.id.app_nav_host_fragment).navigate(navAction)
            }
            // OUT: DocumentsUploadBottomFragment.navigateToParametersSelector is private
            // 7 -> { val f = target as DocumentsUploadBottomFragment
                // if (v !is Chip) { f.navigateToParametersSelector() }
            // }
            8 -> { val h = target as UnfilteredEventsHolder
                // The holder owns this callback, so what happens on click is decided by whoever
                // built the holder.
                h.onViewUnfilteredEventsClickListener.invoke()
            }
            // OUT: PersonMapFragment.binding is private; MapController has no g
            // 9 -> { val f = target as PersonMapFragment
                // (f.binding.mapView.controller as MapController?)?.g()
            // }
            10 -> { val w = target as MapInfoWindow
                // Closes the info window this listener was built with.
                w.close()
            }
            11 -> { val f = target as ProfileMyTripsFragment
                // Keeps only VehicleTrip items whose isSelected is true; the result is null when
                // the adapter or its items are null.
                val selectedItems = f.adapter?.items?.filterIsInstance<VehicleTrip>()?.filter { it.isSelected }
                // Ids keep the order of the adapter's items, so tripIds lines up with
                // selectedItems.
                val selectedIds = selectedItems?.map { it.id }?.toTypedArray()

                val firstItem = selectedItems?.firstOrNull()
                // True if any selected trip's vehicle differs from the first one's. For vehicles
                // A, A, B the third trip differs, so the result is true. For an empty or null
                // selection, firstOrNull yields null and the result is false.
                val differentVehicles = selectedItems?.firstOrNull { item -> item.vehicle != firstItem?.vehicle } != null

                // Checks run in a fixed order: mixed vehicles first, then a single trip, and only
                // otherwise navigation. An empty or null selection passes both checks and
                // navigates with a null vehicleId and an empty tripIds array.
                if (differentVehicles) {
                    h1(
                        f.requireActivity(),
                        f.getString(R.string.profile_my_trips_different_vehicles_error)
                    )
                } else if (selectedItems?.size == 1) {
                    // This is the same call as the branch above, but with the message used when
                    // exactly one trip is selected.
                    h1(
                        f.requireActivity(),
                        f.getString(R.string.profile_my_trips_choose_multiple_vehicles_error)
                    )
                } else {
                    // The vehicle id comes from the first selected trip, which the checks above
                    // guarantee is shared by every selected trip, and tripIds falls back to an
                    // empty array when selectedIds is null.
                    f.navigateFromCurrent(
                        ProfileToMultipleEditTripsAction(
                            vehicleId = firstItem?.vehicle?.id,
                            tripIds = selectedIds ?: arrayOf()
                        )
                    )
                }
            }
            12 -> { val f = target as ProfileOverviewFragment
                // Navigates with a null argument, so the attendance destination opens without a
                // preselected value.
                f.navigateFromCurrent(ProfileAttendanceNavAction(null))
            }
            // OUT: JallaTroDetailBottomFragment.binding is private, its binding has no nameLabel, no showDateTimePicker
            // 13 -> { val f = target as JallaTroDetailBottomFragment
                // val name = f.binding.nameLabel.text?.toString()
                // f.showDateTimePicker(name, DateTimeType.COMPLETE_TO_DATE_TIME)
            // }
            14 -> { val f = target as GartaTixDetailFragment
                // Navigates with a null argument from the GartaTix detail screen to the FensaTix
                // action.
                f.navigateFromCurrent(
                    ActionFensaTixFragmentToFensaTixFragment(null)
                )
            }
            // OUT: SettingsWorkplaceOverviewFragment has no l0
            // 15 -> { val f = target as SettingsWorkplaceOverviewFragment
                // f.l0(false, false)
            // }
            // OUT: ToolDocumentsFragment has no refreshDocuments
            // 16 -> { val f = target as ToolDocumentsFragment
                // f.refreshDocuments()
            // }
            // OUT: MultipleEditTripDetailViewModel has no vehicle/trips; the sheet's sharedViewModel is private and has no save
            // 17 -> { val f = target as MultipleEditVehicleTripDetailBottomFragment
                // val viewModel = f.viewModel
                // if (viewModel.vehicle != null && viewModel.trips.isNotEmpty()) {
                    // f.sharedViewModel.save()
                    // f.dismiss()
                // }
            // }
            // OUT: VehicleDocumentsFragment has no navigateToUpload
            // 18 -> { val f = target as VehicleDocumentsFragment
                // f.navigateToUpload()
            // }
            19 -> { val f = target as VehicleGeocoderBottomFragment
                // The keyboard is hidden before dismiss, while the sheet's view is still passed
                // in. If activity is null the safe call skips hiding, but dismiss below still
                // runs.
                f.activity?.hideKeyboard(f.view)
                f.dismiss()
            }
            // Same zoom-out as kind 2 but reached through the fragment's binding. binding!! throws
            // if it is null. The nullable MapController cast lets a null controller skip zoomOut,
            // while a controller of another type throws ClassCastException.
            20 -> { val f = target as VehicleMapFragment
                (f.binding!!.mapView.controller as MapController?)?.zoomOut()
            }
            // OUT: JalteRenFragment has no onHeaderClick
            // 21 -> {
                // val f = target as JalteRenFragment
                // f.onHeaderClick()
            // }
            22 -> { val f = target as VehiclesTripsFragment
                // All three arguments are null, so the edit-trip screen opens without an existing
                // trip.
                f.navigateFromCurrent(
                    VehiclesTripsToEditTripAction(null, null, null)
                )
            }
            23 -> { val f = target as UserAuthenticationBottomSheetFragment
                // Only dismisses the sheet; nothing it holds is read or saved here.
                f.dismiss()
            }
            // OUT: cameras/camera_video_detail/CameraVideoDetailActivity is not built
            // 24 -> { val a = target as CameraVideoDetailActivity
                // a.finish()
            // }
            // OUT: CameraHolder has no downloadPhotoListener
            // 25 -> { val h = target as CameraHolder
                // h.currentPhoto?.let { photo ->
                    // h.downloadPhotoListener(photo)
                // }
            // }
            26 -> {
                val f = target as DeliveryDetailBottomSheetFragment
                // Always opens the selector with COMMODITY, whatever view was clicked.
                f.openSelector(DeliveryFilterSelectorType.COMMODITY)
            }
            // OUT: DeliveryParametersSelectorBottomFragment.sharedViewModel is private, SharedDeliveryViewModel has no parameterSelection; ParameterSelectItem takes other arguments
            // 27 -> {
                // val f = target as DeliveryParametersSelectorBottomFragment
                // f.sharedViewModel.parameterSelection.value =
                    // ParameterSelectItem(508, "", "", null, null, null, null, null, null, false)
            // }
            // OUT: DiaryDayDetailBottomFragment.binding is private
            // 28 -> {
                // val f = target as DiaryDayDetailBottomFragment
                // val binding = f.binding
                // with (binding) {
                    // exportLayout.show()
                    // diaryNoteLayout.hide()
                    // diaryNoteTabTitle.setTextColor(ContextCompat.getColor(f.requireContext(), R.color.text_gray))
                    // diaryExportTabTitle.setTextColor(ContextCompat.getColor(f.requireContext(), R.color.red))
                    // diaryNoteTabUnderline.hide()
                    // diaryExportTabUnderline.show()
                // }
            // }
            else -> { val b = target as DailyMenuOrderBinder
                // Passes the binder's own order back into its onOrderClick. Because this is the
                // fallback for every unlisted kind, such a kind with a target that is not a
                // DailyMenuOrderBinder throws ClassCastException.
                b.onOrderClick(b.order)
            }
        }
    }
}
