package selrifen

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import api.document.OhsDocument
import api.food.OverviewRestaurant
import app.adapter.events.EventViewHolder
import app.api.dto.PhonePermit
import app.api.models.Document
import app.barrier.WorkplaceBarrier
import app.events.EventChildItem
import app.events.EventItem
import app.events.detail.EventDetail
import app.food2.FoodOrderViews
// OUT: exists nowhere: import app.overview.items.OverviewNormalEventItem
import app.person.api.Person
import app.jalrevio.PersonOptionViewHolder
import app.picker.PickerViewHolder
import app.trip.VehicleTrip
import app.ui.adapter2.LendToolViewHolder
// OUT: not built: import app.ui.people.PersonViewHolder
// OUT: not built: import ui.restaurant.OverviewRestaurantViewHolder
import ui.trip.TripViewHolder
import app.ui.viewholder.DetailNavigableViewHolder
import app.vehicle.DravoDexOption
import app.vehicle.SolroNor
import app.workplace.persons2.WorkplacePerson
import app.workplace.vehicles2.WorkplaceVehicle
import app.workplace.widgets.EventsWidgetDelegate
import camera.CamerasGroupViewHolder
import com.lorsano.app.services.cameras.model.Camera
import com.lorsano.app.services.cameras.model.CamerasGroup
import com.lorsano.app.services.documents.model.DocumentTag
import com.lorsano.app.services.map.model.MapUnit
import com.lorsano.app.services.tools.model.Tool
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.documents.document_detail.DocumentDetailBottomFragment
import com.lorsano.app.ui.app.documents.document_upload.DocumentsUploadBottomFragment
import com.lorsano.app.ui.app.events.event_detail_bottom_fragment.EventDetailBottomFragment
import com.lorsano.app.ui.app.workplace_detail.cameras.list.holders.CameraHolder
import com.lorsano.app.ui.app.workplace_detail.food.food_order.new_order.FoodOrderBottomFragment
import com.lorsano.app.ui.app.workplace_detail.phone_permits.list.view_holders.PhonePermitViewHolder
import com.lorsano.app.ui.base.BasePersonDetailFragment
import com.lorsano.app.ui.base.BaseToolFragment
import com.lorsano.app.utils.dialPhone
import com.lorsano.app.utils.downloadFileWithDefaults
import com.lorsano.app.utils.loadPhoto
import com.lorsano.app.utils.loadProfilePhoto
import com.google.android.material.chip.Chip
import documents.list.DocumentListAdapter
import documents.list.TagsAdapter
import sytetor.EventHolder
import sytetor.NestedEventHolder
// OUT: not built: import icons.getTrendArrowIcon
import media.holder.MediaViewHolder
import profile.api.PlannedAbsenceApprovedInfo
import vehicle.VehicleInfoItem
// OUT: exists nowhere: import jalteren.VehicleTripViewHolder

/**
 * Shared click listener; [type] selects the action, [owner] and [argument] are the objects it works on.
 */
class CallClickListener(
  private val type: Int,
  private val owner: Any,
  private val argument: Any
) : View.OnClickListener {
  override fun onClick(view: View) {
    // Each branch casts owner and argument to the types it expects, so a listener built with a
    // mismatched pair throws ClassCastException only when clicked.
    when (type) {
      0 -> {
        owner as MapUnitAdapter
        // The index must be read before removal, because afterwards indexOf can no longer find the
        // unit and notifyItemRemoved needs its old position.
        val index = owner.units.indexOf(argument as MapUnit)
        owner.units.remove(argument)
        owner.notifyItemRemoved(index)
      }
      1 -> {
        owner as TagsAdapter
        // The index is read before removal, as in the unit branch, so the adapter is told the
        // tag's old position.
        val index = owner.tags.indexOf(argument as DocumentTag)
        owner.tags.remove(argument)
        owner.notifyItemRemoved(index)
        // The selection listener runs after the list and adapter are updated, and is skipped when
        // null.
        owner.selectionListener?.invoke()
      }
      2 -> {
        owner as DocumentListAdapter
        val document = argument as Document
        owner.onDocumentShareClick.invoke(document)
      }
      // OUT: DocumentDetailBottomFragment has no permissionLauncher
      // 3 -> {
      //   owner as Document
      //   argument as DocumentDetailBottomFragment
      //   // The download starts only when an original file is present, and otherwise the click does
      //   // nothing.
      //   if (owner.file?.original != null) {
      //     downloadFileWithDefaults(
      //       argument.requireActivity(),
      //       owner.file.original,
      //       owner.title,
      //       owner.file.fileName,
      //       listOf(Pair("Authorization", "Token ${argument.secureDataSource.getSiteName()}")),
      //       owner.file.mimeType,
      //       argument.permissionLauncher
      //     )
      //   }
      // }
      // OUT: DocumentsUploadBottomFragment's binding is nullable, its selectedUnits and hideUnitsHint are private
      // 4 -> {
      //   owner as DocumentsUploadBottomFragment
      //   argument as Chip
      //   owner.binding.unitsChipGroup.removeView(argument)
      //   // An explicit iterator allows removal during traversal without
      //   // ConcurrentModificationException. Every selected unit whose label matches the chip text
      //   // is dropped, not only the first.
      //   val mIterator = owner.selectedUnits.iterator()
      //   while (mIterator.hasNext()) {
      //     val label = mIterator.next().label
      //     if (label == argument.text) {
      //       mIterator.remove()
      //     }
      //   }
      //   // The hint is hidden once the last chip has been removed.
      //   if (owner.binding.unitsChipGroup.childCount == 0) {
      //     owner.hideUnitsHint()
      //   }
      // }
      5 -> {
        owner as EventDetailBottomFragment
        owner.moveMediaIndex(argument as EventDetail, false, true)
      }
      6 -> {
        EventDetailBottomFragment.approvePlannedAbsence(owner as EventDetailBottomFragment, argument as PlannedAbsenceApprovedInfo)
      }
      // OUT: NestedEventHolder's onSetTopChildClickListener is a function type (no onSetTopChild); EventChildItem has no eventId
      // 7 -> {
      //   owner as NestedEventHolder
      //   argument as EventChildItem
      //   // The current top flag is negated, so each click toggles it.
      //   owner.onSetTopChildClickListener.onSetTopChild(argument.eventId, argument.parentId, !argument.isTop)
      // }
      // OUT: EventHolder.onClickListener is private
      // 8 -> {
      //   owner as EventHolder
      //   argument as EventItem
      //   owner.onClickListener.invoke(argument)
      // }
      // OUT: DetailNavigableViewHolder.onDetailClickNavigationListener is private
      // 9 -> {
      //   owner as OhsDocument
      //   argument as DetailNavigableViewHolder
      //   // Without a personId the click does not navigate.
      //   owner.personId?.let { argument.onDetailClickNavigationListener.invoke(it) }
      // }
      // OUT: OverviewNormalEventItem exists nowhere
      // 10 -> {
      //   owner as EventViewHolder
      //   argument as OverviewNormalEventItem
      //   owner.onEventReadClickListener.invoke(argument.eventId)
      // }
      // OUT: ui/restaurant/OverviewRestaurantViewHolder is not built
      // 11 -> {
      //   owner as OverviewRestaurantViewHolder
      //   argument as OverviewRestaurant
      //   val binding = owner.binding
      //   binding.root.context.dialPhone(argument.phoneNumber)
      // }
      // OUT: PersonOptionViewHolder has no onItemClickListener
      // 12 -> {
      //   owner as PersonOptionViewHolder
      //   argument as DravoDexOption
      //   owner.onItemClickListener.invoke(argument)
      // }
      13 -> {
        owner as TripViewHolder
        argument as VehicleTrip
        owner.onTripClicked.invoke(argument)
      }
      14 -> {
        owner as LendToolViewHolder
        argument as Tool
        val id = argument.id
        owner.onToolClick.invoke(id)
      }
      // OUT: MediaViewHolder has no onMediaButtonClicked
      // 15 -> {
      //   owner as MediaViewHolder
      //   argument as SolroNor.VehicleMovement.MovementItem
      //   owner.onMediaButtonClicked.invoke(argument.photos)
      // }
      // OUT: jalteren.VehicleTripViewHolder exists nowhere; VehicleTrip has no tripId
      // 16 -> {
      //   owner as VehicleTripViewHolder
      //   argument as VehicleTrip
      //   // A trip without a vehicle passes an empty vehicle id.
      //   val vehicleId = argument.vehicle?.id ?: ""
      //   owner.onTripClicked.onTripClick(
      //     argument.tripId,
      //     vehicleId
      //   )
      // }
      // OUT: VehicleInfoItem has no vehicleInfoClickListener
      // 17 -> {
      //   owner as VehicleInfoItem
      //   argument as WorkplaceVehicle
      //   owner.vehicleInfoClickListener.invoke(argument.id)
      // }
      18 -> {
        owner as PickerViewHolder
        argument as WorkplaceBarrier
        owner.onChangeBarrierTypeClicked.invoke(argument.id)
      }
      // OUT: CameraHolder has no showPhotoMode
      // 19 -> {
      //   owner as Camera
      //   argument as CameraHolder
      //   // Nothing is shown when the camera has no default thumbnail.
      //   owner.defaultPicture?.thumb?.let { argument.showPhotoMode(it) }
      // }
      // OUT: icons.getTrendArrowIcon is not built; CameraGroupBinding has no cameraIconLayout, CamerasGroupViewHolder no onGroupExpandClick
      // 20 -> {
      //   owner as CamerasGroup
      //   argument as CamerasGroupViewHolder
      //   // The flag is flipped first so the icon, the background and the callback all see the new
      //   // state.
      //   owner.expanded = !owner.expanded
      //   val iconId = getTrendArrowIcon(owner.expanded)
      //   val binding = argument.binding
      //   binding.expandIcon.setImageDrawable(
      //     ContextCompat.getDrawable(
      //       binding.root.context,
      //       iconId
      //     )
      //   )
      //   // An expanded group gets only its top corners rounded, and a collapsed one is rounded all
      //   // round.
      //   if (owner.expanded) {
      //     binding.cameraIconLayout.setBackgroundResource(R.drawable.background_full_white_only_top_round_corners)
      //   } else {
      //     binding.cameraIconLayout.setBackgroundResource(R.drawable.background_full_white_round_corners)
      //   }
      //   argument.onGroupExpandClick.invoke(owner)
      // }
      21 -> {
        owner as FoodOrderBottomFragment
        argument as ViewGroup
        // The clicked view itself is passed on together with the group in argument.
        FoodOrderViews.toggleMealsVisibility(owner, view, argument, owner.mainMealLayouts, owner.optionViews)
      }
      // OUT: app/ui/people/PersonViewHolder is not built
      // 22 -> {
      //   owner as PersonViewHolder
      //   argument as WorkplacePerson
      //   owner.binding.root.context.dialPhone(argument.mobile)
      // }
      // OUT: PhonePermitViewHolder.onSendSmsClickListener is private; PhonePermit has no permitId
      // 23 -> {
      //   owner as PhonePermitViewHolder
      //   argument as PhonePermit
      //   owner.onSendSmsClickListener.invoke(argument.permitId)
      // }
      // OUT: EventsWidgetDelegate has no eventsClickListener
      // 24 -> {
      //   owner as EventsWidgetDelegate
      //   argument as String
      //   owner.eventsClickListener.invoke(argument)
      // }
      25 -> {
        owner as BasePersonDetailFragment
        argument as Person
        loadProfilePhoto(
          owner.requireActivity(),
          argument.personPhoto.toString()
        )
      }
      // OUT: loadPhoto is an Activity extension of another shape; R.string.tool_photo exists nowhere
      // 26 -> {
      //   owner as BaseToolFragment
      //   argument as Tool
      //   loadPhoto(
      //     owner.requireActivity(),
      //     argument.photo.toString(),
      //     owner.getString(R.string.tool_photo)
      //   )
      // }
      else -> {
        // This branch catches every type not listed above, including negative values and values
        // above 26.
        owner as Fragment
        argument as PlannedAbsenceApprovedInfo.ApprovedPersonDetails
        owner.requireActivity().dialPhone(argument.phoneNumber)
      }
    }
  }
}
