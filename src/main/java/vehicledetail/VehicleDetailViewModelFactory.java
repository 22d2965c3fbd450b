/*
 * Builds a TripDetailViewModel from three providers on each get(): the dispatchers, the vehicles
 * manager and the server, each read at that call in the constructor's order. Because the Provider
 * is generic, callers receive a TripDetailViewModel without a cast.
 */
package vehicledetail;

import app.network.ServerApi;
import com.lorsano.app.di.module.AppModule;
import com.lorsano.app.managers.vehicles.VehiclesApiManager;
import tripdetail.TripDetailViewModel;
import javax.inject.Provider;

/**
 * Builds a new TripDetailViewModel (the vehicle trip detail screen) on every get(), reading each
 * provider at that call.
 */
public final class VehicleDetailViewModelFactory implements Provider<TripDetailViewModel> {
    public final Provider<AppModule.AppCoroutineDispatchers> appModuleProvider;
    public final Provider<VehiclesApiManager> vehiclesApiManagerProvider;
    public final Provider<ServerApi> serverProvider;

    public VehicleDetailViewModelFactory(Provider<AppModule.AppCoroutineDispatchers> appModuleProvider, Provider<VehiclesApiManager> vehiclesApiManagerProvider, Provider<ServerApi> serverProvider) {
        this.appModuleProvider = appModuleProvider;
        this.vehiclesApiManagerProvider = vehiclesApiManagerProvider;
        this.serverProvider = serverProvider;
    }

    @Override
    public TripDetailViewModel get() {
        // If any provider throws here, the build stops before a view model exists.
        return new TripDetailViewModel(appModuleProvider.get(), vehiclesApiManagerProvider.get(), serverProvider.get());
    }
}
