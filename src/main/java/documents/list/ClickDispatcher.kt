/*
 * Turns one click into one of many UI actions, chosen by the integer action code given at
 * construction. The target and payload are held as untyped values and cast inside onClick to the
 * types the chosen branch expects, so each listener must be built with a matching trio: a
 * mismatched code, target or payload throws ClassCastException only when the view is clicked. Any
 * code with no branch of its own, including negative ones, falls into the email branch. The
 * dispatcher keeps no state of its own; branches that toggle a flag change the target object
 * itself.
 */
package documents.list

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import app.api.models.Document
import app.events.EventItem
import app.events.detail.EventDetail
import sytetor.ExpandableEventHolder
import eventdetail.ActionEventDetailBottomFragmentToWorkplaceEventsFragment
import app.model.subscription.SubscriptionDetail
import app.person.api.Person
import profile.api.PlannedAbsenceApprovedInfo
import profile.api.ProfileHeader
import api.tools.ToolLatestDetectionLocation
// OUT: exists nowhere (case 15): import app.trip.MultipleEditTripsData
import app.ui.adapter2.LendToolViewHolder
import app.ui.common.ProfileDetailFragment
import app.ui.details.ExpandGroupViewHolder
import app.ui.viewholder.OhsRestrictionViewHolder
import app.ui.person.PersonItemViewHolder
import app.ui.binding.MealQuantityBinding
import api.document.OhsDocumentToFill
import app.adapter.tools.ToolViewHolder
import app.attendance.viewholders.AttendanceDayViewHolder
import app.attendance.model.MonthAttendanceDayItem
import app.locks.parameters.LockParametersViewHolder
import app.meal.options.MealQuantityItem
// OUT: exists nowhere (case 16): import app.vehicle.LocationItem
import app.vehicles.list.VehicleViewHolder
import app.workplace.persons2.WorkplacePersonGroup
import app.workplace.vehicles2.WorkplaceVehicleGroup
import adapters.WorkplaceListViewHolder
import app.overview.items.OverviewWorkplaceItem
import app.api.dto.TypeVehicleTag
import app.location.LocationViewHolder
import ui.selection.CheckableViewHolder
import records.duty.RecordDuty
import options.OptionViewHolder
import com.lorsano.app.services.cameras.model.Camera
import com.lorsano.app.services.delivery.model.Vehicle
import com.lorsano.app.services.tools.model.Tool
import com.lorsano.app.ui.app.documents.document_detail.DocumentDetailBottomFragment
import com.lorsano.app.ui.app.documents.list.GroupedDocumentsAdapter
import com.lorsano.app.ui.app.events.event_detail_bottom_fragment.EventDetailBottomFragment
import com.lorsano.app.ui.app.tools.tool_detail.ToolDetailFragment
import com.lorsano.app.ui.app.vehicle.multiple_edit_trip_detail.MultipleEditVehicleTripDetailBottomFragment
import com.lorsano.app.ui.app.workplace_detail.cameras.list.holders.CameraHolder
import com.lorsano.app.ui.app.workplace_detail.persons.list.holders.WorkplacePersonGroupHolder
import com.lorsano.app.ui.base.BasePersonDetailFragment
import com.lorsano.app.utils.dialPhone
import com.lorsano.app.utils.openMap
import com.lorsano.app.utils.loadProfilePhoto
import com.lorsano.app.utils.sendEmail
import com.lorsano.app.utils.sendSms
import f7.ActionSelectDocumentFragmentToPhotoDetailActivity

class ClickDispatcher(
    val action: Int,
    val target: Any,
    val payload: Any?
) : View.OnClickListener {
    /**
     * The view argument is never read, so one instance behaves the same whatever view it is
     * attached to.
     */
    override fun onClick(view: View?) {
        when (action) {
            // Code 0 hands the clicked Document back to the adapter's share callback, as the
            // document rows set it up.
            0 -> (target as DocumentListAdapter).onDocumentShareClick((payload as Document))
            // A null payload becomes an empty string before the navigation action is built, so the
            // navigation arguments always get a non-null String.
            1 -> (target as DocumentDetailBottomFragment).navigateTo(
                ActionSelectDocumentFragmentToPhotoDetailActivity(
                    (payload as String?) ?: ""
                )
            )
            // The position is read from the holder at click time, not when the listener was made,
            // so it follows later moves of the row; the target is an unchecked cast to a function
            // type.
            2 -> {
                (target as (Int) -> Unit).invoke(
                    (payload as GroupedDocumentsAdapter.UnitViewHolder).adapterPosition
                )
            }
            3 -> {
                // Only the event's workplaceId is passed on; the two trailing navigation arguments
                // are left null.
                val event = (target as EventDetail)
                (payload as EventDetailBottomFragment).navigateIfOnThisFragment(
                    ActionEventDetailBottomFragmentToWorkplaceEventsFragment(
                        event.workplaceId,
                        null,
                        null
                    )
                )
            }
            // Here the payload is the ready-made NavDirections, so the target fragment only
            // decides whether it may navigate.
            4 -> {
                (target as EventDetailBottomFragment).navigateIfOnThisFragment((payload as NavDirections))
            }
            5 -> {
                // The expanded flag is flipped before any rebinding, so the expand section,
                // background and parent listener all see the new state; calling them in this order
                // keeps the row's look in step with the listener's notice.
                val event = (target as EventItem).also { it.expanded = !it.expanded }
                (payload as ExpandableEventHolder).apply {
                    bindExpandSection(event)
                    applyBackground(event)
                    onExpandEventParentClickListener(event)
                }
            }
            6 -> (target as OhsRestrictionViewHolder).onDetailClickListener((payload as OhsDocumentToFill).id)
            7 -> (target as WorkplaceListViewHolder).onWorkplaceClick((payload as OverviewWorkplaceItem).id)
            8 -> {
                // The Context is taken from the holder's bound root view, because the dialer
                // helper needs one and the holder is not itself a Context.
                val context = (target as PersonItemViewHolder).binding.root.context
                // Dials the number in the person's mobil field.
                dialPhone(context, (payload as Person).mobil)
            }
            9 -> (target as ToolViewHolder).onToolItemClicked((payload as String))
            10 -> (target as AttendanceDayViewHolder).onCopyAttendanceButtonClickListener(
                (payload as MonthAttendanceDayItem)
            )
            11 -> (target as OptionViewHolder).onItemClickListener(
                (payload as RecordDuty).id
            )
            // Code 12 is accepted on purpose so that such clicks do not fall through to the email
            // branch.
            12 -> {
                // Section clicks trigger no action
            }
            13 -> (target as LendToolViewHolder).onMovementClick((payload as Tool))
            14 -> {
                (target as ToolDetailFragment).apply {
                    (payload as ToolLatestDetectionLocation).apply {
                        // The coordinates go to openMap as strings, so a latitude of 50.08 is
                        // passed as "50.08", together with the location's description as a label.
                        openMap(
                            requireContext(),
                            latitude.toString(),
                            longitude.toString(),
                            description
                        )
                    }
                }
            }
            // OUT: app.trip.MultipleEditTripsData exists nowhere
            // 15 -> (target as MultipleEditVehicleTripDetailBottomFragment).apply {
            //     (payload as MultipleEditTripsData).apply {
            //         // The start odometer is reset to its default, then the total is recomputed so
            //         // it matches the new start value.
            //         binding.odometerStart.setText(odometerStartDefault)
            //         updateTotalDistance()
            //     }
            // }
            // OUT: app.vehicle.LocationItem exists nowhere
            // 16 -> (target as LocationViewHolder).onItemClick((payload as LocationItem))
            // OUT: CameraHolder has no liveButtonListener
            // 17 -> (target as CameraHolder).liveButtonListener((payload as Camera))
            // The whole camera list goes to showPhoto along with the fixed first argument.
            // OUT: CameraHolder has no showPhoto
            // 18 -> (target as CameraHolder).showPhoto(3, (payload as List<Camera>))
            19 -> (target as VehicleViewHolder).onItemSelectedListener((payload as Vehicle))
            20 -> {
                (target as TypeVehicleTag).apply {
                    // The tag's selected flag is flipped in place, then the checkable holder is
                    // rebound with the same tag so its checked look matches.
                    selected = !selected
                    (payload as CheckableViewHolder).bind((target as TypeVehicleTag))
                }
            }
            // OUT: MealQuantityBinding has no buttons; MealQuantityItem's meal and onQuantityChange are private
            // 21 -> {
            //     (target as MealQuantityBinding).buttons.run {
            //         // The current field text is parsed as a Long and raised by one, so "2" becomes
            //         // 3. Text that is empty or not a number throws NumberFormatException before
            //         // the field or the callback changes.
            //         quantity.text.toString().toLong().inc().let {
            //             // The field is updated before onQuantityChange, so the callback gets the
            //             // same value the user now sees.
            //             quantity.setText(it.toString())
            //             (payload as MealQuantityItem).run {
            //                 onQuantityChange(meal, it)
            //             }
            //         }
            //     }
            // }
            22 -> {
                (target as WorkplacePersonGroup).apply {
                    // Flipping expanded before bind lets the holder draw the new state; the group
                    // listener is told afterwards, with the same group object.
                    expanded = !expanded
                    (payload as WorkplacePersonGroupHolder).apply {
                        bind((target as WorkplacePersonGroup))
                        onExpandGroupClickListener((target as WorkplacePersonGroup))
                    }
                }
            }
            // The subscription's id and typeEventName are passed separately, so the holder's
            // listener does not need the whole detail object.
            23 -> (target as LockParametersViewHolder).run {
                (payload as SubscriptionDetail).apply {
                    onParametersClickListener(id, typeEventName)
                }
            }
            24 -> {
                (target as WorkplaceVehicleGroup).apply {
                    // As with person groups, the vehicle group's expanded flag is flipped first,
                    // then the holder rebinds and notifies its listener.
                    expanded = !expanded
                    (payload as ExpandGroupViewHolder).apply {
                        bind((target as WorkplaceVehicleGroup))
                        onExpandGroupClickListener((target as WorkplaceVehicleGroup))
                    }
                }
            }
            25 -> {
                with(target as BasePersonDetailFragment) {
                    // The payload must be a non-null String here, or the cast throws before any
                    // SMS intent is made.
                    sendSms(requireContext(), payload as String)
                }
            }
            26 -> (target as ProfileDetailFragment).apply {
                (payload as ProfileHeader).apply {
                    // The person's photo value is turned into a string before loading, and the
                    // fragment's Context is used for the load.
                    loadProfilePhoto(requireContext(), person.personPhoto.toString())
                }
            }
            else -> {
                // Every code without its own branch lands here and needs approved-absence person
                // details as payload and a Fragment as target.
                val data = payload as PlannedAbsenceApprovedInfo.ApprovedPersonDetails
                sendEmail((target as Fragment).requireContext(), data.email)
            }
        }
    }
}
