/*
 * Hands out a new parameters-sheet view model on each get(), built from the dispatchers and
 * subscriptions manager that those providers return at that call.
 */
package subscriptionselector

import com.lorsano.app.di.module.AppModule
import com.lorsano.app.managers.subscriptions.SubscriptionsApiManager
import com.lorsano.app.ui.app.workplace_detail.subscriptions.subscription_parameters.SubscriptionParametersBottomViewModel
import javax.inject.Provider

/** Builds a new [SubscriptionParametersBottomViewModel] (the subscription parameters sheet) on each get(); the providers come in the order AppComponent passes them. */
class SubscriptionSelectorViewModelFactory(
    private val dispatchersProvider: Provider<AppModule.AppCoroutineDispatchers>,
    private val subscriptionsApiManagerProvider: Provider<SubscriptionsApiManager>,
) : Provider<Any> {
    /**
     * The return type is Any, so callers cast the result. Nothing is cached between calls.
     */
    override fun get(): Any = SubscriptionParametersBottomViewModel(dispatchersProvider.get(), subscriptionsApiManagerProvider.get())
}
