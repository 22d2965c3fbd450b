/*
 * Supplies the workplace delivery screen's view model through the javax.inject Provider contract.
 * The constructor only stores six dependency providers, and nothing is resolved until get(). Then
 * get() asks each provider for its value and hands the six results to the view model constructor.
 * Whether a dependency is shared between view models or created anew is decided by the provider
 * passed in, not by this class.
 */
package delivery;

import app.network.ServerApi;
import app.secure.storage.GartaTixStore;
import com.lorsano.app.di.module.AppModule;
import com.lorsano.app.managers.date_picker.DatePickerApiManager;
import com.lorsano.app.managers.delivery.DeliveryApiManager;
import com.lorsano.app.managers.workplaces.WorkplacesApiManager;
import com.lorsano.app.ui.app.workplace_detail.delivery.WorkplaceDeliveryViewModel;
import javax.inject.Provider;

/**
 * Builds a new WorkplaceDeliveryViewModel on every get(), reading each provider at that call.
 */
public final class WorkplaceDeliveryViewModelFactory implements Provider<WorkplaceDeliveryViewModel> {
    /**
     * Assigned once by the constructor and read on every get(). A null provider is not caught at
     * construction; it surfaces as a NullPointerException in get().
     */
    public final Provider<AppModule.AppCoroutineDispatchers> appModuleProvider;
    public final Provider<GartaTixStore> secureStoreProvider;
    public final Provider<ServerApi> serverApiProvider;
    public final Provider<WorkplacesApiManager> workplacesApiManagerProvider;
    public final Provider<DatePickerApiManager> datePickerApiManagerProvider;
    public final Provider<DeliveryApiManager> deliveryApiManagerProvider;

    public WorkplaceDeliveryViewModelFactory(Provider<AppModule.AppCoroutineDispatchers> appModuleProvider, Provider<GartaTixStore> secureStoreProvider, Provider<ServerApi> serverApiProvider, Provider<WorkplacesApiManager> workplacesApiManagerProvider, Provider<DatePickerApiManager> datePickerApiManagerProvider, Provider<DeliveryApiManager> deliveryApiManagerProvider) {
        this.appModuleProvider = appModuleProvider;
        this.secureStoreProvider = secureStoreProvider;
        this.serverApiProvider = serverApiProvider;
        this.workplacesApiManagerProvider = workplacesApiManagerProvider;
        this.datePickerApiManagerProvider = datePickerApiManagerProvider;
        this.deliveryApiManagerProvider = deliveryApiManagerProvider;
    }

    @Override
    public WorkplaceDeliveryViewModel get() {
        // Java evaluates these get() calls left to right, so if one provider throws, the ones
        // after it are never asked and no view model is built.
        return new WorkplaceDeliveryViewModel(appModuleProvider.get(), secureStoreProvider.get(), serverApiProvider.get(), workplacesApiManagerProvider.get(), datePickerApiManagerProvider.get(), deliveryApiManagerProvider.get());
    }
}
