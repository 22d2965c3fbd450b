/*
 * Supplies VehicleGalriTixBottomViewModel instances from three providers: coroutine dispatchers,
 * the ServerApi and the options manager. They are passed to the constructor in that order. The
 * constructor only stores the providers, and the raw Provider interface gives get() an Object
 * return type.
 */
package app.ui.vehicle2;

import com.lorsano.app.di.module.AppModule;
import com.lorsano.app.managers.options.OptionsApiManager;
import com.lorsano.app.ui.app.vehicle.vehicle_workplace_selector.VehicleGalriTixBottomViewModel;

import app.network.ServerApi;

import javax.inject.Provider;

/**
 * Each get() creates a new VehicleGalriTixBottomViewModel with the dependencies resolved
 * at that moment.
 */
public final class VehicleGalriTixViewModelFactory implements Provider {
    public final Provider<AppModule.AppCoroutineDispatchers> appModuleProvider;
    /**
     * Despite its name, this provider supplies the ServerApi.
     */
    public final Provider<ServerApi> preferencesProvider;
    public final Provider<OptionsApiManager> optionsApiManagerProvider;

    /**
     * Nothing is resolved here; the providers are first called in get().
     */
    public VehicleGalriTixViewModelFactory(Provider<AppModule.AppCoroutineDispatchers> appModuleProvider,
                                                    Provider<ServerApi> preferencesProvider,
                                                    Provider<OptionsApiManager> optionsApiManagerProvider) {
        this.appModuleProvider = appModuleProvider;
        this.preferencesProvider = preferencesProvider;
        this.optionsApiManagerProvider = optionsApiManagerProvider;
    }

    @Override
    public final Object get() {
        AppModule.AppCoroutineDispatchers appModuleCoroutineDispatchers = appModuleProvider.get();
        ServerApi serverApi = preferencesProvider.get();
        OptionsApiManager optionsApiManager = optionsApiManagerProvider.get();
        return new VehicleGalriTixBottomViewModel(
                appModuleCoroutineDispatchers,
                serverApi,
                optionsApiManager
        );
    }
}
