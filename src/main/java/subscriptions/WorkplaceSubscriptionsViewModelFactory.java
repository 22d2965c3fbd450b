/*
 * A javax.inject provider that builds a new WorkplaceSubscriptionsViewModel on each get(). It
 * stores six providers and reads each of them once, only when get() runs, so the view model
 * receives whatever instances those providers hand out at that moment. The factory's parameter
 * order and the argument order in get() are the same: dispatchers, subscriptions manager,
 * workplaces manager, date picker manager, secure store, server. No state is kept between calls,
 * so every get() yields a separate view model.
 */
package subscriptions;

import app.network.ServerApi;
import app.secure.storage.GartaTixStore;
import com.lorsano.app.di.module.AppModule;
import com.lorsano.app.managers.date_picker.DatePickerApiManager;
import com.lorsano.app.managers.subscriptions.SubscriptionsApiManager;
import com.lorsano.app.managers.workplaces.WorkplacesApiManager;
import com.lorsano.app.ui.app.workplace_detail.subscriptions.WorkplaceSubscriptionsViewModel;

/**
 * Builds a new WorkplaceSubscriptionsViewModel on each get().
 */
public final class WorkplaceSubscriptionsViewModelFactory implements javax.inject.Provider {
    public final javax.inject.Provider<AppModule.AppCoroutineDispatchers> appModuleProvider;

    public final javax.inject.Provider<SubscriptionsApiManager> subscriptionsApiManagerProvider;

    public final javax.inject.Provider<WorkplacesApiManager> workplacesApiManagerProvider;

    public final javax.inject.Provider<DatePickerApiManager> datePickerApiManagerProvider;

    public final javax.inject.Provider<GartaTixStore> secureDataSourceProvider;

    public final javax.inject.Provider<ServerApi> serverProvider;

    public WorkplaceSubscriptionsViewModelFactory(javax.inject.Provider<AppModule.AppCoroutineDispatchers> appModuleProvider,
                                                  javax.inject.Provider<SubscriptionsApiManager> subscriptionsApiManagerProvider,
                                                  javax.inject.Provider<WorkplacesApiManager> workplacesApiManagerProvider,
                                                  javax.inject.Provider<DatePickerApiManager> datePickerApiManagerProvider,
                                                  javax.inject.Provider<GartaTixStore> secureDataSourceProvider,
                                                  javax.inject.Provider<ServerApi> serverProvider) {
        this.appModuleProvider = appModuleProvider;
        this.subscriptionsApiManagerProvider = subscriptionsApiManagerProvider;
        this.workplacesApiManagerProvider = workplacesApiManagerProvider;
        this.datePickerApiManagerProvider = datePickerApiManagerProvider;
        this.secureDataSourceProvider = secureDataSourceProvider;
        this.serverProvider = serverProvider;
    }

    /**
     * The raw Provider interface fixes the return type as Object, so callers must cast the result
     * to WorkplaceSubscriptionsViewModel.
     */
    @Override
    public final Object get() {
        // The providers are read in argument order. If one throws, the build stops before any view
        // model exists.
        return new WorkplaceSubscriptionsViewModel(
                appModuleProvider.get(),
                subscriptionsApiManagerProvider.get(),
                workplacesApiManagerProvider.get(),
                datePickerApiManagerProvider.get(),
                secureDataSourceProvider.get(),
                serverProvider.get()
        );
    }
}
