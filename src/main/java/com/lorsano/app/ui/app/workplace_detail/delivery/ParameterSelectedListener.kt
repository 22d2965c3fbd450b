/*
 * Stores a chosen item with a non-empty id as the view model's tripCreateResult, which later feeds
 * the saved trip. Null items and empty-id items leave the current selection as it is.
 */
package com.lorsano.app.ui.app.workplace_detail.delivery

import app.api.dto2.ParameterSelectItem

class ParameterSelectedListener(private val fragment: WorkplaceDeliveryFragment) :
    (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val item = p1 as ParameterSelectItem?
        if (item != null) {
            fragment.viewModel.run {
                if (item.id.isNotEmpty()) {
                    tripCreateResult.value = item
                }
            }
        }
    }
}
