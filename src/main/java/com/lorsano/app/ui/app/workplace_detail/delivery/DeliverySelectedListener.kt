/*
 * Toggles the picker layout when an item is chosen. A non-empty id refreshes the header and hides
 * the picker, an empty id shows the picker again, and null changes nothing.
 */
package com.lorsano.app.ui.app.workplace_detail.delivery

import app.api.dto2.ParameterSelectItem
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.show

class DeliverySelectedListener(private val receiver: WorkplaceDeliveryFragment) :
    (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val item = p1 as ParameterSelectItem?
        if (item != null) {
            if (item.id.isNotEmpty()) {
                receiver.updateHeader()
                receiver.binding!!.selectLayout.hide()
            } else {
                receiver.binding!!.selectLayout.show()
            }
        }
    }
}
