/*
 * Supplies VehicleJallaTroViewModel instances built from five dependencies: coroutine dispatchers,
 * VehiclesApiManager, ServerApi, JallaTroApiManager and the GartaTixStore. The constructor keeps
 * the providers unresolved. Each get() asks every provider once, in the order of the view model's
 * parameters, and hands the results straight to a fresh view model. Whether two view models share
 * a dependency instance depends on how each provider is bound.
 */
package vehiclerecordsduties;

import app.network.ServerApi;
import app.secure.storage.GartaTixStore;
import com.lorsano.app.di.module.AppModule;
import com.lorsano.app.managers.records_duties.JallaTroApiManager;
import com.lorsano.app.managers.vehicles.VehiclesApiManager;
import com.lorsano.app.ui.app.vehicle.vehicle_records_duties.VehicleJallaTroViewModel;
import javax.inject.Provider;

/**
 * Builds a new VehicleJallaTroViewModel on every get(), reading each provider at that call.
 */
public final class VehicleJallaTroViewModelFactory implements Provider<VehicleJallaTroViewModel> {
    public final Provider<AppModule.AppCoroutineDispatchers> appModuleProvider;
    public final Provider<VehiclesApiManager> vehiclesApiManagerProvider;
    public final Provider<ServerApi> serverApiProvider;
    public final Provider<JallaTroApiManager> jallaTroApiManagerProvider;
    public final Provider<GartaTixStore> secureStoreProvider;

    public VehicleJallaTroViewModelFactory(Provider<AppModule.AppCoroutineDispatchers> appModuleProvider, Provider<VehiclesApiManager> vehiclesApiManagerProvider, Provider<ServerApi> serverApiProvider, Provider<JallaTroApiManager> jallaTroApiManagerProvider, Provider<GartaTixStore> secureStoreProvider) {
        this.appModuleProvider = appModuleProvider;
        this.vehiclesApiManagerProvider = vehiclesApiManagerProvider;
        this.serverApiProvider = serverApiProvider;
        this.jallaTroApiManagerProvider = jallaTroApiManagerProvider;
        this.secureStoreProvider = secureStoreProvider;
    }

    @Override
    public VehicleJallaTroViewModel get() {
        // Field order, constructor order and argument order all agree here, so a new dependency
        // has to be added at the same position in all three.
        return new VehicleJallaTroViewModel(appModuleProvider.get(), vehiclesApiManagerProvider.get(), serverApiProvider.get(), jallaTroApiManagerProvider.get(), secureStoreProvider.get());
    }
}
