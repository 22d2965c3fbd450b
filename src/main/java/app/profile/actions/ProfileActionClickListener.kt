package app.profile.actions

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import app.barrier.BarrierTransit
import app.picker.TransitPhotoSlider
import app.ui.binding.LayoutBarrierTransitBinding
import app.util.HashHelper
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.profile.overview.ProfileOverviewFragment
import com.lorsano.app.ui.app.workplace_detail.subscriptions.subscription_parameters.MultipleSectionType
import com.lorsano.app.ui.app.workplace_detail.subscriptions.subscription_parameters.SubscriptionParametersBottomFragment
import com.lorsano.app.ui.base.BaseVehicleExpensesBottomSheetFragment
import com.lorsano.app.utils.downloadFileWithDefaults
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.loadImage
import com.lorsano.app.utils.storagePermissions
import com.google.android.material.chip.Chip
import org.osmdroid.views.MapController
import org.osmdroid.views.MapView
import profile.api.Profile

/**
 * One listener serves four unrelated clicks; id picks the branch and fixes the expected types of
 * data1..data3, so a mismatched triple throws ClassCastException on click, not at construction.
 */
class ProfileActionClickListener(id: Int, data1: Any?, data2: Any?, data3: Any?) : View.OnClickListener {

    private val type = id
    private val data1 = data1
    private val data2 = data2
    private val data3 = data3

    /**
     * Any id other than 0, 1 or 2 falls into the map-clearing branch.
     */
    override fun onClick(v: View?) {
        when (type) {
            // Download the manual file of the OHS protocol
            0 ->
                (data1 as ProfileOverviewFragment).apply {
                    (data2 as Profile.OhsProtocol).apply {
                        (data3 as String).let { fileName ->
                            storagePermissions.run {
                                downloadFileWithDefaults(
                                    requireActivity(),
                                    HashHelper.buildFileUrl(
                                        viewModel.server.baseUrl(),
                                        viewModel.profileLiveData.value?.ohsProtocol?.manualFileUrl
                                    ),
                                    documentName,
                                    fileName
                                )
                            }
                        }
                    }
                }
            // Show the next transit photo
            1 -> {
                (data1 as TransitPhotoSlider).also { slider ->
                    (data2 as BarrierTransit).also { transit ->
                        (data3 as LayoutBarrierTransitBinding).also { binding ->
                            slider.photoIndex++
                            val photos = transit.photos!!
                            // Wraps the slider to the first photo after the last, e.g. with 3
                            // photos index goes 0, 1, 2, 0. An empty photo list makes the
                            // following lookup fail.
                            if (photos.size == slider.photoIndex) {
                                slider.photoIndex = 0
                            }
                            (binding.transitPhoto as ImageView).loadImage(photos[slider.photoIndex].medium, R.drawable.no_picture)
                        }
                    }
                }
            }
            // Remove a chip from the second chip group
            // OUT: SubscriptionParametersBottomFragment as built keeps its chips in private secondOptions and has no secondSectionValues, removeChipValue or addNewView (its chips' close lambdas do this work)
            // 2 -> {
                // (data1 as SubscriptionParametersBottomFragment).also { fragment ->
                    // (data2 as Chip).also { chip ->
                        // (data3 as MultipleSectionType).also { sectionType ->
                            // fragment.binding!!.secondChipGroup.removeView(chip)
                            // // The chip's value is dropped from secondSectionValues after its view
                            // // is removed, so the list and group stay in step.
                            // SubscriptionParametersBottomFragment.removeChipValue(chip, fragment.secondSectionValues)
                            // // When the last chip goes, a fresh input is added so the section is
                            // // never left empty.
                            // if (fragment.binding!!.secondChipGroup.childCount == 0) {
                                // fragment.addNewView(sectionType)
                            // }
                        // }
                    // }
                // }
            // }
            // Clear the selected location on the map
            // OUT: BaseVehicleExpensesBottomSheetFragment has no baseMarker and its view model no clickedLatLng (its clearLocationButton lambda does this work)
            // else -> {
                // (data1 as BaseVehicleExpensesBottomSheetFragment).also { fragment ->
                    // (data2 as MapView).also { map ->
                        // (data3 as ImageButton).also { button ->
                            // fragment.viewModel.clickedLatLng.value = null
                            // // Zooming out uses the map's own minimum level; the cast assumes the
                            // // controller is osmdroid's MapController.
                            // map.controller?.also {
                                // map.run {
                                    // (it as MapController).setZoom(minZoomLevel)
                                // }
                            // }

                            // // Removing the marker and hiding the button together show that no
                            // // location is picked any more.
                            // map.overlays.remove(fragment.baseMarker)
                            // button.hide()
                        // }
                    // }
                // }
            // }
        }
    }
}
