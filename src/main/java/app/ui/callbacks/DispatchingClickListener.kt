package app.ui.callbacks

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Switch
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.lorsano.app.services.cameras.model.Camera
import com.lorsano.app.services.tools.model.Tool
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.AppActivity
import com.lorsano.app.ui.app.documents.document_detail.DocumentDetailBottomFragment
import com.lorsano.app.ui.app.person.tools.list.holders.BorrowedToolHolder
import com.lorsano.app.ui.app.records_duties.records_duties_detail.JallaTroDetailBottomFragment
import com.lorsano.app.ui.app.tools.tool_detail.ToolDetailFragment
import com.lorsano.app.ui.app.workplace_detail.cameras.list.holders.CameraHolder
import com.lorsano.app.ui.app.workplace_detail.food.food_order.cancel_order.CancelOrderBottomFragment
import com.lorsano.app.ui.app.workplace_detail.food.food_order.new_order.FoodOrderBottomFragment
import com.lorsano.app.ui.app.workplace_detail.phone_permits.list.view_holders.PhonePermitViewHolder
import com.lorsano.app.ui.app.workplace_detail.workplace_overview.workplace_overview_locks_row.GuardLockState
import com.lorsano.app.ui.base.BasePersonDetailFragment
import com.lorsano.app.utils.dialPhone
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.show
import com.google.android.material.chip.Chip
import api.document.OhsDocument
import api.food.ProfileMyRestaurant
// OUT: import profile.api.ProfileWorkplace
import api.tools.LatestMovementPerson
// OUT: import api.tours.SecurityTour
import app.api.dto.PhonePermit
import app.api.models.Document
import app.attendance.model.MonthAttendanceDayItem
import app.attendance.viewholders.AttendanceDayViewHolder
// OUT: import app.camera.photos.CameraPresenter
import documents.list.DocumentListAdapter
import app.events.EventChildItem
import restaurant.holder.RestaurantViewHolder
// OUT: import app.food.order.toggleMealsVisibility
import app.meal.options.MealItem
import app.overview.items.PrineVikOptionsButtonItem
import app.overview.items.OverviewWorkplaceItem
import prinevik.OverviewTripViewHolder
import adapters.WorkplaceListViewHolder
// OUT: import app.person.viewholders.PersonViewHolder
// OUT: import app.profile.holders.ProfileWorkplaceHolder
import app.tools.detail.ActionToolDetailFragmentToToolsBottomSheetFragment
import app.tools.model.ToolIconItem
import app.ui.adapter2.LendToolViewHolder
import app.ui.binding.CheckableViewBinding
// OUT: import app.ui.binding.FireAlarmControllerBinding
import app.ui.binding.LoadingSpinnerBinding
import app.ui.binding.SearchBarBinding
import app.ui.common.LoadMoreViewHolder
import app.ui.tourstate.TourStateViewHolder
import sytetor.NestedEventHolder
import app.version.AppVersion2
import app.vehicle.VehicleWorkplaceOption
import app.vehicleItem.ui.VehicleItemViewHolder
import app.workplace.holder.WorkplaceViewHolder
import app.workplace.lock.WorkplaceLockRowBinder

/**
 * Click listener that dispatches on [kind], using [owner] and [payload].
 */
class DispatchingClickListener(
    val kind: Int,
    val owner: Any?,
    val payload: Any?
) : View.OnClickListener {
    /**
     * Each branch casts owner and payload to the exact types its kind expects; a mismatched pair
     * throws ClassCastException at click time, not at construction.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View) {
        // Any kind outside 0..27 falls to the else branch, so an unknown kind is treated as a
        // phone dial and needs a BasePersonDetailFragment owner and a String payload.
        when (kind) {
            // OUT: AppActivity has no attendanceTracker
            // 0 -> {
            //     val activity = owner as AppActivity
            //     // A null version still closes the drawer; the update dialog is only launched when
            //     // a version is present.
            //     val appVersion = payload as AppVersion2?
            //     activity.drawerController?.state?.drawerLayout?.closeDrawer(activity.drawerController!!.state.gravity)
            //     if (appVersion != null) {
            //         activity.attendanceTracker?.appUpdater?.launchUpdateDialog(
            //             appVersion.required,
            //             appVersion.url
            //         )
            //     }
            // }
            1 -> {
                val listAdapter = owner as DocumentListAdapter
                val document = payload as Document
                listAdapter.onDocumentDownloadClick(document)
            }
            // Removing the chip and the matching unit must happen together; units are matched by
            // label text, so every unit sharing that label is removed.
            2 -> {
                val fragment = owner as DocumentDetailBottomFragment
                val chip = payload as Chip
                fragment.binding!!.unitsChipGroup.removeView(chip)
                fragment.units.removeIf { it.label == chip.text }
                // Once the last chip is gone the hint is shown again.
                if (fragment.binding!!.unitsChipGroup.childCount == 0) fragment.showUnitsHint()
            }
            // OUT: DocumentDetailBottomFragment has no confirmDeleteDocument
            // 3 -> {
            //     val fragment = owner as DocumentDetailBottomFragment
            //     DocumentDetailBottomFragment.confirmDeleteDocument(
            //         payload as Document,
            //         fragment
            //     )
            // }
            4 -> {
                val holder = owner as NestedEventHolder
                val item = payload as EventChildItem
                holder.onClickListener(item)
            }
            // OUT: ProfileWorkplaceHolder exists nowhere; OhsDocument has no name
            // 5 -> {
            //     val holder = owner as ProfileWorkplaceHolder
            //     val restaurant = payload as OhsDocument
            //     holder.listener.onWorkplaceClick(restaurant.id, restaurant.name)
            // }
            // OUT: WorkplaceListViewHolder has no listener
            // 6 -> {
            //     val holder = owner as WorkplaceListViewHolder
            //     val item = payload as OverviewWorkplaceItem
            //     holder.listener.onWorkplaceClick(item.id, item.topEvents.toString())
            // }
            // OUT: OverviewTripViewHolder has no onItemClick; PrineVikOptionsButtonItem has no optionType
            // 7 -> {
            //     val holder = owner as OverviewTripViewHolder
            //     val item = payload as PrineVikOptionsButtonItem
            //     holder.onItemClick(item.optionType)
            // }
            // OUT: BorrowedToolHolder.onToolItemClicked is private
            // 8 -> {
            //     val holder = owner as BorrowedToolHolder
            //     val item = payload as ToolIconItem
            //     holder.onToolItemClicked(item.identifier)
            // }
            // Here owner is the item and payload the holder, the reverse of most branches.
            9 -> {
                val item = owner as MonthAttendanceDayItem
                val holder = payload as AttendanceDayViewHolder
                // The item's flag is flipped first so the holder is drawn from the new state.
                item.expanded = !(item.expanded)
                holder.setExpanded(item.expanded)
                // The expand callback runs only when the layout ended up visible, so collapsing
                // never triggers it.
                if (holder.binding.expandLayout.visibility == View.VISIBLE) holder.onExpandClickListener(
                    item
                )
            }
            // OUT: WorkplaceViewHolder.onWorkplaceClickListener is private
            // 10 -> {
            //     val holder = owner as WorkplaceViewHolder
            //     val person = payload as ProfileWorkplace
            //     holder.onWorkplaceClickListener(person)
            // }
            11 -> {
                val holder = owner as RestaurantViewHolder
                val restaurant = payload as ProfileMyRestaurant
                holder.onRestaurantClicked(restaurant)
            }
            // Same pattern as kind 2, but an empty group hides the trash bin instead of showing a
            // hint.
            // OUT: JallaTroDetailBottomFragment.hideTrashBin is private
            // 12 -> {
            //     val fragment = owner as JallaTroDetailBottomFragment
            //     val chip = payload as Chip
            //     fragment.binding.personsChipGroup.removeView(chip)
            //     fragment.selectedPersons.removeIf { it.label == chip.text }
            //     if (fragment.binding.personsChipGroup.childCount == 0) fragment.hideTrashBin()
            // }
            // OUT: api.tours.SecurityTour exists nowhere; TourStateViewHolder has no tourStateClickListener
            // 13 -> {
            //     val holder = owner as TourStateViewHolder
            //     val state = payload as SecurityTour
            //     holder.tourStateClickListener(state)
            // }
            // OUT: FragmentToolsToolBinding has no declineLayout
            // 14 -> {
            //     val holder = owner as LendToolViewHolder
            //     val tool = payload as Tool
            //     holder.onLendDeclineClick(tool)
            //     // The decline layout is hidden after the callback, whatever the callback did.
            //     holder.binding.declineLayout.visibility = View.GONE
            // }
            // Owner may be null here; the null tool is passed through to the navigation action.
            15 -> {
                val item = owner as Tool?
                val fragment = payload as ToolDetailFragment
                fragment.navigateFromCurrent(ActionToolDetailFragmentToToolsBottomSheetFragment(item))
            }
            // OUT: app.person.viewholders.PersonViewHolder is not built (its FilterPanelBinding is another screen's); LatestMovementPerson.id is private
            // 16 -> {
            //     val holder = owner as PersonViewHolder
            //     val person = payload as LatestMovementPerson
            //     holder.onPersonClickListener(person.id)
            // }
            // OUT: VehicleItemViewHolder has no onVehicleItemClick
            // 17 -> {
            //     val holder = owner as VehicleItemViewHolder
            //     val option = payload as VehicleWorkplaceOption
            //     holder.onVehicleItemClick(option)
            // }
            // OUT: CameraHolder.showPhoto takes Camera.CameraPhoto, not String
            // 18 -> {
            //     val holder = owner as CameraHolder
            //     val value = payload as List<String>
            //     // Photo index 2 is passed with the whole list of strings.
            //     holder.showPhoto(2, value)
            // }
            // Owner is the camera and payload the holder, reversed relative to kind 18.
            19 -> {
                val item = owner as Camera
                val holder = payload as CameraHolder
                val listener = holder.makeSipCallListener
                // The first configured speaker wins; any others are ignored.
                if (item.speakers.isNotEmpty()) {
                    listener.invoke(item.speakers.first())
                } else {
                    // No speakers configured: build one from the camera's SIP settings
                    listener.invoke(
                        Camera.Speaker(
                            "",
                            item.sipConfig?.personSipNumber?.toLong() ?: 0L,
                            item.sipConfig?.host ?: "",
                            item.sipConfig?.password ?: "",
                            "",
                            item.sipConfig?.speakerSipNumber?.toLong() ?: 0L,
                            "name",
                            false
                        )
                    )
                }
            }
            // Kinds 20 and 21 share the same toggle helper but hand it different row and view
            // lists from each fragment.
            // OUT: toggleMealsVisibility exists nowhere; CancelOrderBottomFragment's mainMealRows and rowViews are private
            // 20 -> {
            //     val fragment = owner as CancelOrderBottomFragment
            //     val container = payload as ViewGroup
            //     toggleMealsVisibility(
            //         fragment,
            //         view,
            //         container,
            //         fragment.mainMealRows,
            //         fragment.rowViews,
            //     )
            // }
            // OUT: toggleMealsVisibility exists nowhere
            // 21 -> {
            //     val fragment = owner as FoodOrderBottomFragment
            //     val container = payload as ViewGroup
            //     toggleMealsVisibility(
            //         fragment,
            //         view,
            //         container,
            //         fragment.mainMealLayouts,
            //         fragment.optionViews,
            //     )
            // }
            // OUT: MealItem's onItemClick and meal are private; CheckableViewBinding has no icon
            // 22 -> {
            //     val item = owner as MealItem
            //     val viewHolder = payload as CheckableViewBinding
            //     // The item callback runs before the icon is switched to the selected drawable; the
            //     // icon is never switched back here.
            //     item.onItemClick(item.meal)
            //     viewHolder.icon.setImageDrawable(
            //         ContextCompat.getDrawable(
            //             viewHolder.root.context,
            //             R.drawable.ic_check_selected
            //         )
            //     )
            // }
            // OUT: PhonePermitViewHolder.onDeleteClickListener is private and takes the permit's id
            // 23 -> {
            //     val holder = owner as PhonePermitViewHolder
            //     val perm = payload as PhonePermit
            //     holder.onDeleteClickListener.invoke(perm)
            // }
            24 -> {
                val recyclerView = owner as RecyclerView
                val bottomSheetDialog = payload as Dialog
                // The adapter is detached before dismissing so the list drops its item views along
                // with the dialog.
                recyclerView.adapter = null
                bottomSheetDialog.dismiss()
            }
            // OUT: CameraPresenter exists nowhere
            // 25 -> {
            //     val presenter = owner as CameraPresenter
            //     // A null camera is passed through to the presenter unchanged.
            //     val camera = payload as Camera?
            //     presenter.onLoadNewPhotosClick(camera)
            // }
            // OUT: FireAlarmControllerBinding is not built; onLockChanged is a function without onGuardStateChanged
            // 26 -> {
            //     val listener = owner as WorkplaceLockRowBinder
            //     val binding = payload as FireAlarmControllerBinding
            //     // The clicked view must be a Switch; its checked state after the click picks
            //     // GUARDED or NOT_GUARDED.
            //     val switch = view as Switch
            //     val state = if (switch.isChecked) GuardLockState.GUARDED else GuardLockState.NOT_GUARDED
            //     val lockId = listener.lockDetail.id
            //     val lockType = listener.lockDetail.type
            //     listener.onLockChanged.onGuardStateChanged(lockId, lockType, state)
            //     // The switch row is disabled right after reporting the change.
            //     WorkplaceLockRowBinder.disableAlarmSwitchRow(binding)
            // }
            // The button is hidden and the spinner shown before the load callback, so the spinner
            // is up even if loading completes synchronously.
            // OUT: SearchBarBinding has no loadMoreItemsButton or nextItemPreloader; LoadMoreViewHolder.onLoadMoreClick is private
            // 27 -> {
            //     val searchBar = owner as SearchBarBinding
            //     val holder = payload as LoadMoreViewHolder
            //     (searchBar.loadMoreItemsButton as Button).hide()
            //     (searchBar.nextItemPreloader as LoadingSpinnerBinding).root.show()
            //     holder.onLoadMoreClick.invoke()
            // }
            else -> {
                val fragment = owner as BasePersonDetailFragment
                val phone = payload as String
                fragment.requireContext().dialPhone(phone)
            }
        }
    }
}
