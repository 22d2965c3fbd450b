/*
 * Feeds a VehiclesExpensesViewModel with ServerApi, coroutine dispatchers, VehiclesApiManager, the
 * GartaTixStore and DatePickerApiManager. The constructor only stores these five providers. get()
 * resolves each of them once per call and passes the results in the order in which the fields and
 * constructor parameters are declared, so a new dependency has to go at the same position in all
 * three places.
 */
package vehiclesexpenses;

import app.network.ServerApi;
import app.secure.storage.GartaTixStore;
import com.lorsano.app.di.module.AppModule;
import com.lorsano.app.managers.date_picker.DatePickerApiManager;
import com.lorsano.app.managers.vehicles.VehiclesApiManager;
import com.lorsano.app.ui.app.vehicle.vehicles_expenses.VehiclesExpensesViewModel;
import javax.inject.Provider;

/**
 * Builds a new VehiclesExpensesViewModel on every get(), reading each provider at that call.
 */
public final class VehiclesExpensesViewModelFactory implements Provider<VehiclesExpensesViewModel> {
    public final Provider<ServerApi> serverApiProvider;
    public final Provider<AppModule.AppCoroutineDispatchers> appModuleProvider;
    public final Provider<VehiclesApiManager> vehiclesApiManagerProvider;
    public final Provider<GartaTixStore> secureStoreProvider;
    public final Provider<DatePickerApiManager> datePickerApiManagerProvider;

    public VehiclesExpensesViewModelFactory(Provider<ServerApi> serverApiProvider, Provider<AppModule.AppCoroutineDispatchers> appModuleProvider, Provider<VehiclesApiManager> vehiclesApiManagerProvider, Provider<GartaTixStore> secureStoreProvider, Provider<DatePickerApiManager> datePickerApiManagerProvider) {
        this.serverApiProvider = serverApiProvider;
        this.appModuleProvider = appModuleProvider;
        this.vehiclesApiManagerProvider = vehiclesApiManagerProvider;
        this.secureStoreProvider = secureStoreProvider;
        this.datePickerApiManagerProvider = datePickerApiManagerProvider;
    }

    @Override
    public VehiclesExpensesViewModel get() {
        // Java evaluates these calls left to right, so if the ServerApi provider throws, none of
        // the other four is asked and no view model is created.
        return new VehiclesExpensesViewModel(serverApiProvider.get(), appModuleProvider.get(), vehiclesApiManagerProvider.get(), secureStoreProvider.get(), datePickerApiManagerProvider.get());
    }
}
