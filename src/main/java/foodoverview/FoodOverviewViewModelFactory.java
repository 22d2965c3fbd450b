/*
 * Supplies the food overview view model through a typed Provider. The constructor stores six
 * providers, and every get() resolves each of them and constructs a separate view model. Two calls
 * yield two instances, which share a dependency only if its provider returns the same object.
 */
package foodoverview;

import app.network.ServerApi;
import app.secure.storage.GartaTixStore;
import com.lorsano.app.di.module.AppModule;
import com.lorsano.app.managers.date_picker.DatePickerApiManager;
import com.lorsano.app.managers.food.FoodApiManager;
import com.lorsano.app.managers.workplaces.WorkplacesApiManager;
import com.lorsano.app.ui.app.workplace_detail.food.overview.FoodOverviewViewModel;
import javax.inject.Provider;

/**
 * Builds a new FoodOverviewViewModel on every get(), reading each provider at that call.
 */
public final class FoodOverviewViewModelFactory implements Provider<FoodOverviewViewModel> {
    public final Provider<AppModule.AppCoroutineDispatchers> appModuleProvider;
    public final Provider<ServerApi> serverApiProvider;
    public final Provider<WorkplacesApiManager> workplacesApiManagerProvider;
    public final Provider<FoodApiManager> foodApiManagerProvider;
    public final Provider<DatePickerApiManager> datePickerApiManagerProvider;
    /**
     * Public final fields assigned once and not null-checked, so a null provider fails only at
     * get().
     */
    public final Provider<GartaTixStore> secureStoreProvider;

    public FoodOverviewViewModelFactory(Provider<AppModule.AppCoroutineDispatchers> appModuleProvider, Provider<ServerApi> serverApiProvider, Provider<WorkplacesApiManager> workplacesApiManagerProvider, Provider<FoodApiManager> foodApiManagerProvider, Provider<DatePickerApiManager> datePickerApiManagerProvider, Provider<GartaTixStore> secureStoreProvider) {
        this.appModuleProvider = appModuleProvider;
        this.serverApiProvider = serverApiProvider;
        this.workplacesApiManagerProvider = workplacesApiManagerProvider;
        this.foodApiManagerProvider = foodApiManagerProvider;
        this.datePickerApiManagerProvider = datePickerApiManagerProvider;
        this.secureStoreProvider = secureStoreProvider;
    }

    @Override
    public FoodOverviewViewModel get() {
        // Arguments go by position in the view model constructor's order: dispatchers, server API,
        // workplaces, food, date picker, then the GartaTixStore last.
        return new FoodOverviewViewModel(appModuleProvider.get(), serverApiProvider.get(), workplacesApiManagerProvider.get(), foodApiManagerProvider.get(), datePickerApiManagerProvider.get(), secureStoreProvider.get());
    }
}
