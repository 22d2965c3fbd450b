package mapgeocoder;

import com.lorsano.app.di.module.AppModule;
import com.lorsano.app.managers.map.MapApiManager;
import com.lorsano.app.ui.app.central_map.map_geocoder.MapGeocoderViewModel;
import javax.inject.Provider;

/**
 * Builds a new MapGeocoderViewModel on every get(), reading each provider at that call.
 */
public final class MapGeocoderViewModelFactory implements Provider<MapGeocoderViewModel> {
    public final Provider<AppModule.AppCoroutineDispatchers> appModuleProvider;
    public final Provider<MapApiManager> mapApiManagerProvider;

    public MapGeocoderViewModelFactory(Provider<AppModule.AppCoroutineDispatchers> appModuleProvider, Provider<MapApiManager> mapApiManagerProvider) {
        this.appModuleProvider = appModuleProvider;
        this.mapApiManagerProvider = mapApiManagerProvider;
    }

    @Override
    public MapGeocoderViewModel get() {
        return new MapGeocoderViewModel(appModuleProvider.get(), mapApiManagerProvider.get());
    }
}
