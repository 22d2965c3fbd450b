package ui.vehicles;

import com.lorsano.app.di.module.AppModule;
import com.lorsano.app.managers.vehicles.VehiclesApiManager;
import com.lorsano.app.ui.app.vehicle.vehicles.VehiclesViewModel;

import app.network.ServerApi;
import app.secure.storage.GartaTixStore;

/**
 * Builds a new VehiclesViewModel on every get(), with one get() call per field.
 */
public final class VehicleViewModelFactory implements ex.a_2 {
    public final ex.a_2<AppModule.AppCoroutineDispatchers> appModuleProvider;

    public final ex.a_2<ServerApi> sessionManagerProvider;

    public final ex.a_2<VehiclesApiManager> vehiclesApiManagerProvider;

    public final ex.a_2<GartaTixStore> preferencesProvider;

    public VehicleViewModelFactory(ex.a_2<AppModule.AppCoroutineDispatchers> appModuleProvider,
                                   ex.a_2<ServerApi> sessionManagerProvider,
                                   ex.a_2<VehiclesApiManager> vehiclesApiManagerProvider,
                                   ex.a_2<GartaTixStore> preferencesProvider) {
        this.appModuleProvider = appModuleProvider;
        this.sessionManagerProvider = sessionManagerProvider;
        this.vehiclesApiManagerProvider = vehiclesApiManagerProvider;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public final Object get() {
        // The locals keep the get() calls in field order, while the constructor below takes
        // preferences first. Inlining the calls into the constructor arguments would change the
        // order in which they run.
        AppModule.AppCoroutineDispatchers dispatchers = appModuleProvider.get();
        ServerApi serverApi = sessionManagerProvider.get();
        VehiclesApiManager vehiclesApiManager = vehiclesApiManagerProvider.get();
        GartaTixStore preferences = preferencesProvider.get();
        return new VehiclesViewModel(
                preferences,
                dispatchers,
                vehiclesApiManager,
                serverApi
        );
    }
}
