/*
 * Provider that builds a new GalriTixViewModel on every get() from the dispatchers and the
 * WorkplacesApiManager; the constructor only stores the two providers.
 */
package galritix;

import com.lorsano.app.di.module.AppModule;
import com.lorsano.app.managers.workplaces.WorkplacesApiManager;
import com.lorsano.app.ui.app.workplace_selector.GalriTixViewModel;
import javax.inject.Provider;

/** Builds a new GalriTixViewModel on every get(); the providers come in the order AppComponent passes them. */
public final class GalriTixViewModelFactory implements Provider {
    public final Provider<AppModule.AppCoroutineDispatchers> appModuleProvider;
    public final Provider<WorkplacesApiManager> workplacesApiProvider;

    public GalriTixViewModelFactory(Provider<AppModule.AppCoroutineDispatchers> appModuleProvider, Provider<WorkplacesApiManager> workplacesApiProvider) {
        this.appModuleProvider = appModuleProvider;
        this.workplacesApiProvider = workplacesApiProvider;
    }

    @Override
    public final Object get() {
        // Each call reads both providers once, in the order the view model's constructor takes
        // them, and returns the new view model as a plain Object.
        return new GalriTixViewModel(appModuleProvider.get(), workplacesApiProvider.get());
    }
}
