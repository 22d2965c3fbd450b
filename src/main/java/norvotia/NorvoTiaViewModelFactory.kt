/*
 * Adapts two injected providers into a Provider that yields the delivery detail view model, typed
 * only as Any.
 */
package norvotia

import com.lorsano.app.di.module.AppModule
import com.lorsano.app.managers.delivery.DeliveryApiManager
import delivery.navigation.DeliveryDetailViewModel
import javax.inject.Provider

/** Builds a new [DeliveryDetailViewModel] (the delivery detail) on each get(); the providers come in the order AppComponent passes them. */
class NorvoTiaViewModelFactory(
    private val dispatchersProvider: Provider<AppModule.AppCoroutineDispatchers>,
    private val deliveryApiManagerProvider: Provider<DeliveryApiManager>,
) : Provider<Any> {
    /**
     * Both providers are resolved on every call and nothing is reused here; callers must cast the
     * result.
     */
    override fun get(): Any = DeliveryDetailViewModel(dispatchersProvider.get(), deliveryApiManagerProvider.get())
}
