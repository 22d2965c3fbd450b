/*
 * A javax.inject provider that builds a fresh SubscriptionDetailViewModel on each call, reading
 * the dispatchers, subscriptions manager and profile manager in that order. Because it holds
 * providers rather than values, each dependency is resolved only when a view model is made, under
 * whatever scope those providers apply.
 */
package subscriptiondetail;

import app.subscription.SubscriptionDetailViewModel;
import com.lorsano.app.di.module.AppModule;
import com.lorsano.app.managers.profile.ProfileApiManager;
import com.lorsano.app.managers.subscriptions.SubscriptionsApiManager;

/**
 * Builds a new SubscriptionDetailViewModel on each get().
 */
public final class SubscriptionDetailViewModelFactory implements javax.inject.Provider {
    public final javax.inject.Provider<AppModule.AppCoroutineDispatchers> appModuleProvider;

    public final javax.inject.Provider<SubscriptionsApiManager> subscriptionsApiManagerProvider;

    public final javax.inject.Provider<ProfileApiManager> profileApiManagerProvider;

    public SubscriptionDetailViewModelFactory(javax.inject.Provider<AppModule.AppCoroutineDispatchers> appModuleProvider,
                                              javax.inject.Provider<SubscriptionsApiManager> subscriptionsApiManagerProvider,
                                              javax.inject.Provider<ProfileApiManager> profileApiManagerProvider) {
        this.appModuleProvider = appModuleProvider;
        this.subscriptionsApiManagerProvider = subscriptionsApiManagerProvider;
        this.profileApiManagerProvider = profileApiManagerProvider;
    }

    /**
     * The raw Provider makes get() return Object, so the caller casts the result to
     * SubscriptionDetailViewModel.
     */
    @Override
    public final Object get() {
        return new SubscriptionDetailViewModel(
                appModuleProvider.get(),
                subscriptionsApiManagerProvider.get(),
                profileApiManagerProvider.get()
        );
    }
}
