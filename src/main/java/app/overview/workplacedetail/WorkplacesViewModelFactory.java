/*
 * Builds an OverviewWorkplaceDetailBottomViewModel from three injected providers. The constructor
 * only stores the providers. Each get() asks every provider once and passes the dispatchers, the
 * workplaces manager and the ServerApi to a new view model. The return type is Object because the
 * class implements the raw Provider.
 */
package app.overview.workplacedetail;

import com.lorsano.app.di.module.AppModule;
import com.lorsano.app.managers.workplaces.WorkplacesApiManager;

import app.network.ServerApi;

import javax.inject.Provider;

public final class WorkplacesViewModelFactory implements Provider {
    public final Provider<AppModule.AppCoroutineDispatchers> appModuleProvider;
    public final Provider<WorkplacesApiManager> workplacesApiManagerProvider;
    /**
     * Despite its name, this provider supplies the ServerApi.
     */
    public final Provider<ServerApi> preferencesProvider;

    public WorkplacesViewModelFactory(Provider<AppModule.AppCoroutineDispatchers> appModuleProvider,
                                      Provider<WorkplacesApiManager> workplacesApiManagerProvider,
                                      Provider<ServerApi> preferencesProvider) {
        this.appModuleProvider = appModuleProvider;
        this.workplacesApiManagerProvider = workplacesApiManagerProvider;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public final Object get() {
        AppModule.AppCoroutineDispatchers appModuleCoroutineDispatchers = appModuleProvider.get();
        WorkplacesApiManager workplacesApiManager = workplacesApiManagerProvider.get();
        ServerApi serverApi = preferencesProvider.get();
        return new OverviewWorkplaceDetailBottomViewModel(
                appModuleCoroutineDispatchers,
                workplacesApiManager,
                serverApi
        );
    }
}
