/*
 * RecyclerView adapter for a list that mixes trip rows with a loading spinner row and a
 * placeholder row. getItemViewType maps each item's class to a number from 1 to 3, and
 * onCreateViewHolder builds the matching holder for that number. Only trip rows are filled in
 * onBindViewHolder, where the holder's showDivider flag decides whether the row shows vehicle
 * details or the workplace and type label. addItem drops items whose id is already listed, and
 * showLoading and hideLoading add and remove spinner rows through it.
 */
package jalteren

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lorsano.app.standalone.R
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.loadImage
import com.lorsano.app.utils.show
import databinding.FragmentVehicleTripsItemBinding
import app.ui.binding.GenericRecyclerLastItemBinding
import app.ui.binding.LoadingSpinnerBinding
import identifiers.IdWrapper
import identifiers.LoadingListItem
import identifiers.PlaceholderListItem
import app.tripdetail.trips.LoadingViewHolder
import app.tripdetail.trips.PlaceholderViewHolder
import app.tripdetail.trips.TripViewHolder
import app.trip.VehicleTrip
import java.util.UUID.randomUUID

class JalteRenAdapter(
    val isVehicleMode: Boolean,
    val onTripClick: (String, String) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The list is public, so changing or replacing it directly skips the notify calls that the add
     * and remove methods make.
     */
    var items: MutableList<IdWrapper> = ArrayList()
    /**
     * True while a spinner row is meant to be listed, so repeated showLoading calls add only one
     * spinner.
     */
    var isLoading = false

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        // These numbers must match the cases in onCreateViewHolder; any other IdWrapper class
        // throws here.
        val viewType = when (item) {
            is VehicleTrip -> 1
            is LoadingListItem -> 2
            is PlaceholderListItem -> 3
            else -> throw RuntimeException("Unknown view type ")
        }

        return viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is TripViewHolder -> {
                // The cast holds because view type 1, and so TripViewHolder, is chosen only for
                // VehicleTrip items.
                val item = items[position] as VehicleTrip

                holder.binding.tripDateTime.text = item.formattedDatetimeInfo
                val distancePretty = item.distancePretty
                // Each field is shown or hidden on every bind because holders are reused, and a
                // row would otherwise keep the previous trip's state.
                if (distancePretty.isNotBlank()) {
                    holder.binding.tripDistance.show()
                    holder.binding.tripDistance.text = distancePretty
                } else {
                    holder.binding.tripDistance.hide()
                }

                val divider = holder.showDivider
                val tripVehicle = item.vehicle
                // With the divider flag set, the row shows the vehicle model and hides the
                // workplace; without it, the row shows the workplace and hides the model.
                if (divider) {
                    val vehicleModel = tripVehicle?.vehicleModel
                    if (vehicleModel != null && vehicleModel.isNotBlank()) {
                        holder.binding.tripVehicleModel.show()
                        holder.binding.tripVehicleModel.text = vehicleModel
                    } else {
                        holder.binding.tripVehicleModel.hide()
                    }
                } else {
                    holder.binding.tripVehicleModel.hide()
                }

                if (!divider) {
                    val workplace = item.workplace
                    if (workplace.isNotBlank()) {
                        holder.binding.tripWorkplace.show()
                        holder.binding.tripWorkplace.text = workplace
                    } else {
                        holder.binding.tripWorkplace.hide()
                    }
                } else {
                    holder.binding.tripWorkplace.hide()
                }

                val sb = StringBuffer()
                if (divider) {
                    // The description is built like this: "van 2" with plate "AB123" gives "Van 2
                    // - AB123"; a null or empty identifier with "AB123" gives "AB123"; "van 2"
                    // with a blank plate gives "Van 2"; with both missing the row shows "-".
                    var vehicleIdentifier: String? = tripVehicle?.vehicleIdentifier
                    if (vehicleIdentifier != null && vehicleIdentifier.isNotEmpty()) {
                        // Capitalize the first letter of the identifier
                        vehicleIdentifier =
                            vehicleIdentifier[0].titlecase() + vehicleIdentifier.substring(1)
                    }
                    val licencePlate = tripVehicle?.licencePlate
                    if (vehicleIdentifier != null) {
                        sb.append(vehicleIdentifier)
                    }
                    if (licencePlate == null || licencePlate.isBlank()) {
                    } else {
                        if (vehicleIdentifier != null && !vehicleIdentifier.isBlank()) {
                            sb.append(" - ")
                        }

                        sb.append(licencePlate)
                    }
                } else {
                    // Without the divider flag only the trip's type label is shown, and an empty
                    // label also ends up as "-".
                    sb.append(item.typeLabel)
                }
                holder.binding.tripVehicleDescription.text = if (sb.isNotEmpty()) sb.toString() else "-"

                val driver = item.driver
                if (driver != null) {
                    holder.binding.tripDriverLayout.show()
                    holder.binding.tripDriverName.text = driver.fullName
                    val driverImage = driver.personPhoto
                    // A blank photo hides the image, so a recycled holder does not keep another
                    // driver's picture.
                    if (driverImage.isNotBlank()) {
                        holder.binding.tripDriverImage.show()
                        holder.binding.tripDriverImage.loadImage(
                            driverImage,
                            R.drawable.no_photo_man
                        )
                    } else {
                        holder.binding.tripDriverImage.hide()
                    }
                } else {
                    // INVISIBLE keeps the driver area's space in the row instead of collapsing it.
                    holder.binding.tripDriverLayout.visibility = View.INVISIBLE
                }


                // The listener is set again on every bind so it captures this position's trip; a
                // trip without a vehicle passes an empty vehicle id.
                holder.binding.rootLayout.setOnClickListener {
                    holder.onTripClick(item.id, item.vehicle?.id.orEmpty())
                }
            }
            is PlaceholderViewHolder -> {
            }
            is LoadingViewHolder -> {}
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                val binding = FragmentVehicleTripsItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false
                )
                // The click callback goes to the holder, which is what the row listener above
                // calls.
                TripViewHolder(binding, isVehicleMode, onTripClick)
            }

            2 -> {
                val binding2 = LoadingSpinnerBinding.inflate(
                    LayoutInflater.from(parent.context), parent as RecyclerView
                )
                LoadingViewHolder(binding2)
            }

            3 -> {
                val binding2 = GenericRecyclerLastItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent as RecyclerView
                )
                PlaceholderViewHolder(binding2)
            }

            else -> throw RuntimeException("Unknown view type for creating view holder")
        }
    }

    /**
     * Each call scans the whole list for a matching id, so addItems over n items costs O(n²); an
     * item with an id already listed is dropped without any notification.
     */
    fun addItem(mc: IdWrapper) {
        val itemInList = items.firstOrNull {
            it.id == mc.id
        }
        if (itemInList == null) {
            items.add(mc)
            // The item is always appended, so the inserted position is the new last index.
            notifyItemInserted(items.size - 1)
        }
    }

    fun clearItems() {
        items.clear()
        // isLoading is left unchanged, so clearing while it is true means showLoading adds no
        // spinner until hideLoading has run.
        notifyDataSetChanged()
    }

    fun addItems(items: List<IdWrapper>) {
        for (item in items) {
            addItem(item)
        }
    }

    fun showLoading() {
        if (!isLoading) {
            // A fresh random id keeps the spinner from matching an existing item's id and being
            // dropped by addItem.
            val randomUUID = randomUUID()
            addItem(LoadingListItem(randomUUID.toString()))
        }

        isLoading = true
    }

    fun hideLoading() {
        isLoading = false
        // Matching rows are collected first so the list is not changed while being iterated, and
        // indexOf is called again for each one because every removal shifts the later positions.
        val loadingItems = items.filterIsInstance<LoadingListItem>()
        for (loadingItem in loadingItems) {
            val index = items.indexOf(loadingItem)
            items.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
