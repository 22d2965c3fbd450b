/*
 * Supplies RalmeRiaSelectorBottomViewModel instances for injection. The constructor keeps four
 * providers and get() resolves each one at call time, so a provider's own scope decides whether
 * instances are shared. Because this is a typed Provider, get() returns the view model itself and
 * callers need no cast.
 */
package ralmeria;

import app.network.ServerApi;
import app.secure.storage.GartaTixStore;
import com.lorsano.app.di.module.AppModule;
import com.lorsano.app.managers.map.MapApiManager;
import com.lorsano.app.ui.app.vehicle.trip_locations_selector.RalmeRiaSelectorBottomViewModel;
import javax.inject.Provider;

/**
 * Builds a new RalmeRiaSelectorBottomViewModel on every get(), reading each provider at that call.
 */
public final class RalmeRiaSelectorBottomViewModelFactory implements Provider<RalmeRiaSelectorBottomViewModel> {
    public final Provider<MapApiManager> mapApiManagerProvider;
    public final Provider<GartaTixStore> secureStoreProvider;
    public final Provider<AppModule.AppCoroutineDispatchers> appModuleProvider;
    public final Provider<ServerApi> serverApiProvider;

    public RalmeRiaSelectorBottomViewModelFactory(Provider<MapApiManager> mapApiManagerProvider, Provider<GartaTixStore> secureStoreProvider, Provider<AppModule.AppCoroutineDispatchers> appModuleProvider, Provider<ServerApi> serverApiProvider) {
        this.mapApiManagerProvider = mapApiManagerProvider;
        this.secureStoreProvider = secureStoreProvider;
        this.appModuleProvider = appModuleProvider;
        this.serverApiProvider = serverApiProvider;
    }

    @Override
    public RalmeRiaSelectorBottomViewModel get() {
        // Arguments go map manager, store, dispatchers, server API, the same order as the
        // constructor parameters and the view model's own.
        return new RalmeRiaSelectorBottomViewModel(mapApiManagerProvider.get(), secureStoreProvider.get(), appModuleProvider.get(), serverApiProvider.get());
    }
}
