/*
 * Renders a flat list that mixes vehicle groups and vehicles, choosing the row type from each
 * item's class. Groups become ExpandGroupViewHolder rows, and vehicles become VehicleViewHolder
 * rows showing model, plate, company, photo and driver. The adapter never changes items and never
 * calls notify itself, so whoever edits items must also tell RecyclerView what changed.
 */
package vehicleslist

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.VehicleListItemBinding
import app.ui.details.ClickListener
import app.ui.details.ExpandGroupViewHolder
import documents.list.ClickDispatcher
import app.ui.details.VehicleViewHolder
import app.workplace.vehicles2.IdentifiedItem
import app.workplace.vehicles2.WorkplaceVehicle
import app.workplace.vehicles2.WorkplaceVehicleGroup
import com.lorsano.app.standalone.R
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.loadImage
import com.lorsano.app.utils.show
import databinding.WorkplaceGroupRowBinding

/**
 * A workplace's vehicles: group rows ("label (count)", tapped to open or close the group) with
 * their vehicles' rows below them; WorkplaceVehiclesFragment fills [items] and inserts a group's
 * vehicles after it.
 */
class VehiclesAdapter(
    val onExpandGroupClick: (WorkplaceVehicleGroup) -> Unit,
    val onItemSelected: (WorkplaceVehicle) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the rows in display order. Only WorkplaceVehicleGroup and WorkplaceVehicle may go in,
     * because getItemViewType throws for anything else.
     */
    val items = mutableListOf<IdentifiedItem>()

    /**
     * 1 marks a group row and 2 a vehicle row. Any other item class throws a RuntimeException when
     * RecyclerView asks for its type.
     */
    override fun getItemViewType(position: Int) = when (items[position]) {
        is WorkplaceVehicleGroup -> 1
        is WorkplaceVehicle -> 2
        else -> throw RuntimeException("Unknown view type ")
    }

    /**
     * Every view type other than 1 produces a vehicle row. The parent RecyclerView passes here is
     * the RecyclerView itself, which is why the cast to RecyclerView holds.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        // The group layout is inflated without attaching it, since RecyclerView adds rows itself,
        // and the result is then bound.
        1 -> ExpandGroupViewHolder(
            WorkplaceGroupRowBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.workplace_persons_group, parent, false)),
            onExpandGroupClick
        )
        else -> VehicleViewHolder(VehicleListItemBinding.inflate(LayoutInflater.from(parent.context), parent as RecyclerView), onItemSelected)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ExpandGroupViewHolder -> {
                // The cast holds because getItemViewType picked this holder type from the same
                // item's class.
                val group = items[position] as WorkplaceVehicleGroup
                holder.bind(group)
                val row = holder.itemView
                // Shows the label with the count in brackets: for example, label "Trucks" and
                // count 4 give "Trucks (4)".
                row.findViewById<TextView>(R.id.locationText).text = "${group.label} (${group.count})"
                // A tap flips the group and lets the fragment add or remove its vehicles' rows
                row.setOnClickListener(ClickDispatcher(24, group, holder))
            }
            is VehicleViewHolder -> {
                val vehicle = items[position] as WorkplaceVehicle
                // Plate and identifier are joined with a space after nulls and blanks are dropped.
                // Plate "AB 123" with identifier "X9" shows "AB 123 X9", a null plate shows just
                // "X9", and two blank values leave the text empty.
                with(holder.getViewBinding()) {
                    (vehicleModel as TextView).text = vehicle.vehicleModel
                    (vehicleLicencePlate as TextView).text = listOfNotNull(vehicle.licencePlate, vehicle.vehicleIdentifier)
                        .filter { it.isNotBlank() }.joinToString(" ")
                    vehicleCompany.text = vehicle.company
                    // Without a photo URL the no-picture resource is set directly. Otherwise
                    // loadImage gets the same resource as its fallback.
                    val photo = vehicle.vehiclePhoto
                    if (photo.isNullOrBlank()) (vehiclePhoto as android.widget.ImageView).setImageResource(vehicle.getNoPictureResId())
                    else (vehiclePhoto as android.widget.ImageView).loadImage(photo, vehicle.getNoPictureResId())
                    // Both outcomes write to driverLayout because rows are reused: without hide(),
                    // a recycled row would keep showing the previous vehicle's driver.
                    vehicle.actualDriver?.let {
                        driverLayout.show()
                        driverName.text = "${it.firstName} ${it.lastName}"
                    } ?: driverLayout.hide()
                    // The latest trip and latest arrival sections are hidden on every bind, so
                    // this list never shows them.
                    latestTripLayout.hide()
                    vehicleLatestArrivalLayout.hide()
                    // The click listener is replaced on each bind so that it carries the vehicle
                    // now shown in this reused row.
                    root.setOnClickListener(ClickListener(0, holder, vehicle))
                }
            }
        }
    }

    /**
     * Counts groups and vehicles together, since both are rows in items.
     */
    override fun getItemCount() = items.size
}
