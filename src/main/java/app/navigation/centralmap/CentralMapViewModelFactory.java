/*
 * Dependency-injection factory for CentralMapViewModel: it keeps four providers and, on each
 * get(), takes one value from each and builds a new view model from them. No instance is cached,
 * so any sharing of dependencies between view models comes from the providers.
 */
package app.navigation.centralmap;

import com.lorsano.app.di.module.AppModule;
import com.lorsano.app.managers.date_picker.DatePickerApiManager;
import com.lorsano.app.managers.map.MapApiManager;
import com.lorsano.app.ui.app.central_map.CentralMapViewModel;

import javax.inject.Provider;
import app.secure.storage.GartaTixStore;

public final class CentralMapViewModelFactory implements Provider {
    public final Provider<AppModule.AppCoroutineDispatchers> appModuleProvider;
    public final Provider<DatePickerApiManager> datePickerApiManagerProvider;
    public final Provider<MapApiManager> mapApiManagerProvider;
    public final Provider<GartaTixStore> sessionProvider;

    /**
     * The map manager comes before the date picker manager here, which is the reverse of the field
     * declaration order.
     */
    public CentralMapViewModelFactory(Provider<AppModule.AppCoroutineDispatchers> appModuleProvider, Provider<MapApiManager> mapApiManagerProvider, Provider<DatePickerApiManager> datePickerApiManagerProvider, Provider<GartaTixStore> sessionProvider) {
        this.appModuleProvider = appModuleProvider;
        this.mapApiManagerProvider = mapApiManagerProvider;
        this.datePickerApiManagerProvider = datePickerApiManagerProvider;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public final Object get() {
        // Every provider is read on every call; a provider that throws stops construction.
        AppModule.AppCoroutineDispatchers appModuleProvider = this.appModuleProvider.get();
        MapApiManager mapApiManagerProvider = this.mapApiManagerProvider.get();
        DatePickerApiManager datePickerApiManagerProvider = this.datePickerApiManagerProvider.get();
        GartaTixStore sessionProvider = this.sessionProvider.get();
        // Argument order must match the CentralMapViewModel constructor: dispatchers, map manager,
        // date picker manager, session store.
        return new CentralMapViewModel(appModuleProvider, mapApiManagerProvider, datePickerApiManagerProvider, sessionProvider);
    }
}
