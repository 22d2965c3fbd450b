/*
 * Shows vehicles as rows of a RecyclerView. Each row is an inflated item binding wrapped in a
 * VehicleViewHolder that receives the item and edit callbacks. Callers assign the vehicles list,
 * and its size becomes the item count. Binding sets the label, both click handlers and the
 * visibility of the bluetooth icon.
 */
package vehicles

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import bindings.FragmentDeliveryVehicleItemViewBinding
import com.lorsano.app.services.delivery.model.Vehicle
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.show
import app.vehicles.list.VehicleViewHolder

class VehicleAdapter(
  private val onItemClick: (Vehicle) -> Unit,
  private val onEditClick: (Vehicle) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  
  /**
   * Assigning a new list does not redraw anything; the RecyclerView picks up the change only after
   * a notify call on the adapter.
   */
  var vehicles: List<VehicleListItem> = ArrayList()
  
  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // Holders of any type other than VehicleViewHolder are left unbound.
    when (holder) {
      is VehicleViewHolder -> {
        // The cast expects every entry to be a Vehicle; any other VehicleListItem at this position
        // throws ClassCastException.
        val dataItem: Vehicle = vehicles[position] as Vehicle
        val binding = holder.binding
        binding.vehicleName.text = dataItem.label
        binding.root.setOnClickListener { holder.onItemSelectedListener(dataItem) }
        binding.editItemIcon.setOnClickListener(app.ui.holders.ItemClickListener(24, holder, dataItem))
        // The bluetooth icon is visible only while the vehicle's iBeacon is detected
        if (dataItem.iBeaconIsDetected) {
          binding.bluetoothIcon.show()
        } else {
          binding.bluetoothIcon.hide()
        }
      }
    }
  }
  
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = VehicleViewHolder(
    FragmentDeliveryVehicleItemViewBinding.inflate(
      LayoutInflater.from(parent.context),
      parent,
      false
    )
    ,
    onItemClick,
    onEditClick
  )
  
  override fun getItemCount(): Int {
    return vehicles.size
  }
}
