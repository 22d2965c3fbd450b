/*
 * Creates a VehicleSelectorBottomViewModel from coroutine dispatchers, ServerApi and
 * OptionsApiManager. The constructor stores the three providers, and get() consults each of them
 * once per call.
 */
package vehicleselector;

import app.network.ServerApi;
import com.lorsano.app.di.module.AppModule;
import com.lorsano.app.managers.options.OptionsApiManager;
import com.lorsano.app.ui.app.vehicle.vehicle_selector.VehicleSelectorBottomViewModel;
import javax.inject.Provider;

/**
 * Builds a new VehicleSelectorBottomViewModel on every get(), reading each provider at that call.
 */
public final class VehicleSelectorBottomViewModelFactory implements Provider<VehicleSelectorBottomViewModel> {
    public final Provider<AppModule.AppCoroutineDispatchers> appModuleProvider;
    public final Provider<ServerApi> serverApiProvider;
    public final Provider<OptionsApiManager> optionsApiManagerProvider;

    public VehicleSelectorBottomViewModelFactory(Provider<AppModule.AppCoroutineDispatchers> appModuleProvider, Provider<ServerApi> serverApiProvider, Provider<OptionsApiManager> optionsApiManagerProvider) {
        this.appModuleProvider = appModuleProvider;
        this.serverApiProvider = serverApiProvider;
        this.optionsApiManagerProvider = optionsApiManagerProvider;
    }

    @Override
    public VehicleSelectorBottomViewModel get() {
        // Dispatchers, ServerApi and OptionsApiManager are passed in the same order as the fields
        // and constructor parameters, and they are read left to right.
        return new VehicleSelectorBottomViewModel(appModuleProvider.get(), serverApiProvider.get(), optionsApiManagerProvider.get());
    }
}
