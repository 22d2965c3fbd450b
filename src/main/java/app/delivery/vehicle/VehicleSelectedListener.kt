/*
 * Spinner callback that copies the id of the picked vehicle type into the fragment's view model,
 * where saveVehicleData reads it.
 */
package app.delivery.vehicle

import android.view.View
import android.widget.AdapterView
import com.lorsano.app.ui.app.workplace_detail.delivery.delivery_vehicle_detail.DeliveryVehicleBottomSheetFragment
import app.api.dto2.VehicleType2

class VehicleSelectedListener(parent:DeliveryVehicleBottomSheetFragment,list:List<VehicleType2>) :
    AdapterView.OnItemSelectedListener {

    private val fragment: DeliveryVehicleBottomSheetFragment = parent
    private val vehicles : List<VehicleType2> = list
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, index: Int, id: Long) {
        // The spinner position is used directly as an index into the list, so the list must be in
        // the same order as the spinner's entries; a position past its end throws.
        val selectedId = vehicles[index].id
        if(fragment.viewModel.selectedVehicleId != selectedId){
            fragment.viewModel.selectedVehicleId = selectedId
        }
    }

    /**
     * An empty selection keeps the id chosen earlier.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
