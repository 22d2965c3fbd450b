package app.ui.details

import android.view.View
import androidx.fragment.app.Fragment
import com.lorsano.app.ui.base.BaseToolFragment
import com.lorsano.app.utils.openMap
import com.lorsano.app.utils.sendSms
import app.workplace.selector2.GalriTixItem
import api.tools.ToolLatestDetectionLocation
import app.workplace.vehicles2.WorkplaceVehicle

/**
 * One listener class serves several click targets; first and second are cast by type, so a
 * mismatched pair throws ClassCastException on click.
 */
class ClickListener(
    private val type: Int,
    private val first: Any,
    private val second: Any
) : View.OnClickListener {
    override fun onClick(view: View) {
        // The type selects which target and argument pair this listener serves
        when(type) {
            // Type 0 expects a VehicleViewHolder and a WorkplaceVehicle.
            0 -> {
                (first as VehicleViewHolder).onItemSelectedListener((second as WorkplaceVehicle))
            }
            // Type 1 expects a WorkplaceSelectorAdapter and a GalriTixItem.
            1 -> {
                // OUT: workplaces.WorkplaceSelectorAdapter exists nowhere
                // (first as WorkplaceSelectorAdapter).onItemSelectedListener((second as GalriTixItem))
            }
            2 -> {
                val fragment = first as BaseToolFragment
                val location = second as ToolLatestDetectionLocation
                // Coordinates are passed as strings, with the description as the map label.
                fragment.requireActivity().openMap(location.latitude.toString(), location.longitude.toString(), location.description)
            }
            else -> {
                // Any other type falls through to the SMS case, expecting a Fragment and approved
                // person details.
                // OUT: profile.ApprovedInfoDetail exists nowhere
                // val fragment = first as Fragment
                // val person = second as ApprovedInfoDetail.ApprovedPersonDetails
                // fragment.requireActivity().sendSms(person.phoneNumber)
            }
        }
    }
}
