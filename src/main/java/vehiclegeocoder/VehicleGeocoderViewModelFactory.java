/*
 * Wires a coroutine-dispatchers provider and a VehiclesApiManager provider into
 * VehicleGeocoderViewModel. The constructor only stores the two providers, and get() reads them,
 * dispatchers first, so nothing is resolved while the factory is built.
 */
package vehiclegeocoder;

import com.lorsano.app.di.module.AppModule;
import com.lorsano.app.managers.vehicles.VehiclesApiManager;
import com.lorsano.app.ui.app.vehicle.vehicle_expenses.vehicle_washing.vehicle_geocoder.VehicleGeocoderViewModel;
import javax.inject.Provider;

/**
 * Builds a new VehicleGeocoderViewModel on every get(), reading each provider at that call.
 */
public final class VehicleGeocoderViewModelFactory implements Provider<VehicleGeocoderViewModel> {
    public final Provider<AppModule.AppCoroutineDispatchers> appModuleProvider;
    public final Provider<VehiclesApiManager> vehiclesApiManagerProvider;

    public VehicleGeocoderViewModelFactory(Provider<AppModule.AppCoroutineDispatchers> appModuleProvider, Provider<VehiclesApiManager> vehiclesApiManagerProvider) {
        this.appModuleProvider = appModuleProvider;
        this.vehiclesApiManagerProvider = vehiclesApiManagerProvider;
    }

    @Override
    public VehicleGeocoderViewModel get() {
        // Java evaluates the arguments left to right, so if the dispatchers provider throws, the
        // VehiclesApiManager provider is never read and no view model is returned.
        return new VehicleGeocoderViewModel(appModuleProvider.get(), vehiclesApiManagerProvider.get());
    }
}
