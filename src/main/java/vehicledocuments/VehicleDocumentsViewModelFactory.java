/*
 * A typed javax.inject provider that builds a VehicleDocumentsViewModel from five providers,
 * reading each one once per get(). The factory's parameter order and the view model's argument
 * order are the same: dispatchers, vehicles manager, server, documents manager, secure store.
 * Because it implements Provider<VehicleDocumentsViewModel>, callers get the concrete type without
 * a cast, and each call yields a new instance.
 */
package vehicledocuments;

import app.network.ServerApi;
import app.secure.storage.GartaTixStore;
import com.lorsano.app.di.module.AppModule;
import com.lorsano.app.managers.documents.DocumentsApiManager;
import com.lorsano.app.managers.vehicles.VehiclesApiManager;
import com.lorsano.app.ui.app.vehicle.vehicle_documents.VehicleDocumentsViewModel;
import javax.inject.Provider;

/**
 * Builds a new VehicleDocumentsViewModel on every get(), reading each provider at that call.
 */
public final class VehicleDocumentsViewModelFactory implements Provider<VehicleDocumentsViewModel> {
    public final Provider<AppModule.AppCoroutineDispatchers> appModuleProvider;
    public final Provider<VehiclesApiManager> vehiclesApiManagerProvider;
    public final Provider<ServerApi> serverApiProvider;
    public final Provider<DocumentsApiManager> documentsApiManagerProvider;
    public final Provider<GartaTixStore> secureStoreProvider;

    public VehicleDocumentsViewModelFactory(Provider<AppModule.AppCoroutineDispatchers> appModuleProvider, Provider<VehiclesApiManager> vehiclesApiManagerProvider, Provider<ServerApi> serverApiProvider, Provider<DocumentsApiManager> documentsApiManagerProvider, Provider<GartaTixStore> secureStoreProvider) {
        this.appModuleProvider = appModuleProvider;
        this.vehiclesApiManagerProvider = vehiclesApiManagerProvider;
        this.serverApiProvider = serverApiProvider;
        this.documentsApiManagerProvider = documentsApiManagerProvider;
        this.secureStoreProvider = secureStoreProvider;
    }

    @Override
    public VehicleDocumentsViewModel get() {
        // The providers are read in argument order. If one throws, the earlier ones have already
        // been asked for their values and no view model is built.
        return new VehicleDocumentsViewModel(appModuleProvider.get(), vehiclesApiManagerProvider.get(), serverApiProvider.get(), documentsApiManagerProvider.get(), secureStoreProvider.get());
    }
}
