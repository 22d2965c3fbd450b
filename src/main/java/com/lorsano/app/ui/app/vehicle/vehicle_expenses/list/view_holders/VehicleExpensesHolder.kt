/*
 * Holds the binding, click callback and enabled flag for one expense row in a RecyclerView, along
 * with its view type and expense type codes.
 */
package com.lorsano.app.ui.app.vehicle.vehicle_expenses.list.view_holders

import androidx.recyclerview.widget.RecyclerView
import databinding.VehicleExpensesItemBinding

class VehicleExpensesHolder(
    val binding: VehicleExpensesItemBinding,
    val onItemClickListener: ((String, String, Boolean, Boolean) -> Unit),
    val enabled: Boolean,
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        const val ITEM_TYPE = 0
    }

    enum class TypeExpense(val value: String) {
        FUEL("fuel"),
        CAR_WASH("carwash"),
    }
}
