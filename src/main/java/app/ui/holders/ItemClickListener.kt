package app.ui.holders

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import api.food.DailyMenuDay
import api.map.MapGeocodedLocation
import api.map.TripLocation
import api.tools.LatestMovementPerson
import app.api.models.Document
import app.attendance.model.MonthAttendanceDayItem
import app.attendance.viewholders.AttendanceDayViewHolder
import app.barrier.WorkplaceBarrier
// OUT: import app.common.resource.AbsenceViews
import app.events.EventItem
import app.food2.FoodOrderViews
import app.locks.parameters.LockParametersViewHolder
import app.meal.options.MealQuantityItem
import app.model.subscription.SubscriptionDetail
// OUT: import app.overview.items.OverviewNormalEventItem
import app.overview.items.OverviewWorkplaceItem
import app.person.api.Person
import app.profile.ProfileAttendanceOptionViewHolder
import app.profile.overview.ProfileOverviewAttendanceButtonItem
import app.tools.detail.ActionToolDetailFragmentToMelmeLorFragment
import app.tools.group.ToolsGroup
import app.tools.model.IconItem
// OUT: import app.trip.MultipleEditTripsData
import app.trip.VehicleTrip
// OUT: import app.ui.adapter2.ExpandGroupViewHolder2
import app.ui.adapter2.LendToolViewHolder
import app.ui.binding.MealQuantityBinding
import app.ui.binding.SwitchableRootBinding
// OUT: import app.ui.binding.WeatherFragmentBinding
import app.ui.itemholder.ClickableItemHolder
import app.ui.people.PersonViewHolder
import app.ui.viewholder.ExpandGroupViewHolder
import app.vehicle.VehicleOption
// the option holder is vehiclelist's VehicleViewHolder, the delivery vehicle holder app.vehicles.list's
import vehiclelist.VehicleViewHolder
import app.vehicles.list.VehicleViewHolder as DeliveryVehicleViewHolder
import app.workplace.persons2.WorkplacePerson
import adapters.WorkplaceListViewHolder
import app.adapter.events.EventViewHolder
import documents.list.DocumentListAdapter
import profile.api.MyPlannedAbsence
import profile.api.Profile
import ui.documents.DocumentGroup
import com.lorsano.app.services.delivery.model.Vehicle
import com.lorsano.app.services.security_tours.model.GartaTixDetail
import com.lorsano.app.services.tools.model.Tool
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.documents.document_detail.DocumentDetailBottomFragment
import com.lorsano.app.ui.app.person.tools.list.holders.ToolToConfirmHolder
import com.lorsano.app.ui.app.profile.food_overview.ProfileFoodOverviewInitTab
import com.lorsano.app.ui.app.profile.overview.ProfileOverviewFragment
import com.lorsano.app.ui.app.security_tours.detail.GartaTixDetailFragment
import com.lorsano.app.ui.app.tools.tool_detail.ToolDetailFragment
import com.lorsano.app.ui.app.vehicle.multiple_edit_trip_detail.MultipleEditVehicleTripDetailBottomFragment
import com.lorsano.app.ui.app.workplace_detail.cameras.list.holders.CameraHolder
import com.lorsano.app.ui.app.workplace_detail.food.food_order.new_order.FoodOrderBottomFragment
import com.lorsano.app.utils.dialPhone
import com.lorsano.app.utils.getGroupContext
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.show
import f7.ActionSelectDocumentFragmentToPhotoDetailActivity
import sytetor.EventHolder
import holders.DailyMenuDayViewHolder
import jalteren.JalteRenAdapter
import app.ui.person.PersonItemViewHolder
import app.profile.actions.ProfileFoodOverviewNavAction
import app.profile.actions.WorkplaceFoodOverviewNavAction
// OUT: import ralmeria.TripLocationViewHolder

// Shared click listener: [kind] selects the handler, [target] and [argument] are the values it works on.
class ItemClickListener(
    val kind: Int,
    val target: Any,
    val argument: Any?,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Each kind fixes the runtime types of target and argument; a mismatched pair fails with
        // ClassCastException on click.
        when (kind) {
            0 -> {
                val holder = target as LocationViewHolder
                val geocodedLocationObject = argument as MapGeocodedLocation
                holder.onItemClickListener(geocodedLocationObject) // geocoded location item click
            }
            1 -> {
                val adapter = target as DocumentListAdapter
                val document = argument as Document
                adapter.onDocumentDownloadClick(document)
            }
            2 -> {
                val bottomFragment = target as DocumentDetailBottomFragment
                // A null photo URL is passed on to the navigation action as an empty string.
                val photoUrl = argument as String?
                val action = ActionSelectDocumentFragmentToPhotoDetailActivity(
                    photoUrl ?: "",
                )
                bottomFragment.navigateTo(action)
            }
            3 -> {
                val holder = target as EventHolder
                val event = argument as EventItem
                // Requests the opposite of the event's current top flag.
                holder.onSetTopClickListener(event, !event.isTop)
            }
            4 -> {
                val group = target as DocumentGroup
                val holder = argument as ExpandGroupViewHolder
                // The flag is flipped before bind so the holder redraws with the new state, then
                // the listener sees the updated group.
                group.expanded = !group.expanded
                holder.bind(group)
                holder.onExpandGroupClickListener(group)
            }
            // OUT: OverviewNormalEventItem exists nowhere
            // 5 -> {
            //     val holder = target as EventViewHolder
            //     val item = argument as OverviewNormalEventItem
            //     holder.onEventReadClickListener(item.eventId)
            // }
            6 -> {
                val holder = target as WorkplaceListViewHolder
                val item = argument as OverviewWorkplaceItem
                holder.onWorkplaceDeliveryClick(item.id)
            }
            7 -> {
                val holder = target as PersonItemViewHolder
                val person = argument as Person
                holder.onPersonItemClickListener(person.id)
            }
            8 -> {
                val holder = target as ToolToConfirmHolder
                val toolItem = argument as IconItem
                holder.onToolItemClicked(toolItem.identifier)
            }
            9 -> {
                val holder = target as AttendanceDayViewHolder
                val dayItem = argument as MonthAttendanceDayItem
                holder.onDayItemClickListener(dayItem)
            }
            // OUT: JalteRenAdapter has no bind
            // 10 -> {
            //     val vehicleTrip = target as VehicleTrip
            //     val adapter = argument as JalteRenAdapter
            //     // Selection toggles in place on the trip and the adapter rebinds it to show the
            //     // change.
            //     vehicleTrip.isSelected = !vehicleTrip.isSelected
            //     adapter.bind(vehicleTrip)
            // }
            11 -> {
                val restaurant = target as Profile.LatestRestaurant
                val fragment = argument as ProfileOverviewFragment
                // A blank workplace id falls back to the profile's own food overview on the
                // my-orders tab.
                if (restaurant.workplaceId.isNotBlank()) {
                    val action = WorkplaceFoodOverviewNavAction(restaurant.workplaceId, null, null)
                    fragment.navigateFromCurrent(action)
                } else {
                    val action =
                        ProfileFoodOverviewNavAction(ProfileFoodOverviewInitTab.MY_ORDERS)
                    fragment.navigateFromCurrent(action)
                }
            }
            // the holder's itemClickListener is its onItemClickListener
            12 -> {
                val holder = target as ProfileAttendanceOptionViewHolder
                val item = argument as ProfileOverviewAttendanceButtonItem
                holder.onItemClickListener(item.optionType)
            }
            13 -> {
                val holder = target as ClickableItemHolder
                val absence = argument as MyPlannedAbsence
                holder.onItemClickListener(absence)
            }
            // OUT: GartaTixDetailFragment has no f0 (an R8 name; its own assistant row dials through startActivity)
            // 14 -> {
            //     val fragment = target as GartaTixDetailFragment
            //     val item = argument as GartaTixDetail
            //     // Dials the assistant number from the security tour detail.
            //     fragment.f0().dialPhone(item.assistantPhoneNumber)
            // }
            // OUT: ExpandGroupViewHolder2 exists nowhere
            // 15 -> {
            //     val group = target as ToolsGroup
            //     val holder = argument as ExpandGroupViewHolder2
            //     // Same order as kind 4: flip, rebind, then notify.
            //     group.expanded = !group.expanded
            //     holder.bind(group)
            //     holder.onExpandGroupClickListener(group)
            // }
            16 -> {
                val holder = target as LendToolViewHolder
                val tool = argument as Tool
                // Assumes the tool has a latest movement with a person.
                holder.onPersonClick(tool.latestMovement!!.person!!.getId())
            }
            17 -> {
                val person = target as LatestMovementPerson
                val fragment = argument as ToolDetailFragment
                val action =
                    ActionToolDetailFragmentToMelmeLorFragment(null, person.getId())
                fragment.navigateFromCurrent(action)
            }
            // OUT: MultipleEditTripsData exists nowhere
            // 18 -> {
            //     val fragment = target as MultipleEditVehicleTripDetailBottomFragment
            //     val data = argument as MultipleEditTripsData
            //     with(fragment.binding) {
            //         // The binding is asserted non-null; a click after the view is destroyed
            //         // throws. The total is recomputed after the odometer end is reset to its
            //         // default.
            //         this!!.odometerEndInput.setText(data.odometerEndDefault)
            //         fragment.updateTotalDistance()
            //     }
            // }
            // OUT: TripLocationViewHolder exists nowhere
            // 19 -> {
            //     val holder = target as TripLocationViewHolder
            //     val tripLocation = argument as TripLocation
            //     holder.onLocationClickListener(tripLocation)
            // }
            20 -> {
                val holder = target as VehicleViewHolder
                val vehicle = argument as VehicleOption
                holder.onItemClickListener(vehicle)
            }
            // OUT: WeatherFragmentBinding exists nowhere
            // 21 -> {
            //     val binding = target as WeatherFragmentBinding
            //     val currentBinding = argument as WeatherFragmentBinding
            //     // Label visibility is the expanded state; a visible label means this click
            //     // collapses the panel.
            //     val isVisible = binding.meteodataLabelLayout.isVisible
            //     val meteodataValueLayout = binding.meteodataValueLayout
            //     val backgroundView = binding.backgroundView
            //     val arrowIcon = binding.arrowIcon
            //     if (isVisible) {
            //         arrowIcon.setImageResource(R.drawable.ic_streamline_icon_arrow_down_1)
            //         backgroundView.setBackgroundColor(
            //             ContextCompat.getColor(
            //                 currentBinding.root.getGroupContext(), R.color.transparent
            //             )
            //         )
            //         binding.meteodataLabelLayout.hide()
            //         meteodataValueLayout.hide()
            //     } else {
            //         arrowIcon.setImageResource(R.drawable.ic_streamline_icon_arrow_up_1)
            //         backgroundView.setBackgroundColor(
            //             ContextCompat.getColor(
            //                 currentBinding.root.getGroupContext(), R.color.light_gray1
            //             )
            //         )
            //         binding.meteodataLabelLayout.show()
            //         meteodataValueLayout.show()
            //     }
            // }
            // OUT: AbsenceViews exists nowhere; SwitchableRootBinding has no expandIcon; no transitsLayout
            // 22 -> {
            //     val barrier = target as WorkplaceBarrier
            //     val binding = argument as SwitchableRootBinding

            //     // The new state is the inverse of the barrier's flag; icon and transit list follow
            //     // it, then the flag is stored.
            //     val show = !barrier.isExpanded
            //     (binding.expandIcon as ImageView).setImageResource(AbsenceViews.getTrendArrowIcon(show))
            //     (binding.transitsLayout as LinearLayout).isVisible = show
            //     barrier.isExpanded = show
            // }
            23 -> {
                val holder = target as CameraHolder
                // element type is the one CameraHolder.showPhoto expects
                val photos = argument as List<Nothing>
                holder.showPhoto(4, photos)
            }
            24 -> {
                val holder = target as DeliveryVehicleViewHolder
                val vehicle = argument as Vehicle
                holder.onEditClickListener(vehicle)
            }
            25 -> {
                val fragment = target as FoodOrderBottomFragment
                val mealsLayout = argument as ViewGroup
                FoodOrderViews.toggleMealsVisibility(
                    fragment,
                    v!!,
                    mealsLayout,
                    fragment.mainMealLayouts,
                    fragment.optionViews
                )
            }
            // OUT: MealQuantityBinding has no mealButtons; MealQuantityItem.meal and onQuantityChange are private
            // 26 -> {
            //     val binding = target as MealQuantityBinding
            //     val item = argument as MealQuantityItem
            //     with(binding.mealButtons) {
            //         // Throws NumberFormatException if the quantity text is not a whole number.
            //         var quantity = quantityText.text.toString().toLong()
            //         // Quantity never drops below 1: at 2 it becomes 1, at 1 nothing changes and no
            //         // callback fires.
            //         if (quantity > 1) {
            //             quantityText.setText((--quantity).toString())
            //             item.onQuantityChange(item.meal, quantity)
            //         }
            //     }
            // }
            27 -> {
                // the holder's onItemClickListener is its onDayClick
                val holder = target as DailyMenuDayViewHolder
                val item = argument as DailyMenuDay
                holder.onDayClick(item)
            }
            28 -> {
                val holder = target as PersonViewHolder
                val item = argument as WorkplacePerson
                holder.onItemSelectedListener(item)
            }
            else -> {
                // Any kind not listed above, including negatives and values over 28, is treated as
                // the lock parameters case.
                val holder = target as LockParametersViewHolder
                val item = argument as SubscriptionDetail

                holder.onClickListener(item.id)
            }
        }
    }
}
