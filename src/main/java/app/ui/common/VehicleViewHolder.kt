/*
 * Fills one vehicle list row from a WorkplaceVehicle through three independent bind methods. They
 * can be called in any order. Each method reads its views through binding(), which throws in this
 * class, so only a subclass that overrides it is usable.
 */
package app.ui.common

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.VehicleListItemBinding
import app.workplace.vehicles2.WorkplaceVehicle
import com.lorsano.app.standalone.R
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.loadImage
import com.lorsano.app.utils.show
import de.hdodenhof.circleimageview.CircleImageView

open class VehicleViewHolder constructor(binding:VehicleListItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bindDriver(vehicle:WorkplaceVehicle) {
        val driver = vehicle.actualDriver
        if (driver != null) {
            binding().driverLayout.show()
            // Spaces inside the last name become line breaks, so a last name of "Van Dijk" prints
            // over two lines.
            binding().driverName.text = binding().root.context.resources.getString(
                R.string.vehicle_driver_name,
                driver.firstName,
                driver.lastName.replace(" ", "\n")
            )
            val photoUrl = driver.person_photo
            // A null or blank URL shows the placeholder directly. Otherwise the same placeholder
            // resource is also passed to loadImage.
            if (photoUrl == null || photoUrl.isBlank()) binding().driverPhoto.setImageResource(
                R.drawable.no_photo_man
            )
            else binding().driverPhoto.loadImage(photoUrl, R.drawable.no_photo_man)
        } else binding().driverLayout.hide()
    }

    fun bindVehiclePhoto(vehicle:WorkplaceVehicle){
        with(vehicle.vehiclePhoto){
            // Same rule as the driver photo, but the placeholder comes from the vehicle, and
            // vehiclePhoto must be a CircleImageView.
            if (isNullOrBlank()) (binding().vehiclePhoto as CircleImageView).setImageResource(
                vehicle.getNoPictureResId()
            ) else (binding().vehiclePhoto as CircleImageView).loadImage(this,vehicle.getNoPictureResId())
        }
    }

    fun bindVehicle(vehicle:WorkplaceVehicle){
        (binding().vehicleModel as TextView).text = vehicle.vehicleModel?.replaceFirstChar{ it.titlecase() }
        // Plate and identifier are joined with one space, and each is skipped when null or blank.
        // "ab 12" with "x7" shows "Ab 12 x7", because only the first character is titlecased. With
        // only "x7" the text is "X7", and with neither the view is hidden.
        var licencePlate = ""
        vehicle.licencePlate?.takeUnless{ it.isBlank() }?.let {
            licencePlate += it
        }
        vehicle.vehicleIdentifier?.takeUnless{ it.isBlank() }?.let {
            if(licencePlate.isNotEmpty()) licencePlate += " "
            licencePlate += it
        }
        if(licencePlate.isNotEmpty()) {
            binding().vehicleLicencePlate.show()
            (binding().vehicleLicencePlate as TextView).text =  licencePlate.replaceFirstChar { it.titlecase() }
        }
        else binding().vehicleLicencePlate.hide()
        // A null company sets null text, which a TextView shows as empty.
        binding().vehicleCompany.text = vehicle.company?.replaceFirstChar { it.titlecase() }
    }

    // Subclasses supply the binding; the base holder has none.
    open fun binding(): VehicleListItemBinding {
        throw NullPointerException()
    }
}
