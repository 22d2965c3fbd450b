/*
 * Shows a trip's validation problems as rows styled by severity, and accepts only
 * VehicleMapTripDetail.ValidationProblem entries. getItemViewType gives them code 1,
 * onCreateViewHolder builds a ValidationProblemViewHolder for code 1, and onBindViewHolder sets
 * the message and colours. A confirmation is styled inline as a blue bordered box with no alert
 * image or divider, while warnings and errors go to bindInfo with yellow or red.
 */
package app.tripdetail.validation

import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.map.validation.ValidationProblemViewHolder
import app.model.base.EntityIdBase
import com.lorsano.app.services.map.model.ValidationProblemSeverity
import api.map.VehicleMapTripDetail
import com.lorsano.app.standalone.R
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.setMargins

class ValidationProblemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Any entry that is not a ValidationProblem makes getItemViewType throw when its row is laid
     * out.
     */
    var items: List<EntityIdBase> = listOf()

    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is VehicleMapTripDetail.ValidationProblem -> 1
            else -> throw RuntimeException("Unknown view type")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ValidationProblemViewHolder) {
            val item = items[position] as VehicleMapTripDetail.ValidationProblem

            val infoText = item.message

            // Severities other than the three listed change no view, so a reused holder keeps
            // whatever styling it last had.
            when (item.severity) {

                ValidationProblemSeverity.CONFIRMATION -> {
                    holder.binding.checksInfoLayout
                        .setBackgroundResource(R.drawable.background_round_light_blue_borders_blue)
                    val infoView = holder.binding.checksInfoText as TextView

                    infoView.apply {
                        text = infoText
                        setTextColor(
                            ContextCompat.getColor(holder.binding.root.context, R.color.blue_info_box_text)
                        )
                    }
                    holder.binding.checksInfoLayout.setMargins(16, 0, 16, 0)
                    holder.binding.imageAlert.hide()
                    holder.binding.divider.hide()
                }
                ValidationProblemSeverity.WARNING -> holder.bindInfo(R.color.yellow, infoText)
                ValidationProblemSeverity.ERROR -> holder.bindInfo(R.color.red, infoText)
                // Log only when a logging tree is planted
                else -> if (logging.ErrorLog.loggerCount() > 0) logging.ErrorLog.logger.e(null, "Unknown severity type!")
            }
        }
    }

    /**
     * Any view type other than 1 throws here, matching the single code from getItemViewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 1) {
            ValidationProblemViewHolder.create(parent)
        } else {
            throw Exception("Unknown view type for creating view holder")
        }
    }

    override fun getItemCount(): Int = items.size
    /**
     * Each id is simply the row's index, so an item's id changes whenever its position does.
     */
    override fun getItemId(position: Int): Long = position.toLong()
}
