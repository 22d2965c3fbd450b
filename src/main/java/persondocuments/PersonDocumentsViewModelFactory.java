/*
 * Supplies the person documents view model through a raw javax.inject Provider. Five providers are
 * kept from construction, and each get() resolves them all and forwards them, so callers receive
 * an Object to cast.
 */
package persondocuments;

import app.network.ServerApi;
import app.secure.storage.GartaTixStore;
import com.lorsano.app.di.module.AppModule;
import com.lorsano.app.managers.documents.DocumentsApiManager;
import com.lorsano.app.managers.persons.PersonsApiManager;
import com.lorsano.app.ui.app.person.person_documents.PersonDocumentsViewModel;
import javax.inject.Provider;

/** Builds a new PersonDocumentsViewModel on every get(); the providers come in the order AppComponent passes them. */
public final class PersonDocumentsViewModelFactory implements Provider {
    /**
     * Set once in the constructor and read on every get(); none is null-checked here.
     */
    public final Provider<AppModule.AppCoroutineDispatchers> appModuleProvider;
    public final Provider<PersonsApiManager> personsApiProvider;
    public final Provider<ServerApi> preferencesProvider;
    public final Provider<DocumentsApiManager> documentsApiProvider;
    public final Provider<GartaTixStore> apiConfigProvider;

    public PersonDocumentsViewModelFactory(Provider<AppModule.AppCoroutineDispatchers> appModuleProvider, Provider<PersonsApiManager> personsApiProvider, Provider<ServerApi> preferencesProvider, Provider<DocumentsApiManager> documentsApiProvider, Provider<GartaTixStore> apiConfigProvider) {
        this.appModuleProvider = appModuleProvider;
        this.personsApiProvider = personsApiProvider;
        this.preferencesProvider = preferencesProvider;
        this.documentsApiProvider = documentsApiProvider;
        this.apiConfigProvider = apiConfigProvider;
    }

    @Override
    public final Object get() {
        // Arguments follow field declaration order: dispatchers, persons manager, server API,
        // documents manager, then the GartaTixStore. The generic types turn a provider in the
        // wrong slot into a compile error.
        return new PersonDocumentsViewModel(appModuleProvider.get(), personsApiProvider.get(), preferencesProvider.get(), documentsApiProvider.get(), apiConfigProvider.get());
    }
}
