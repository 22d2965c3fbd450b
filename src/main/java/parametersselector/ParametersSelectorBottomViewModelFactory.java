/*
 * Supplies the parameters selector sheet's view model through a raw javax.inject Provider. It
 * stores three providers at construction and resolves all of them inside each get(), so the caller
 * receives an Object and must cast it.
 */
package parametersselector;

import com.lorsano.app.di.module.AppModule;
import com.lorsano.app.managers.records_duties.JallaTroApiManager;
import com.lorsano.app.managers.subscriptions.SubscriptionsApiManager;
import com.lorsano.app.ui.app.parameters_selector.ParametersSelectorBottomViewModel;

/**
 * Builds a new ParametersSelectorBottomViewModel on each get().
 */
public final class ParametersSelectorBottomViewModelFactory implements javax.inject.Provider {
    /**
     * Public final, so each provider is fixed at construction and never replaced.
     */
    public final javax.inject.Provider<AppModule.AppCoroutineDispatchers> appModuleProvider;

    public final javax.inject.Provider<SubscriptionsApiManager> subscriptionsApiManagerProvider;

    public final javax.inject.Provider<JallaTroApiManager> jallaTroApiManagerProvider;

    public ParametersSelectorBottomViewModelFactory(javax.inject.Provider<AppModule.AppCoroutineDispatchers> appModuleProvider,
                                                    javax.inject.Provider<SubscriptionsApiManager> subscriptionsApiManagerProvider,
                                                    javax.inject.Provider<JallaTroApiManager> jallaTroApiManagerProvider) {
        this.appModuleProvider = appModuleProvider;
        this.subscriptionsApiManagerProvider = subscriptionsApiManagerProvider;
        this.jallaTroApiManagerProvider = jallaTroApiManagerProvider;
    }

    @Override
    public final Object get() {
        // Providers are read left to right: dispatchers, subscriptions manager, then JallaTro
        // manager, matching the view model constructor. A null provider field throws
        // NullPointerException here.
        return new ParametersSelectorBottomViewModel(
                appModuleProvider.get(),
                subscriptionsApiManagerProvider.get(),
                jallaTroApiManagerProvider.get()
        );
    }
}
