package app.click

import app.datepicker.result.DatePickerSelectedResult
import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import com.lorsano.app.UpdateDialogActivity
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.central_map.map_geocoder.MapGeocoderBottomFragment
import com.lorsano.app.ui.app.date_picker.DatePickerBottomFragment
import com.lorsano.app.ui.app.date_picker.model.DatePickerUserSelection
import com.lorsano.app.ui.app.date_picker.model.LastDatePickerSelection
import com.lorsano.app.ui.app.documents.document_detail.DocumentDetailBottomFragment
import com.lorsano.app.ui.app.documents.document_share.DocumentShareBottomFragment
import com.lorsano.app.ui.app.documents.document_tags.DocumentTagsBottomFragment
import com.lorsano.app.ui.app.overview.overview_workplace_detail_bottom_fragment.OverviewWorkplaceDetailBottomFragment
import com.lorsano.app.ui.app.person.person_map.PersonMapFragment
import com.lorsano.app.ui.app.photo_picker.RalroLiaBottomFragment
import com.lorsano.app.ui.app.profile.attendance.add_attendance_bottom_fragment.AddAttendanceBottomFragment
import com.lorsano.app.ui.app.profile.attendance.add_edit_planned_absence.AddEditPlannedAbsenceBottomFragment
import com.lorsano.app.ui.app.profile.attendance.edit_shift_attendance_bottom_fragment.rows.AttendanceActionRowView
import com.lorsano.app.ui.app.profile.choose_picture.ChoosePictureBottomFragment
import com.lorsano.app.ui.app.profile.food_overview.ProfileFoodOverviewFragment
import com.lorsano.app.ui.app.profile.my_trips.ProfileMyTripsFragment
import com.lorsano.app.ui.app.profile.overview.ProfileOverviewFragment
import com.lorsano.app.ui.app.security_tours.detail.GartaTixDetailFragment
import com.lorsano.app.ui.app.tools.tool_movement.ToolMovementBottomSheetFragment
import com.lorsano.app.ui.app.vehicle.vehicle_documents.VehicleDocumentsFragment
import com.lorsano.app.ui.app.workplace_detail.delivery.delivery_creation.DeliveryDetailBottomSheetFragment
import com.lorsano.app.ui.app.workplace_detail.license_plate_permits.add_license_plate_permit.AddLicensePlatePermitBottomFragment
import com.lorsano.app.ui.app.workplace_detail.phone_permits.add_phone_permit.AddPhonePermitBottomFragment
import com.lorsano.app.ui.app.workplace_detail.subscriptions.subscription_detail.SubscriptionDetailBottomFragment
import com.lorsano.app.ui.app.workplace_detail.subscriptions.subscription_parameters.MultipleSectionType
import com.lorsano.app.ui.app.workplace_detail.subscriptions.subscription_parameters.SubscriptionParametersBottomFragment
import com.lorsano.app.ui.app.workplace_detail.workplace_overview.WorkplaceOverviewFragment
import com.lorsano.app.ui.app.workplace_detail.workplace_overview.workplace_overview_locks_row.LockButtonView
import com.lorsano.app.ui.app.workplace_detail.workplace_overview.workplace_overview_locks_row.LockKuhnGateView
import com.lorsano.app.ui.app.workplace_detail.workplace_overview.workplace_overview_locks_row.LockTowerControlView
import com.lorsano.app.utils.SectionType
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.hideKeyboard
// OUT: import fh.SectionAdapterFactory (exists nowhere)
import app.overview.workplacedetail.OverviewWorkplaceDetailToWorkplaceOverviewAction
import app.workplace.widgets.PersonsWidgetDelegate
import org.osmdroid.views.MapController
import org.osmdroid.views.MapView
import org.threeten.bp.DateTimeUtils
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneId
// OUT: import app.common.resource.epochMillisToDateTime (exists nowhere)
// OUT: import app.common.resource.formatDateTime (exists nowhere)
import app.common.resource.resolveTheme
import app.api.dto2.ParameterSelectItem

/**
 * Click listener that runs one of several click actions on [target], chosen by [action].
 */
class ClickDispatcher2(@JvmField val action: Int, @JvmField val target: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        // The action value decides which type target is cast to. A mismatched pair throws
        // ClassCastException on click. Any value not listed below, 29 included, falls to the else
        // branch and is treated as a PersonsWidgetDelegate.
        when (action) {
            ID_0 -> { val t = target as UpdateDialogActivity; t.logoutManager.logout(true) }
            ID_1 -> {
                val fragment = target as MapGeocoderBottomFragment
                val activity = fragment.activity
                if (activity != null) {
                    // The keyboard is hidden only while the fragment is attached to an activity,
                    // but dismiss runs either way.
                    hideKeyboard(activity, fragment.view)
                }
                fragment.dismiss()
            }
            // OUT: DatePickerViewModel has no lastSelectionStorage/selectionOptions, its binding no rangeSpinner, DatePickerSharedViewModel no datePickerResult, the fragment no r0; epochMillisToDateTime/formatDateTime exist nowhere (another version of the date picker)
            // ID_2 -> {
                // val fragment = target as DatePickerBottomFragment
                // val selectedDates = fragment.binding!!.calendarView.selectedDates
                // // This needs at least one selected date, otherwise indexing throws. With a single
                // // selected date, the first and last are the same day, so from and to fall on one
                // // date.
                // val firstSelected = selectedDates[0]
                // val lastSelected = selectedDates[selectedDates.size - 1]
                // // Logs the selected range only when logging is enabled
                // if (logging.ErrorLog.loggerCount() > 0) {
                    // logging.ErrorLog.logger.d(
                        // "SELECTED RANGE " + formatDateTime(epochMillisToDateTime(firstSelected.time)) + " " +
                            // formatDateTime(epochMillisToDateTime(lastSelected.time))
                    // )
                // }
                // // Only hour and minute come from the pickers; the date comes from the calendar, in
                // // the device zone. For example, a first date of the 3rd with the pickers on 9 and
                // // 15 gives 09:15 on the 3rd, local time. Seconds are kept from the selected date
                // // value.
                // val from = DateTimeUtils.toInstant(firstSelected).atZone(ZoneId.systemDefault())
                    // .withHour(fragment.binding!!.hourFromNumberPicker.value)
                    // .withMinute(fragment.binding!!.minuteFromNumberPicker.value)
                // val to = DateTimeUtils.toInstant(lastSelected).atZone(ZoneId.systemDefault())
                    // .withHour(fragment.binding!!.hourToNumberPicker.value)
                    // .withMinute(fragment.binding!!.minuteToNumberPicker.value)
                // // The range is stored as epoch seconds before the result is published, so a later
                // // picker can restore the last selection.
                // fragment.viewModel.lastSelectionStorage.save(
                    // LastDatePickerSelection(from.toEpochSecond(), to.toEpochSecond())
                // )
                // // The spinner position indexes selectionOptions directly, so the spinner items
                // // must stay in the same order as that list.
                // val selectedItemPosition = fragment.binding!!.rangeSpinner.selectedItemPosition
                // val identifier = fragment.viewModel.selectionOptions[selectedItemPosition].identifier
                // val theme = resolveTheme(identifier, fragment.viewModel.datePickerInitValues.workplace)
                // // The result carries the zoned from/to values plus the chosen option identifier
                // // and its resolved theme. The fragment is closed only after it is posted.
                // fragment.sharedViewModel.datePickerResult.l(
                    // DatePickerSelectedResult(from, to, DatePickerUserSelection(identifier, theme))
                // )
                // fragment.r0()
            // }
            // OUT: DocumentDetailBottomFragment has no onUnitsSelectorClick
            // ID_3 -> { val t = target as DocumentDetailBottomFragment; t.onUnitsSelectorClick() }
            // OUT: DocumentShareBottomFragment has no onShareClick
            // ID_4 -> { val t = target as DocumentShareBottomFragment; DocumentShareBottomFragment.onShareClick(t) }
            // OUT: DocumentTagsBottomFragment's sharedViewModel is private and DocumentsViewState has no selectedTag; the sheet has no updateSelectedTag
            // ID_5 -> {
                // val fragment = target as DocumentTagsBottomFragment
                // // The shared selection and this fragment's own display are both cleared to null,
                // // so they stay in step.
                // fragment.sharedViewModel.selectedTag.l(null)
                // fragment.updateSelectedTag(null)
            // }
            ID_6 -> {
                val fragment = target as OverviewWorkplaceDetailBottomFragment
                val workplaceId = fragment.viewModel.workplaceId
                fragment.navigateTo(OverviewWorkplaceDetailToWorkplaceOverviewAction(workplaceId, false))
            }
            // OUT: PersonMapFragment's binding is private; osmdroid's MapController has no h() (an R8 name)
            // ID_7 -> {
                // val fragment = target as PersonMapFragment
                // // The map controller can be null here; in that case the click does nothing.
                // val controller = (fragment.binding!!.mapView as MapView).controller
                // if (controller != null) {
                    // (controller as MapController).h()
                // }
            // }
            // OUT: RalroLiaBottomFragment has no sharedViewModel
            // ID_8 -> {
                // val fragment = target as RalroLiaBottomFragment
                // // Publishes source 1 to the shared model first, then closes the picker.
                // fragment.sharedViewModel.selectedSource.l(1)
                // fragment.dismiss()
            // }
            // OUT: AddAttendanceBottomFragment's binding has no attendanceWarningsLayout
            // ID_9 -> {
                // val fragment = target as AddAttendanceBottomFragment
                // hide(fragment.binding!!.attendanceWarningsLayout.attendanceWarningLocation)
            // }
            ID_10 -> { val t = target as AddEditPlannedAbsenceBottomFragment; t.dismiss() }
            // OUT: AttendanceActionRowView's action is private and the row has no listener
            // ID_11 -> {
                // val row = target as AttendanceActionRowView
                // val rowAction = row.action
                // val time = rowAction.time
                // // LocalTime.parse expects two-digit hours, so a short value is left-padded with a
                // // zero. For example, "8:30" becomes "08:30", while "14:05" is passed through
                // // unchanged.
                // row.listener.onTimeClick(rowAction.id, LocalTime.parse(if (time.length < 5) "0$time" else time))
            // }
            // OUT: ChoosePictureBottomFragment has no onCameraClick
            // ID_12 -> { val t = target as ChoosePictureBottomFragment; ChoosePictureBottomFragment.onCameraClick(t) }
            // OUT: ProfileFoodOverviewFragment has no onHideMenusClick
            // ID_13 -> { val t = target as ProfileFoodOverviewFragment; t.onHideMenusClick() }
            // OUT: ProfileMyTripsFragment has no onScheduleVehicleMenuClick
            // ID_14 -> { val t = target as ProfileMyTripsFragment; ProfileMyTripsFragment.onScheduleVehicleMenuClick(t) }
            // OUT: ProfileOverviewFragment has no navigate
            // ID_15 -> {
                // val t = target as ProfileOverviewFragment
                // t.navigate(ActionOnlyNavDirections(R.id.actionProfileOverviewFragmentToProfileToolsFragment))
            // }
            // OUT: GartaTixDetailFragment has no binding/mapView; osmdroid's MapController has no g() (an R8 name)
            // ID_16 -> {
                // val fragment = target as GartaTixDetailFragment
                // // The controller is null-checked the same way as in the person map branch; with no
                // // controller, the click has no effect.
                // val controller = (fragment.binding!!.mapView as MapView).controller
                // if (controller != null) {
                    // (controller as MapController).g()
                // }
            // }
            // OUT: ToolMovementBottomSheetFragment has no onDateClick
            // ID_17 -> { val t = target as ToolMovementBottomSheetFragment; ToolMovementBottomSheetFragment.onDateClick(t) }
            // OUT: VehicleDocumentsFragment has no onAddClick
            // ID_18 -> { val t = target as VehicleDocumentsFragment; t.onAddClick() }
            // OUT: SharedDeliveryViewModel has no selectedItem, and the built ParameterSelectItem takes other fields
            // ID_19 -> {
                // val fragment = target as DeliveryDetailBottomSheetFragment
                // // Publishes a fixed item with id 508, empty strings and no optional fields to the
                // // shared model.
                // fragment.sharedViewModel.selectedItem.l(
                    // ParameterSelectItem(508, "", "", null, null, null, null, null, null, false)
                // )
            // }
            // OUT: AddLicensePlatePermitBottomFragment has no onFromClick
            // ID_20 -> { val t = target as AddLicensePlatePermitBottomFragment; t.onFromClick() }
            // OUT: AddPhonePermitBottomFragment has no onToClick
            // ID_21 -> { val t = target as AddPhonePermitBottomFragment; t.onToClick() }
            // OUT: SubscriptionDetailBottomFragment has no onMoreOptionsClick
            // ID_22 -> { val t = target as SubscriptionDetailBottomFragment; SubscriptionDetailBottomFragment.onMoreOptionsClick(t) }
            // OUT: SubscriptionParametersBottomFragment has no onSubItemClick
            // ID_23 -> { val t = target as SubscriptionParametersBottomFragment; t.onSubItemClick(MultipleSectionType.SECOND) }
            // OUT: WorkplaceOverviewFragment has no actionStarted or e0() (R8 names)
            // ID_24 -> {
                // val fragment = target as WorkplaceOverviewFragment
                // // The flag is set before the following call, so it is already true while that call
                // // runs.
                // fragment.actionStarted = true
                // androidx.activity.j_2.g1(fragment.e0())
            // }
            // OUT: the built LockButtonView has no lock; its onLockClick takes an id (another version of the row)
            // // onLockClick is optional; with no handler set, the click is ignored.
            // ID_25 -> { val t = target as LockButtonView; t.onLockClick?.invoke(t.lock) }
            // OUT: the built LockKuhnGateView/LockTowerControlView have no onLockClick or lock (another version of the row)
            // ID_26 -> { val t = target as LockKuhnGateView; t.onLockClick?.invoke(t.lock) }
            // // Unlike the other lock views, this one passes only the lock id, not the lock object.
            // ID_27 -> { val t = target as LockTowerControlView; t.onLockClick?.invoke(t.lock.id) }
            // OUT: fh.SectionAdapterFactory exists nowhere (sections.SectionAdapterFactory has onSectionClick, no onWidgetClickListener)
            // ID_28 -> { val t = target as SectionAdapterFactory; t.onWidgetClickListener(SectionType.PERSONS) }
            // OUT: PersonsWidgetDelegate has no onViewClickListener
            // else -> { val t = target as PersonsWidgetDelegate; t.onViewClickListener() }
        }
    }

    /**
     * These values are the action codes that listeners are created with. Each one must stay unique
     * and keep its number, or clicks will dispatch to the wrong branch.
     */
    private companion object {
        const val ID_0: Int = 0
        const val ID_1: Int = 1
        const val ID_2: Int = 2
        const val ID_3: Int = 3
        const val ID_4: Int = 4
        const val ID_5: Int = 5
        const val ID_6: Int = 6
        const val ID_7: Int = 7
        const val ID_8: Int = 8
        const val ID_9: Int = 9
        const val ID_10: Int = 10
        const val ID_11: Int = 11
        const val ID_12: Int = 12
        const val ID_13: Int = 13
        const val ID_14: Int = 14
        const val ID_15: Int = 15
        const val ID_16: Int = 16
        const val ID_17: Int = 17
        const val ID_18: Int = 18
        const val ID_19: Int = 19
        const val ID_20: Int = 20
        const val ID_21: Int = 21
        const val ID_22: Int = 22
        const val ID_23: Int = 23
        const val ID_24: Int = 24
        const val ID_25: Int = 25
        const val ID_26: Int = 26
        const val ID_27: Int = 27
        const val ID_28: Int = 28
    }
}
