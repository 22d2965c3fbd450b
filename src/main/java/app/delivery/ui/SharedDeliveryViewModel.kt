/*
 * Holds four independent nullable slots, one per selector type, where null means nothing is
 * picked. resetState writes null through setValue, so it must be called on the main thread, and
 * active observers of each slot then receive null.
 */
package app.delivery.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.dto2.ParameterSelectItem

/**
 * Activity-scoped: the delivery screen and its selector sheets hand their picks to each other here
 * (a sheet sets the selection of its type, the screen that opened it observes it).
 */
class SharedDeliveryViewModel : ViewModel() {
    val deliverySelection = MutableLiveData<ParameterSelectItem?>()
    val partnerSelection = MutableLiveData<ParameterSelectItem?>()
    val commoditySelection = MutableLiveData<ParameterSelectItem?>()
    val subcontractorSelection = MutableLiveData<ParameterSelectItem?>()

    /** Forgets the picks once the delivery screen goes. */
    fun resetState() {
        listOf(deliverySelection, partnerSelection, commoditySelection, subcontractorSelection).forEach { it.value = null }
    }
}
