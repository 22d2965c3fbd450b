/*
 * Provides a MitaTix entry widget that shows no widget data and only forwards taps to
 * onMitaTixClickListener. createBinding inflates its layout and requires the title, navigate icon
 * and vehicle icon in that order. It throws with the resource name of the first one missing, and
 * the binding holds only the root. bind never reads the held widget.
 */
package app.workplace.widgets

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.WorkplaceWidgetMitaTixBinding
import app.vehicle.Workplace
import com.lorsano.app.standalone.R

class MitaTixWidgetDelegate(
        widget: Workplace.Widget,
        val onMitaTixClickListener: () -> Unit)
    : WidgetHolder<androidx.viewbinding.ViewBinding>(widget) {

    override fun createBinding(inflater: LayoutInflater, container: LinearLayout): androidx.viewbinding.ViewBinding {
        // The same child ids as in LicensePermitsWidgetDelegate are looked up, so this layout has
        // to define licensePlatesTitle, navigateIcon and vehicleIcon or creation throws.
        val view = inflater.inflate(R.layout.workplace_widget_phone_permits, container, false)
        val root = view as ConstraintLayout
        // The first required child view that is missing is reported by its resource name
        var missingId = R.id.licensePlatesTitle
        if ((androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.licensePlatesTitle) as TextView?) != null) {
            missingId = R.id.navigateIcon
            if ((androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.navigateIcon) as ImageView?) != null) {
                missingId = R.id.vehicleIcon
                if ((androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.vehicleIcon) as ImageView?) != null) {
                    return WorkplaceWidgetMitaTixBinding(root, root)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Each bind sets a new listener on secondLayout, which replaces any earlier one.
     */
    override fun bind(binding: androidx.viewbinding.ViewBinding) = with(binding as WorkplaceWidgetMitaTixBinding) {
        secondLayout.setOnClickListener {
            onMitaTixClickListener.invoke()
        }
    }

}
