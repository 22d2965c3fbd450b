/*
 * Supplies WorkplaceVehiclesViewModel instances from five providers handed in by the dependency
 * graph. The constructor keeps them in the order ServerApi, workplaces manager, date-picker
 * manager, GartaTixStore, dispatchers. get() reorders them for the view model, which takes the
 * store first and the ServerApi last. No instance is kept between calls.
 */
package workplacevehicles;

import app.network.ServerApi;
import app.secure.storage.GartaTixStore;
import com.lorsano.app.di.module.AppModule;
import com.lorsano.app.managers.date_picker.DatePickerApiManager;
import com.lorsano.app.managers.workplaces.WorkplacesApiManager;
import com.lorsano.app.ui.app.workplace_detail.vehicles.WorkplaceVehiclesViewModel;
import javax.inject.Provider;

/**
 * Builds a new WorkplaceVehiclesViewModel on every get(), reading each provider at that call.
 */
public final class WorkplaceVehiclesViewModelFactory implements Provider<WorkplaceVehiclesViewModel> {
    public final Provider<ServerApi> serverApiProvider;
    public final Provider<WorkplacesApiManager> workplacesApiManagerProvider;
    public final Provider<DatePickerApiManager> datePickerApiManagerProvider;
    public final Provider<GartaTixStore> secureStoreProvider;
    public final Provider<AppModule.AppCoroutineDispatchers> appModuleProvider;

    /**
     * Nothing is validated here. A null provider surfaces as a NullPointerException only when
     * get() first calls it.
     */
    public WorkplaceVehiclesViewModelFactory(Provider<ServerApi> serverApiProvider, Provider<WorkplacesApiManager> workplacesApiManagerProvider, Provider<DatePickerApiManager> datePickerApiManagerProvider, Provider<GartaTixStore> secureStoreProvider, Provider<AppModule.AppCoroutineDispatchers> appModuleProvider) {
        this.serverApiProvider = serverApiProvider;
        this.workplacesApiManagerProvider = workplacesApiManagerProvider;
        this.datePickerApiManagerProvider = datePickerApiManagerProvider;
        this.secureStoreProvider = secureStoreProvider;
        this.appModuleProvider = appModuleProvider;
    }

    @Override
    public WorkplaceVehiclesViewModel get() {
        return new WorkplaceVehiclesViewModel(secureStoreProvider.get(), appModuleProvider.get(), datePickerApiManagerProvider.get(), workplacesApiManagerProvider.get(), serverApiProvider.get());
    }
}
