package app.ui.subscriptions

import androidx.lifecycle.MutableLiveData

import com.lorsano.app.di.module.AppModule.AppCoroutineDispatchers
import com.lorsano.app.managers.subscriptions.SubscriptionsApiManager
import com.lorsano.app.services.selector_options.ParametersSelectorOption
import com.lorsano.app.utils.SingleLiveEvent

import api.subscription.ApiSubscriptionParameters
import api.subscription.SubscriptionParameters

import app.ui.common.BaseViewModel

/**
 * workplaceId and subscriptionId start empty and must be set by the caller before use.
 */
class SubscriptionParametersViewModel(
    private val dispatchers: AppCoroutineDispatchers,
    private val subscriptionsApiManager: SubscriptionsApiManager
) : BaseViewModel() {

    var workplaceId = ""
    var subscriptionId = ""

    init {
        // Instance is created and discarded
        SingleLiveEvent<Any>()
    }

    /**
     * SingleLiveEvent, so each navigation event is handled once rather than replayed to new
     * observers.
     */
    val navigationEvents = SingleLiveEvent<Any>()

    val state = MutableLiveData<SubscriptionParameters>()

    companion object {
        @JvmStatic
        fun List<ParametersSelectorOption>.toOptionItems(): List<ApiSubscriptionParameters.ApiParameters.ApiParameterValue> {
            return kotlin.collections.b_2.A0(this.map {
                ApiSubscriptionParameters.ApiParameters.ApiParameterValue(it.id, it.label)
            })
        }
    }
}
