/*
 * Supplies the delivery parameters selector's view model through the Provider contract. It holds
 * only a dispatchers provider and a delivery manager provider. Every get() reads both anew and
 * constructs a fresh view model, so two calls never return the same instance.
 */
package deliveryparameters;

import com.lorsano.app.di.module.AppModule;
import com.lorsano.app.managers.delivery.DeliveryApiManager;
import com.lorsano.app.ui.app.workplace_detail.delivery.delivery_parameters_selector.DeliveryParametersSelectorBottomViewModel;
import javax.inject.Provider;

/**
 * Builds a new DeliveryParametersSelectorBottomViewModel on every get(), reading each provider at that call.
 */
public final class DeliveryParametersSelectorBottomViewModelFactory implements Provider<DeliveryParametersSelectorBottomViewModel> {
    public final Provider<AppModule.AppCoroutineDispatchers> appModuleProvider;
    public final Provider<DeliveryApiManager> deliveryApiManagerProvider;

    public DeliveryParametersSelectorBottomViewModelFactory(Provider<AppModule.AppCoroutineDispatchers> appModuleProvider, Provider<DeliveryApiManager> deliveryApiManagerProvider) {
        this.appModuleProvider = appModuleProvider;
        this.deliveryApiManagerProvider = deliveryApiManagerProvider;
    }

    @Override
    public DeliveryParametersSelectorBottomViewModel get() {
        // Dispatchers are read before the delivery manager, and an exception from either provider
        // propagates out of get().
        return new DeliveryParametersSelectorBottomViewModel(appModuleProvider.get(), deliveryApiManagerProvider.get());
    }
}
