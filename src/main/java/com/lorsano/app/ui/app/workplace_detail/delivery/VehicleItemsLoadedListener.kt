/*
 * Refreshes the delivery adapter's vehicle list when vehicles load, but only while the view model
 * holds a non-empty cargo list. Otherwise nothing changes on screen.
 */
package com.lorsano.app.ui.app.workplace_detail.delivery

import com.lorsano.app.services.delivery.model.Vehicle
import com.lorsano.app.standalone.R
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.show

class VehicleItemsLoadedListener(private val receiver: WorkplaceDeliveryFragment) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val vehicles = p1 as List<Vehicle>?
        val cargos = receiver.viewModel.cargos.value
        if (cargos != null && cargos.isNotEmpty()) {
            val adapter = receiver.deliveryAdapter
            if (adapter != null) {
                // The adapter is emptied and redrawn first so that a later empty result does not
                // leave stale vehicles visible.
                adapter.vehicles = ArrayList()
                adapter.notifyDataSetChanged()
            }
            if (vehicles != null && vehicles.isNotEmpty()) {
                val adapter = receiver.deliveryAdapter
                if (adapter != null) {
                    adapter.vehicles = vehicles.toMutableList()
                }
                receiver.binding!!.noResultsFoundView.hide()
                receiver.binding!!.vehiclesRecyclerView.show()
            } else {
                val binding = receiver.binding!!
                // A null or empty vehicle list shows the no-vehicles message in dateText and hides
                // the recycler view.
                binding.dateText.text = receiver.getString(R.string.vehicles_no_detected)
                binding.noResultsFoundView.show()
                binding.vehiclesRecyclerView.hide()
            }
        }
    }
}
