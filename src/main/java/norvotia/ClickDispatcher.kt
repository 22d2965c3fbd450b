package norvotia

import android.os.Bundle
import android.view.View
// OUT: import app.api.dto2.ParameterSelectItem
import app.meal.options.MainMealItem
import app.meal.options.MealTakingOptionItem
import app.workplace.lock.LockSwitchDelegate
import app.workplace.widgets.LicensePermitsWidgetDelegate
import app.workplace.widgets.WeatherHolder
import com.lorsano.app.services.delivery.model.DeliveryFilterSelectorType
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.workplace_detail.delivery.delivery_parameters_selector.DeliveryParametersSelectorBottomFragment
import com.lorsano.app.ui.app.workplace_detail.delivery.delivery_vehicle_detail.DeliveryVehicleBottomSheetFragment
import com.lorsano.app.ui.app.workplace_detail.diary.day_detail.DiaryDayDetailBottomFragment
import com.lorsano.app.ui.app.workplace_detail.documents.WorkplaceDocumentsFragment
import com.lorsano.app.ui.app.workplace_detail.phone_permits.add_phone_permit.AddPhonePermitBottomFragment
// OUT: import com.lorsano.app.ui.app.workplace_detail.records.FullScreenVideoActivity
import com.lorsano.app.ui.app.workplace_detail.records.RecordsFragment
// OUT: import com.lorsano.app.ui.app.workplace_detail.records.UIChangingType
import com.lorsano.app.ui.app.workplace_detail.subscriptions.subscription_detail.SubscriptionDetailBottomFragment
// OUT: import com.lorsano.app.ui.app.workplace_detail.subscriptions.subscription_parameters.MultipleSectionType
import com.lorsano.app.ui.app.workplace_detail.subscriptions.subscription_parameters.SubscriptionParametersBottomFragment
import com.lorsano.app.ui.app.workplace_detail.workplace_overview.workplace_overview_locks_row.LockButtonAndSwitchView
import com.lorsano.app.ui.app.workplace_detail.workplace_overview.workplace_overview_locks_row.LockKuhnGateView
import com.lorsano.app.ui.login.PinBottomSheetFragment
import com.lorsano.app.utils.SectionType
import food.DailyMenuMealBinder
import sections.SectionAdapterFactory

// Forwards a click to the handler selected by [kind] on [target].
class ClickDispatcher(
    val kind: Int, val target: Any,
) : View.OnClickListener {

    /**
     * Each kind casts target to one fixed type, so a kind paired with the wrong target throws
     * ClassCastException; any kind not listed falls to the PIN confirmation.
     */
    override fun onClick(v: View) {
        when (kind) {
            // OUT: DeliveryVehicleBottomSheetFragment.sharedViewModel is private and SharedDeliveryViewModel has no selectedParameter; ParameterSelectItem takes other arguments
            // 1  -> (target as DeliveryVehicleBottomSheetFragment).let { it.sharedViewModel.selectedParameter.l(ParameterSelectItem(508, "", "", null, null, null, null, null, null, false)) }
            // Opens the same selector again in partner mode for the current workplace, with
            // nothing preselected.
            0  -> (target as DeliveryParametersSelectorBottomFragment).let { it.navigateToDestination(ActionDeliveryParametersSelectorToDeliveryParametersSelector(workplaceId = it.viewModel.workplaceId, selectorItemType = DeliveryFilterSelectorType.PARTNER, selectedItemId = null)) }
            2  -> (target as DiaryDayDetailBottomFragment).showDiaryNoteTab()
            // OUT: WorkplaceDocumentsFragment has no navigateToDocumentFilters
            // 3  -> (target as WorkplaceDocumentsFragment).navigateToDocumentFilters()
            // OUT: MainMealItem's onImageClick and imageUrl are private
            // 4  -> (target as MainMealItem).let { it.onImageClick(it.imageUrl) }
            // The option is marked checked before the callback runs, so the handler already sees
            // it selected.
            5  -> (target as MealTakingOptionItem).let { it.option.checked = true; it.onSelected(it.option) }
            6  -> (target as DailyMenuMealBinder).let { it.onMealClick(it.meal.id) }
            7  -> (target as AddPhonePermitBottomFragment).showDateTimeFromDialog()
            // OUT: FullScreenVideoActivity exists nowhere
            // 8  -> (target as FullScreenVideoActivity).finish()
            // OUT: RecordsFragment has no changeUi or timeToScrollDistance, its binding no timeline; CameraRecord has no timestampStart/timestampEnd/interval
            // 9  -> (target as RecordsFragment).let {
            //     it.binding.videoView.stopPlayback()
            //     // Playback is stopped and the progress state shown before the timeline moves, so
            //     // the old video does not keep playing while the next record loads.
            //     it.changeUi(UIChangingType.SHOW_PROGRESS)
            //     // Gap between the records; if it is shorter than one interval, move by minus one interval instead
            //     val diff = it.viewModel.previousRecord.d()!!.timestampEnd - it.viewModel.selectedRecord.d()!!.timestampStart
            //     // Example: interval 60, previous end 1000, selected start 980 gives diff 20, which
            //     // is under 60, so the timeline moves by -60 seconds instead of 20.
            //     val durationSeconds = if(diff < it.viewModel.previousRecord.d()!!.interval) -1 * it.viewModel.previousRecord.d()!!.interval else diff
            //     val x = RecordsFragment.timeToScrollDistance(seconds = durationSeconds)
            //     it.binding.timeline.scrollBy(x, 0)
            //     // Here the previous record is read with a safe call, so a missing value skips the
            //     // check instead of throwing.
            //     it.viewModel.previousRecord.d()?.let { record -> it.viewModel.checkRecordView(record) }
            // }

            // OUT: SubscriptionDetailBottomFragment.viewModel is private and SubscriptionDetailViewModel has no subscription or workplaceId
            // 10 -> (target as SubscriptionDetailBottomFragment).let { view ->
            //     val subscription = view.viewModel.subscription.d() ?: return@let
            //     val workplaceId = view.viewModel.workplaceId
            //     val subscriptionId = subscription.id
            //     val eventName = subscription.typeEventName
            //     // Navigates only while the detail sheet is still the current destination, so a
            //     // quick second tap does not fire the action from a screen already left.
            //     if (view.navController.d()?.w == R.id.SubscriptionDetailBottomFragment) {
            //         val bundle = Bundle().apply {
            //             // These keys must match the argument names the parameters sheet reads from
            //             // its bundle.
            //             putString("workplaceId", workplaceId)
            //             putString("subscriptionId", subscriptionId)
            //             putString("typeEventName", eventName)
            //         }
            //         view.navController.e(R.id.actionSubscriptionDetailBottomFragmentToSubscriptionParametersBottomFragment, bundle)
            //     }
            // }

            // OUT: SubscriptionParametersBottomFragment.binding is private; it has no selectedSections or setSectionType, its binding no sectionsContainer
            // 11 -> (target as SubscriptionParametersBottomFragment).let {
            //     // Clears both the shown section views and the selection list before switching, so
            //     // neither keeps entries from the previous section type.
            //     it.binding.sectionsContainer.removeAllViews()
            //     it.selectedSections.clear()
            //     it.setSectionType(MultipleSectionType.THIRD)
            // }

            // The callbacks are nullable, so a view with no handler set ignores the click.
            12 -> (target as LockButtonAndSwitchView).let { it.onTimeSettingsClick?.invoke(it.lockDetail) }
            // OUT: LockKuhnGateView.onExpandClick is private
            // 13 -> (target as LockKuhnGateView).let { it.onExpandClick?.invoke(it.lockDetail.id) }
            14 -> (target as LockSwitchDelegate).let { it.onGateSettingsClick?.invoke(it.lockDetail) }
            15 -> (target as SectionAdapterFactory).let { it.onSectionClick(SectionType.CAMERAS) }
            // OUT: LicensePermitsWidgetDelegate has no licensePlatesPermitsClickListener
            // 16 -> (target as LicensePermitsWidgetDelegate).licensePlatesPermitsClickListener()
            17 -> (target as WeatherHolder).onClickListener()
            // OUT: PinBottomSheetFragment has no confirmPin
            // else -> (target as PinBottomSheetFragment).confirmPin()
            else -> {}
        }
    }
}
