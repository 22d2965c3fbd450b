/*
 * Hands a dispatchers provider and a WorkplacesApiManager provider to a fresh
 * WorkplaceInfoViewModel on each get().
 */
package workplaceinfo;

import com.lorsano.app.di.module.AppModule;
import com.lorsano.app.managers.workplaces.WorkplacesApiManager;
import javax.inject.Provider;

/** Builds a new WorkplaceInfoViewModel on every get(); the providers come in the order AppComponent passes them. */
public final class WorkplaceInfoViewModelFactory implements Provider {
    public final Provider<AppModule.AppCoroutineDispatchers> appModuleProvider;
    public final Provider<WorkplacesApiManager> workplacesApiProvider;

    public WorkplaceInfoViewModelFactory(Provider<AppModule.AppCoroutineDispatchers> appModuleProvider, Provider<WorkplacesApiManager> workplacesApiProvider) {
        this.appModuleProvider = appModuleProvider;
        this.workplacesApiProvider = workplacesApiProvider;
    }

    @Override
    public final Object get() {
        // Dispatchers are read before the WorkplacesApiManager. Because the class implements the
        // raw Provider type, the view model comes back as Object.
        return new WorkplaceInfoViewModel(appModuleProvider.get(), workplacesApiProvider.get());
    }
}
