/*
 * Builds VehicleGalriTixBottomViewModel instances from coroutine dispatchers, ServerApi and
 * OptionsApiManager. These are the same three dependencies, in the same order, that
 * VehicleSelectorBottomViewModelFactory uses. The constructor stores them and get() reads them.
 */
package vehicleworkplaceselector;

import app.network.ServerApi;
import com.lorsano.app.di.module.AppModule;
import com.lorsano.app.managers.options.OptionsApiManager;
import com.lorsano.app.ui.app.vehicle.vehicle_workplace_selector.VehicleGalriTixBottomViewModel;
import javax.inject.Provider;

/**
 * Builds a new VehicleGalriTixBottomViewModel on every get(), reading each provider at that call.
 */
public final class VehicleGalriTixBottomViewModelFactory implements Provider<VehicleGalriTixBottomViewModel> {
    public final Provider<AppModule.AppCoroutineDispatchers> appModuleProvider;
    public final Provider<ServerApi> serverApiProvider;
    public final Provider<OptionsApiManager> optionsApiManagerProvider;

    public VehicleGalriTixBottomViewModelFactory(Provider<AppModule.AppCoroutineDispatchers> appModuleProvider, Provider<ServerApi> serverApiProvider, Provider<OptionsApiManager> optionsApiManagerProvider) {
        this.appModuleProvider = appModuleProvider;
        this.serverApiProvider = serverApiProvider;
        this.optionsApiManagerProvider = optionsApiManagerProvider;
    }

    @Override
    public VehicleGalriTixBottomViewModel get() {
        // Each provider is read once per call, left to right, and the view model receives them in
        // field order.
        return new VehicleGalriTixBottomViewModel(appModuleProvider.get(), serverApiProvider.get(), optionsApiManagerProvider.get());
    }
}
