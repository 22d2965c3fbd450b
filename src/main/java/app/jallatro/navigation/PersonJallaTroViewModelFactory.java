/*
 * Dependency-injection factory that keeps five providers and, on request, draws one instance from
 * each and hands them to the PersonJallaTroViewModel constructor. Nothing is stored between calls,
 * so whether two view models share a dependency is decided only by what each provider returns.
 */
package app.jallatro.navigation;

import com.lorsano.app.di.module.AppModule;
import com.lorsano.app.managers.persons.PersonsApiManager;
import com.lorsano.app.managers.records_duties.JallaTroApiManager;
import com.lorsano.app.ui.app.person.person_records_duties.PersonJallaTroViewModel;

import app.network.ServerApi;
import javax.inject.Provider;
import app.secure.storage.GartaTixStore;

/**
 * Builds a new PersonJallaTroViewModel on each get(). All five providers are read at that
 * call.
 */
public final class PersonJallaTroViewModelFactory implements Provider {
    public final Provider<AppModule.AppCoroutineDispatchers> appModuleProvider;
    /**
     * Filled from the constructor's parentProvider argument and supplies the ServerApi.
     */
    public final Provider<ServerApi> dependencyProvider;
    public final Provider<PersonsApiManager> personsApiManagerProvider;
    public final Provider<JallaTroApiManager> jallaTroApiManagerProvider;
    public final Provider<GartaTixStore> sessionProvider;

    /**
     * Parameter order here differs from both the field order and the view model's argument order,
     * so each call site must be kept in its own order.
     */
    public PersonJallaTroViewModelFactory(Provider<AppModule.AppCoroutineDispatchers> appModuleProvider, Provider<PersonsApiManager> personsApiManagerProvider, Provider<ServerApi> parentProvider, Provider<JallaTroApiManager> jallaTroApiManagerProvider, Provider<GartaTixStore> sessionProvider) {
        this.appModuleProvider = appModuleProvider;
        this.personsApiManagerProvider = personsApiManagerProvider;
        this.dependencyProvider = parentProvider;
        this.jallaTroApiManagerProvider = jallaTroApiManagerProvider;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public final Object get() {
        // All five providers are queried before construction starts; if any provider throws, no
        // view model is built.
        AppModule.AppCoroutineDispatchers appModuleProvider = this.appModuleProvider.get();
        PersonsApiManager personsApiManagerProvider = this.personsApiManagerProvider.get();
        ServerApi dependencyProvider = this.dependencyProvider.get();
        JallaTroApiManager jallaTroApiManagerProvider = this.jallaTroApiManagerProvider.get();
        GartaTixStore sessionProvider = this.sessionProvider.get();
        // The session store goes first and the ServerApi goes last, which differs from the
        // constructor's order; keep this matching PersonJallaTroViewModel's parameter list
        // whenever either one changes.
        return new PersonJallaTroViewModel(sessionProvider, appModuleProvider, personsApiManagerProvider, jallaTroApiManagerProvider, dependencyProvider);
    }
}
