/*
 * Reacts to a freshly loaded cargo list on the delivery fragment. A non-empty list refreshes the
 * header, hides the no-results view and decides from stored data whether the user still has to
 * pick an item. A null or empty list hides the picker and shows a no-records message. The
 * view-model state it writes (isBusy, cargoSeasons, tripCreateResult) is read later when a trip is
 * saved.
 */
package com.lorsano.app.ui.app.workplace_detail.delivery

import com.lorsano.app.standalone.R
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.show

class CargosLoadedListener(private val receiver: WorkplaceDeliveryFragment) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // The cast throws if the value is neither null nor a list, and a null value falls into the
        // else branch like an empty list.
        val cargos = p1 as List<*>?
        if (cargos != null && cargos.isNotEmpty()) {
            receiver.updateHeader()
            receiver.binding!!.noResultsCargosFoundView.hide()
            receiver.viewModel.run {
                // When the stored user id differs from workplaceId, stored data is ignored and the
                // select prompt is always shown.
                if (secureDataSource.getUserId() != workplaceId) {
                    isBusy = true
                } else {
                    val cargo = secureDataSource.getWeatherInfo()
                    val season = secureDataSource.getCurrentLocation()
                    cargoSeasons = season
                    // isBusy stays false if either stored value exists, so a stored cargo with a
                    // null season still skips the prompt.
                    isBusy = cargo == null && season == null
                    // A stored cargo with an empty id is not restored as the current selection.
                    cargo?.takeIf { it.id.isNotEmpty() }?.let {
                        tripCreateResult.value = it
                    }
                }
            }
            if (receiver.viewModel.isBusy) {
                receiver.binding!!.run {
                    selectLayout.show()
                    emptyText.text =
                        receiver.getString(R.string.delivery_select_prompt_label)
                }
            }
        } else {
            receiver.binding!!.run {
                selectLayout.hide()
                noResultsCargosFoundView.show()
                statusText.text =
                    receiver.getString(R.string.delivery_cargos_no_records_found)
            }
        }
    }
}
