/*
 * Lists trip warnings in a RecyclerView using two row kinds that share one inflated layout.
 * Overlapping-trip warnings show a title and message, and any other ItemId shows only its id as
 * the message. New entries arrive through addWarnings, which appends them and notifies one
 * insertion at a time.
 */
package app.vehicle.tripwarning

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.identity3.ItemId
import app.ui.binding.SearchBarBinding
import com.lorsano.app.services.vehicles.model.detail.VehicleTripEditResponse
import com.lorsano.app.utils.hide
import warningholders.OverlappingTripViewHolder
import warningholders.TripWarningViewHolder

class TripWarningAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items: MutableList<ItemId> = mutableListOf()

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        // Every element is an ItemId, so the OverlappingTripWarning check must come first. If the
        // checks were swapped, those warnings would get type 2 and lose their label.
        return when(items[position]) {
            is VehicleTripEditResponse.OverlappingTripWarning -> 1
            is ItemId -> 2
            else -> throw NotImplementedError("Unknown view type")
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when (holder) {
            is OverlappingTripViewHolder -> {
                val workWarning = items[position] as VehicleTripEditResponse.OverlappingTripWarning
                holder.binding.warningTitle.text = workWarning.label
                holder.binding.warningMessage.text = workWarning.msg

            }
            is TripWarningViewHolder -> {
                val workWarning = items[position] as ItemId
                // Type 2 holders only ever bind plain ItemId entries, so hiding the title here is
                // never undone for a reused holder of that type.
                hide(holder.binding.warningTitle)
                holder.binding.warningMessage.text = workWarning.id
            }

            else -> {
                throw NotImplementedError("Unknown view holder")
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return when (viewType) {
            1 -> {
                OverlappingTripViewHolder(
                    SearchBarBinding.inflateWarningRow(
                        LayoutInflater.from(parent.context),
                        parent
                    )
                )
            }
            2 -> {
                TripWarningViewHolder(
                    SearchBarBinding.inflateWarningRow(
                        LayoutInflater.from(parent.context),
                        parent
                    )
                )
            }
            else -> {
                throw NotImplementedError("Unknown view type for creating view holder")
            }
        }

    }

    // Adds only the warnings whose id is not in the list yet.
    fun addWarnings(newWarnings: List<ItemId>) {
        // Duplicates are checked against items as it grows, so repeats inside the same call are
        // dropped too. With items holding id a and input a, b, b, only one b is added, at index 1,
        // with notifyItemInserted(1).
        newWarnings.forEach {warning ->
            val existingInChecklists = items.firstOrNull{ it.id == warning.id }
            if (existingInChecklists == null) {
                items.add(warning)
                notifyItemInserted(items.size - 1)
            }
        }
    }
}
