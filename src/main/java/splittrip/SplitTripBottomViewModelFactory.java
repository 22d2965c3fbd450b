/*
 * A javax.inject provider that, on each get(), reads the dispatchers and the vehicles manager from
 * its two providers and builds a fresh SplitTripBottomViewModel from them. Nothing is cached
 * between calls.
 */
package splittrip;

import com.lorsano.app.di.module.AppModule;
import com.lorsano.app.managers.vehicles.VehiclesApiManager;
import com.lorsano.app.ui.app.vehicle.split_trip.SplitTripBottomViewModel;
import javax.inject.Provider;

/**
 * Builds a new SplitTripBottomViewModel on every get(), reading each provider at that call.
 */
public final class SplitTripBottomViewModelFactory implements Provider<SplitTripBottomViewModel> {
    public final Provider<AppModule.AppCoroutineDispatchers> appModuleProvider;
    public final Provider<VehiclesApiManager> vehiclesApiManagerProvider;

    public SplitTripBottomViewModelFactory(Provider<AppModule.AppCoroutineDispatchers> appModuleProvider, Provider<VehiclesApiManager> vehiclesApiManagerProvider) {
        this.appModuleProvider = appModuleProvider;
        this.vehiclesApiManagerProvider = vehiclesApiManagerProvider;
    }

    @Override
    public SplitTripBottomViewModel get() {
        // The argument order matches the view model constructor: dispatchers first, then the
        // vehicles manager.
        return new SplitTripBottomViewModel(appModuleProvider.get(), vehiclesApiManagerProvider.get());
    }
}
