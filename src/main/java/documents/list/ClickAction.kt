package documents.list

import android.view.View
import android.view.ViewGroup
import android.widget.Switch
// OUT: exists nowhere (case 3): import approvals.ApprovedInfoDetail
import app.attendance.model.MonthAttendanceDaySubItem
import app.attendance.viewholders.SubItemViewHolder
import api.cameras.CameraOption
import app.cameras.CameraViewHolder
import com.lorsano.app.services.cameras.model.Camera
import com.lorsano.app.services.selector_options.ParametersSelectorOption
import com.lorsano.app.services.tools.model.Tool
import com.lorsano.app.ui.app.documents.document_detail.DocumentDetailBottomFragment
import com.lorsano.app.ui.app.events.event_detail_bottom_fragment.EventDetailBottomFragment
import com.lorsano.app.ui.app.vehicle.trip_detail.VehicleTripDetailBottomFragment
import com.lorsano.app.ui.app.workplace_detail.cameras.list.holders.CameraHolder
import com.lorsano.app.ui.app.workplace_detail.food.food_order.cancel_order.CancelOrderBottomFragment
import com.lorsano.app.ui.app.workplace_detail.food.food_order.new_order.FoodOrderBottomFragment
import com.lorsano.app.ui.app.workplace_detail.phone_permits.list.view_holders.PhonePermitViewHolder
import com.lorsano.app.ui.app.workplace_detail.workplace_overview.workplace_overview_locks_row.GuardLockState
import com.lorsano.app.ui.base.BasePersonDetailFragment
import com.lorsano.app.utils.openMap
import com.lorsano.app.utils.sendEmail
import app.dailymenu.ui.DailyMenuOrderViewHolder
// OUT: case 22 takes the binder's own binding: import app.ui.binding.AlarmControllerBinding
import databinding.FragmentWorkplaceDetailLockEvacuationControllerViewBinding
import sytetor.EventHolder
import sytetor.NestedEventHolder
import app.events.EventChildItem
import app.events.EventItem
import api.food.OverviewRestaurant
import app.workplace.lock.EvacuationLockRowBinder
import app.api.models.Document
// OUT: exists nowhere (case 2): import models.DocumentItem
import app.myorders.items.OrderItem
import api.document.OhsDocument
import app.adapter.events.EventViewHolder
// OUT: exists nowhere (case 7): import app.overview.items.OverviewNormalEventItem
import o8.ParameterOptionViewHolder
import app.ui.people.PersonViewHolder
import app.person.api.Person
import app.api.dto.PhonePermit
// OUT: not built (case 8): import ui.restaurant.OverviewRestaurantViewHolder
import app.workplace.selector.GalriTixItem
import app.ui.adapter2.LendToolViewHolder
// OUT: exists nowhere (case 13): import tripdetail.ActionTripDetailToNextTripArgs
import app.documents.upload.DocumentsAdapter
import vehicle.VehicleInfoItem
import camerarow.CameraPresenter
import app.workplace.persons2.WorkplacePerson
import galritix.GalriTixViewHolder
import app.workplace.vehicles2.WorkplaceVehicle

/**
 * Shared click listener: [kind] selects the action that is run on [target] with [payload].
 */
class ClickAction(
    private val kind: Int,
    private val target: Any,
    private val payload: Any,
) : View.OnClickListener {

    /**
     * Each kind expects one exact target/payload pairing. A mismatch fails with ClassCastException
     * at the cast, before any action runs.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val adapter = target as DocumentListAdapter
                val item = payload as Document
                adapter.onDocumentClick.invoke(item)
            }
            1 -> {
                val f = target as DocumentDetailBottomFragment
                val document = payload as Document
                // The coordinates are force-unwrapped, so a document without a latitude or
                // longitude throws here.
                f.requireActivity().openMap(
                    document.location!!.latitude!!,
                    document.location!!.longitude!!,
                    document.location!!.description
                )
            }
            // OUT: models.DocumentItem exists nowhere and DocumentsAdapter's UploadItem has no id
            // 2 -> {
            //     val adapter = target as DocumentsAdapter
            //     val item = payload as DocumentItem
            //     // The match is by id rather than by object equality. Only the first item with that
            //     // id is removed.
            //     var found: DocumentItem? = null
            //     for (x in adapter.items) {
            //         if (x.id == item.id) {
            //             found = x
            //             break
            //         }
            //     }
            //     // onOpen and the redraw happen only when something was actually removed.
            //     if (found != null) {
            //         adapter.items.remove(found)
            //         adapter.onOpen.invoke()
            //         adapter.notifyDataSetChanged()
            //     }
            //     // This runs even when no match was found, so an already empty list still triggers
            //     // onRemove.
            //     if (adapter.items.isEmpty()) {
            //         adapter.onRemove.invoke()
            //     }
            // }
            // OUT: approvals.ApprovedInfoDetail and EventDetailBottomFragment.declinePlannedAbsence exist nowhere
            // 3 -> {
            //     val f = target as EventDetailBottomFragment
            //     val detail = payload as ApprovedInfoDetail
            //     f.declinePlannedAbsence(detail)
            // }
            4 -> {
                val holder = target as NestedEventHolder
                val event = payload as EventChildItem
                holder.onClickListener.invoke(event)
            }
            5 -> {
                val holder = target as EventHolder
                val event = payload as EventItem
                holder.onClickListener.invoke(event)
            }
            // OUT: DetailNavigableViewHolder exists nowhere
            // 6 -> {
            //     val holder = target as DetailNavigableViewHolder
            //     val doc = payload as OhsDocument
            //     // The document is opened by its export URL, with its name passed alongside.
            //     holder.onClickListener.openDocument(doc.exportUrl, doc.documentName)
            // }
            // OUT: app.overview.items.OverviewNormalEventItem exists nowhere
            // 7 -> {
            //     val holder = target as EventViewHolder
            //     val item = payload as OverviewNormalEventItem
            //     // Only the event id is passed on, not the whole item.
            //     holder.onEventClickListener.invoke(item.eventId)
            // }
            // OUT: ui.restaurant.OverviewRestaurantViewHolder is not built (api.food.OverviewRestaurant, the other version's)
            // 8 -> {
            //     val holder = target as OverviewRestaurantViewHolder
            //     val restaurant = payload as OverviewRestaurant
            //     holder.onRestaurantClickListener.invoke(restaurant)
            // }
            9 -> {
                val holder = target as ParameterOptionViewHolder
                val option = payload as ParametersSelectorOption
                holder.onOptionItemClickListener.invoke(option)
            }
            10 -> {
                val holder = target as SubItemViewHolder
                val item = payload as MonthAttendanceDaySubItem
                // Only the day of the sub-item reaches the listener.
                holder.onSubItemClickListener.invoke(item.day)
            }
            11 -> {
                val holder = target as DailyMenuOrderViewHolder
                val item = payload as OrderItem
                // The listener receives the wrapped order, not the OrderItem.
                holder.onOrderItemClicked.invoke(item.order)
            }
            12 -> {
                val holder = target as LendToolViewHolder
                val item = payload as Tool
                holder.onLendConfirmClick.invoke(item)
                // The confirm layout is hidden only after the lend callback has returned.
                holder.binding.ConfirmationLayout.visibility = View.GONE
            }
            // OUT: tripdetail.ActionTripDetailToNextTripArgs exists nowhere; VehicleTripDetailBottomFragment.navigateSafely is private
            // 13 -> {
            //     val f = target as VehicleTripDetailBottomFragment
            //     val nextTripId = payload as String
            //     // The trip's vehicle comes from the fragment's view model. Only the next trip id
            //     // comes from the payload.
            //     val directions = ActionTripDetailToNextTripArgs(
            //         f.viewModel.vehicleId,
            //         nextTripId,
            //         true
            //     )
            //     // navigateSafely is used in place of a direct navigation call.
            //     f.navigateSafely(directions)
            // }
            14 -> {
                val holder = target as VehicleInfoItem
                val vehicle = payload as WorkplaceVehicle
                holder.onVehicleLatestTripClickListener.invoke(vehicle.id)
            }
            // OUT: CameraHolder has no showPhoto
            // 15 -> {
            //     val holder = target as CameraHolder
            //     val photos = payload as List<*>
            //     holder.showPhoto(1, photos)
            // }
            // OUT: CancelOrderBottomFragment has no toggleMealsVisibility
            // 16 -> {
            //     val f = target as CancelOrderBottomFragment
            //     val layout = payload as ViewGroup
            //     // The clicked view is passed along with the layout, so the fragment knows which
            //     // toggle was tapped.
            //     f.toggleMealsVisibility(view, layout, f.mainMealRows, f.rowViews)
            // }
            // OUT: FoodOrderBottomFragment has no toggleMealsVisibility, mainMealLayouts or optionViews
            // 17 -> {
            //     val f = target as FoodOrderBottomFragment
            //     val layout = payload as ViewGroup
            //     f.toggleMealsVisibility(view, layout, f.mainMealLayouts, f.optionViews)
            // }
            18 -> {
                val holder = target as PersonViewHolder
                val person = payload as WorkplacePerson
                holder.onPersonApproveListener.invoke(person)
            }
            19 -> {
                val holder = target as PhonePermitViewHolder
                val permit = payload as PhonePermit
                holder.onShowPermitLogsClickListener.invoke(permit)
            }
            20 -> {
                val holder = target as CameraViewHolder
                val camera = payload as CameraOption
                holder.onItemClickListener.invoke(camera)
            }
            21 -> {
                val presenter = target as CameraPresenter
                val item = payload as Camera
                presenter.onCameraClick.invoke(item)
            }
            22 -> {
                val binder = target as EvacuationLockRowBinder
                val binding = payload as FragmentWorkplaceDetailLockEvacuationControllerViewBinding
                val lockDetail = binder.lockDetail
                val id = lockDetail.id
                val type = lockDetail.type
                // The clicked view must be a Switch. A Switch toggles before its click listener
                // runs, so isChecked already holds the state the user chose.
                val state = if ((view as Switch).isChecked) GuardLockState.GUARDED else GuardLockState.NOT_GUARDED
                binder.onLockChanged(id, type, state)
                // The switch is disabled right after the change request, which blocks further
                // toggles on that row.
                EvacuationLockRowBinder.disableEvacuationSwitch(binding)
            }
            23 -> {
                val holder = target as GalriTixViewHolder
                val item = payload as GalriTixItem
                holder.onWorkplaceSelected.invoke(item)
            }
            else -> {
                // Every kind not matched above lands here, including negative or out-of-range
                // values, and must come with a BasePersonDetailFragment and a Person.
                val f = target as BasePersonDetailFragment
                val person = payload as Person
                f.requireActivity().sendEmail(person.email)
            }
        }
    }
}
