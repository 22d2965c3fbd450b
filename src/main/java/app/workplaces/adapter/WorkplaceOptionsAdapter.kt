/*
 * A RecyclerView adapter that shows workplace options and an optional loading row, holding both in
 * one list of EntityId. The element's class decides the view type, and the view type decides which
 * holder is created. Options are appended through addItem, which skips ids already present.
 * setLoadingProgress adds or strips the loading row and keeps loadingShown in step with it. Each
 * option row gets its label, a click listener and an icon chosen by unit type.
 */
package app.workplaces.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import app.model.EntityId
import app.model.LoadingItem
import app.ui.binding.SelectOptionItemBinding
import app.ui.common.LoadingViewHolder
import app.vehicle.VehicleWorkplaceOption
import com.lorsano.app.services.workplaces.model.detail.TypeUnit
import app.vehicleItem.ui.VehicleItemViewHolder
import com.lorsano.app.standalone.R
import com.lorsano.app.utils.inflateView
import com.lorsano.app.utils.show

class WorkplaceOptionsAdapter(
    val onItemClick: (VehicleWorkplaceOption) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * ITEM and LOADING are view-type codes: getItemViewType produces them and
         * onCreateViewHolder maps them back to holders.
         */
        private const val ITEM = 1
        private const val LOADING = 2
    }

    var items = mutableListOf<EntityId>()

    /**
     * Set while a loading row is present, so repeated setLoadingProgress(true) calls add only one
     * row.
     */
    var loadingShown = false

    override fun getItemViewType(position: Int): Int {
        // Any element other than these two types throws, so items may hold only
        // VehicleWorkplaceOption and LoadingItem.
        return when (items[position]) {
            is VehicleWorkplaceOption -> ITEM
            is LoadingItem -> LOADING
            else -> throw RuntimeException("Unknown view type")
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is VehicleItemViewHolder -> {
                // The cast holds because only a VehicleWorkplaceOption gets the ITEM type, and
                // only ITEM creates this holder.
                val entity = items[position] as VehicleWorkplaceOption

                holder.binding.itemIcon.show()
                (holder.binding.itemNameValue as android.widget.TextView).text = entity.label

                holder.binding.itemRoot.setOnClickListener { holder.onVehicleItemClickListener(entity) }

                @DrawableRes
                val drawableRes = when (entity.typeUnit) {
                    TypeUnit.VEHICLE -> {
                        R.drawable.ic_drawer_car
                    }
                    TypeUnit.CONSTRUCTION -> {
                        R.drawable.ic_location
                    }
                    else -> return
                }

                (holder.binding.itemIcon as android.widget.ImageView).setImageDrawable(
                    holder.binding.itemRoot.context.getDrawable(
                        drawableRes
                    )
                )
            }
            is LoadingViewHolder -> {
                // nothing
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            ITEM -> {
                VehicleItemViewHolder(
                    SelectOptionItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent as RecyclerView
                    ),
                    onItemClick
                )
            }

            LOADING -> {
                LoadingViewHolder(
                    parent.inflateView(R.layout.view_layout_generic_loading_spinner_transparent_item)
                )
            }
            else -> {
                throw RuntimeException("Unknown view type for creating view holder")
            }
        }
    }

    fun addItem(item: EntityId) {
        // An item whose id is already listed is dropped without notification; adding option "A"
        // twice leaves one row.
        if (items.firstOrNull { it.id == item.id } == null) {
            items.add(item)
            // New items always go last, so the inserted position is size - 1; with three items the
            // new one lands at 3.
            notifyItemInserted(items.size - 1)
        }
    }

    fun removeLoadingItems() {
        // The flag is cleared even when no loading row exists.
        loadingShown = false

        // filterIsInstance iterates a separate list, so removing from items does not disturb the
        // loop. Each notification uses the index found at that moment, after earlier removals have
        // shifted the list.
        items.filterIsInstance<LoadingItem>().forEach {
            val position = items.indexOf(it)
            items.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    /** Shows or removes the loading row at the end of the list. */
    fun setLoadingProgress(shown: Boolean) {
        // Passing false hands off to removeLoadingItems.
        if (!shown) return removeLoadingItems()
        if (!loadingShown) {
            loadingShown = true
            // A fresh random id keeps the row from matching an id already in the list during
            // addItem's duplicate check.
            addItem(LoadingItem(java.util.UUID.randomUUID().toString()))
        }
    }
}
