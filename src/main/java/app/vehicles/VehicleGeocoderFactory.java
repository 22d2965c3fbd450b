/*
 * Dependency-injection factory for VehicleGeocoderViewModel. Each get() reads the dispatchers
 * provider and the vehicles manager provider once and passes both values to a new view model, so
 * nothing is kept between calls.
 */
package app.vehicles;

import com.lorsano.app.di.module.AppModule;
import com.lorsano.app.managers.vehicles.VehiclesApiManager;
import com.lorsano.app.ui.app.vehicle.vehicle_expenses.vehicle_washing.vehicle_geocoder.VehicleGeocoderViewModel;

import javax.inject.Provider;

public final class VehicleGeocoderFactory implements Provider {
    public final Provider<AppModule.AppCoroutineDispatchers> appModuleProvider;
    public final Provider<VehiclesApiManager> vehiclesApiManagerProvider;

    public VehicleGeocoderFactory(Provider<AppModule.AppCoroutineDispatchers> appModuleProvider, Provider<VehiclesApiManager> vehiclesApiManagerProvider) {
        this.appModuleProvider = appModuleProvider;
        this.vehiclesApiManagerProvider = vehiclesApiManagerProvider;
    }

    @Override
    public final Object get() {
        // Both providers are read before construction; a provider that throws stops the build.
        AppModule.AppCoroutineDispatchers appModuleProvider = this.appModuleProvider.get();
        VehiclesApiManager vehiclesApiManagerProvider = this.vehiclesApiManagerProvider.get();
        // Argument order matches the constructor: dispatchers first, vehicles manager second.
        return new VehicleGeocoderViewModel(appModuleProvider, vehiclesApiManagerProvider);
    }
}
