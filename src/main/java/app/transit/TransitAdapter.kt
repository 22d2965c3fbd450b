/*
 * Lists barrier transits as cards that show whether access was granted, the plate and denial
 * reason, the arrival or departure time, and a tappable photo. addTransits appends pages of
 * transits and skips ids already held. While showLoading is true, the last row shows a loading
 * overlay and is not rebound. Card width and photo height come from the itemWidth given at
 * construction.
 */
package app.transit

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.barrier.BarrierTransit
import app.picker.TransitPhotoSlider
import app.ui.binding.LayoutBarrierTransitBinding
import app.ui.views.CustomTypefaceSpan
import com.lorsano.app.standalone.R
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.loadImage
import com.lorsano.app.utils.show

import kotlin.math.roundToInt

class TransitAdapter(val itemWidth: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var showLoading = false
    val transits: ArrayList<BarrierTransit> = arrayListOf()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is TransitPhotoSlider) {
            return
        }
        val item = transits[position]
        // While loading, the last row's other views keep whatever an earlier bind set.
        val isLoadingItem = showLoading && transits.lastIndex == position
        with (holder.binding) {
            if (isLoadingItem) {
                loadingOverlay.show()
            } else {
                loadingOverlay.hide()
                // Width is itemWidth less one default margin per side: 1000 px with a 16 px margin
                // gives 968 px.
                rootLayout.layoutParams.width = (itemWidth - (2 * rootLayout.resources.getDimension(R.dimen.margin_default))).roundToInt()

                accessGrantedIcon.setImageResource(if (item.accessGranted) R.drawable.ic_check_circle_1_green else R.drawable.ic_cancel)
                val licensePlate = item.licensePlate
                val licensePlateLen = (licensePlate?.length ?: 0)
                val reason = item.deniedReasonLabel?.let { "- $it" } ?: ""
                // Plate AB123 with reason Expired gives "AB123 - Expired"; a null plate leaves a
                // leading space and an empty bold span.
                val stringToBind = (licensePlate ?: "") + " " + reason

                val stringBuilder = SpannableStringBuilder(stringToBind)
                val fontBold = Typeface.createFromAsset(rootLayout.context.assets,"fonts/roboto/Roboto-Bold.ttf")
                val licensePlateSpan = CustomTypefaceSpan(fontBold)
                stringBuilder.setSpan(licensePlateSpan, 0, licensePlateLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                val fontRegular = Typeface.createFromAsset(rootLayout.context.assets,"fonts/roboto/Roboto-Regular.ttf")
                val reasonSpan = CustomTypefaceSpan(fontRegular)
                // Bold covers the plate, 0 to 5 in that example, and regular covers the rest, 5 to
                // 15.
                stringBuilder.setSpan(reasonSpan, licensePlateLen, stringBuilder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                this.licensePlate.setText(stringBuilder)

                transitDate.setText(rootLayout.context.getString(if (item.arrival) R.string.arrival_at_time else R.string.departure_at_time, item.transitDate))

                // A null photo list leaves the image and height from any earlier bind in place.
                transitPhoto.setOnClickListener(null)
                // photoIndex lives on the holder and restarts at 0 on each bind, so a recycled row
                // starts at the first photo; clearing the listener above stops it from cycling
                // another item's photos.
                item.photos?.let { photos ->
                    holder.photoIndex = 0
                    if(photos.isNotEmpty()) {
                        transitPhoto.loadImage(photos[holder.photoIndex].medium, R.drawable.no_picture)
                        // Height is 60% of itemWidth, e.g. 600 px for 1000 px, and is set only
                        // when a photo exists.
                        rootLayout.layoutParams.height = (itemWidth * 0.6).roundToInt()

                        if (photos.size > 1) {
                            // Taps are handled only with two or more photos; each one moves
                            // photoIndex and loads that photo's medium image.
                            transitPhoto.setOnClickListener {
                                if (photos.size <= holder.photoIndex + 1) holder.photoIndex = 0
                                val nextIndex = holder.photoIndex + 1
                                holder.photoIndex = nextIndex

                                transitPhoto.loadImage(photos[holder.photoIndex].medium, R.drawable.no_picture)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun getItemId(position: Int): Long = position.toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = LayoutBarrierTransitBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TransitPhotoSlider(binding, itemWidth)
    }

    override fun getItemCount(): Int = transits.size

    fun addTransits(newTransits: List<BarrierTransit>) {
        // A transit is added only if no stored one has its id, which also drops repeats within the
        // batch; each insertion is notified separately.
        newTransits.forEach { item ->
            if (transits.firstOrNull { it.id == item.id } == null) {
                transits.add(item)
                val index = transits.indexOf(item)
                if (index >= 0) {
                    notifyItemInserted(index)
                }
            }
        }
    }
}
