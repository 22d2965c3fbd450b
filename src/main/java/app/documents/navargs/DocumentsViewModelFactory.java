/*
 * Injection provider that builds a fresh DocumentsViewModel on every get call, pulling one
 * dependency from each of its five stored providers and passing them in the order the view model's
 * constructor expects.
 */
package app.documents.navargs;

import com.lorsano.app.di.module.AppModule;
import com.lorsano.app.managers.date_picker.DatePickerApiManager;
import com.lorsano.app.managers.documents.DocumentsApiManager;
import com.lorsano.app.ui.app.documents.DocumentsViewModel;

import app.network.ServerApi;
import providers.DocumentsApiManagerFactory;
import app.secure.storage.GartaTixStore;

public final class DocumentsViewModelFactory implements javax.inject.Provider {
    public final javax.inject.Provider<AppModule.AppCoroutineDispatchers> appModule;
    public final javax.inject.Provider<ServerApi> resources;
    public final javax.inject.Provider<DatePickerApiManager> datePickerManager;
    public final javax.inject.Provider<DocumentsApiManager> documentsManager;
    public final javax.inject.Provider<GartaTixStore> userSession;

    @Override
    public final Object get() {
        // Each call asks every provider again, so whether dependencies are shared between view
        // models depends on those providers, not on this factory.
        return new DocumentsViewModel(this.appModule.get(), this.resources.get(), this.datePickerManager.get(), this.documentsManager.get(), this.userSession.get());
    }

    /**
     * Raw provider parameters are stored in typed fields without a check; a provider yielding the
     * wrong type fails with ClassCastException only when get runs.
     */
    public DocumentsViewModelFactory(javax.inject.Provider appModule, javax.inject.Provider resources, javax.inject.Provider datePickerManager, DocumentsApiManagerFactory documentsManager, javax.inject.Provider userSession) {
        super();
        this.appModule = appModule;
        this.resources = resources;
        this.datePickerManager = datePickerManager;
        this.documentsManager = documentsManager;
        this.userSession = userSession;
    }
}
