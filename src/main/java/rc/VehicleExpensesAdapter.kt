/*
 * RecyclerView adapter that keeps expense rows, an end-of-list marker and a loading row together
 * in one list of IdWrapper. getItemViewType maps each item's class to a code, onCreateViewHolder
 * inflates the layout for that code, and onBindViewHolder fills only the expense rows.
 * addItemIfAbsent appends an item only when its id is new and reports the insert. showLoadingItem
 * and hideLoadingItem add and remove the loading row, and the isLoading flag keeps a second one
 * from being added.
 */
package rc

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.model.ids.IdWrapper
import app.model.ids.LastListItem
import app.model.ids.LoadingListItem
import app.profile.actions.ProfileChipClickListener
import app.vehicle.VehicleExpenses
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.vehicle.vehicle_expenses.list.view_holders.VehicleExpensesHolder
import databinding.VehicleExpensesItemBinding
import app.ui.common.LoadingViewHolder
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.inflateView
import com.lorsano.app.utils.show
import java.util.UUID
import kotlin.jvm.internal.Ref

// View types: 1 = expense row, 2 = last list item, 3 = loading spinner
class VehicleExpensesAdapter(val onExpenseActionListener: (String, String, Boolean, Boolean) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>()
{

    /**
     * The list is public and mutable. Replacing or editing it directly skips the notify calls made
     * by the helpers below, so the caller has to notify the adapter itself.
     */
    var items: MutableList<IdWrapper> = mutableListOf()
    var isLoading = false
    /**
     * Read only when an expense holder is created, so holders that already exist keep the value
     * they were built with.
     */
    var canEdit: Boolean = false

    override fun getItemViewType(position: Int): Int
    {
        // Any class other than the three listed throws, so every item placed in the list must be
        // one of them.
        val item = items[position]
        return when (item)
        {
            is VehicleExpenses ->
            {
                1
            }
            is LastListItem ->
            {
                2
            }
            is LoadingListItem ->
            {
                3
            }
            else -> throw RuntimeException("Unknown view type ")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int)
    {
        when (holder)
        {
            is VehicleExpensesHolder ->
            {
                val item = items[position] as VehicleExpenses
                // Car wash sets the flag to true and fuel sets it to false; any other expense type
                // leaves it false and hides the fuel section.
                var isOilClicked = false
                if (item.typeExpenseIdentifier == VehicleExpensesHolder.TypeExpense.CAR_WASH.value)
                {
                    isOilClicked = true
                    holder.binding.fuelLayout.hide()
                }
                else if (item.typeExpenseIdentifier == VehicleExpensesHolder.TypeExpense.FUEL.value)
                {
                    isOilClicked = false
                    holder.binding.fuelLayout.show()
                    holder.binding.amount.text = item.amount
                    holder.binding.fuelName.text = item.fuelName
                }
                else
                {
                    holder.binding.fuelLayout.hide()
                }

                // The listener captures this item's values at bind time, so a rebind is needed for
                // it to see changed data. It sends the record id, vehicle, can-edit and car-wash
                // flags (ProfileChipClickListener case 1).
                holder.binding.root.setOnClickListener(ProfileChipClickListener(1, holder, item, Ref.BooleanRef().also { it.element = isOilClicked }))

                // Comparing with true means a null value falls through to the workplace text.
                if (item.manualRecord == true)
                {
                    holder.binding.fuelStation.text = holder.binding.root.resources.getString(R.string.vehicle_manual_record)
                }
                else
                {
                    holder.binding.fuelStation.text = item.workplace
                }

                holder.binding.date.text = item.dataCreated
                holder.binding.personName.text = item.person
                holder.binding.typeLabel.text = item.typeLabel
                holder.binding.totalPrice.text = item.totalPrice

                // When holder.enabled is false, the vehicle name view is left as it was.
                if (holder.enabled)
                {
                    holder.binding.vehicleName.show()
                    holder.binding.vehicleName.text = item.vehicle
                }
            }
            is LoadingViewHolder ->
            {
                //do nothing
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder
    {
        return when (viewType)
        {
            3 ->
            {
                val inflatedView = parent.inflateView(R.layout.view_layout_generic_loading_spinner_transparent_item)
                LoadingViewHolder(inflatedView)
            }
            // The end-of-list marker reuses LoadingViewHolder with a different layout, so binding
            // does nothing for it either.
            2 ->
            {
                val inflatedView = parent.inflateView(R.layout.view_generic_recycler_view_last_item)
                LoadingViewHolder(inflatedView)
            }
            1 ->
            {
                val itemView = LayoutInflater.from(parent.context).inflate(R.layout.fragment_vehicle_expenses_item, parent, false)
                val binding = VehicleExpensesItemBinding.bind(itemView)
                VehicleExpensesHolder(binding, onExpenseActionListener, canEdit)
            }
            else -> throw RuntimeException("Unknown view type for creating view holder")
        }
    }

    override fun getItemCount() = items.size

    fun addItemIfAbsent(item: IdWrapper)
    {
        // A linear search by id. When the id is already present, the item is ignored and no
        // notification is sent.
        val index = items.indexOfFirst { it.id == item.id }
        if (index == -1)
        {
            items.add(item)
            notifyItemInserted(items.size - 1)
        }
    }

    fun showLoadingItem()
    {
        // Each loading item gets a random UUID, so its id practically never matches an existing
        // entry, and this flag is what stops a second spinner.
        if (!isLoading)
        {
            val loadingItem = LoadingListItem(UUID.randomUUID().toString())
            addItemIfAbsent(loadingItem)
        }
        isLoading = true
    }

    fun hideLoadingItem()
    {
        isLoading = false
        // Collecting the matches into a separate list first avoids changing items while iterating
        // over it. The index is looked up again for each removal, so positions stay right after
        // earlier removals. With no loading row, the method only resets the flag.
        val itemsToRemove = items.filterIsInstance<LoadingListItem>()
        itemsToRemove.forEach {
            val index = items.indexOf(it)
            items.removeAt(index)
            notifyItemRemoved(index)
        }
    }
}
