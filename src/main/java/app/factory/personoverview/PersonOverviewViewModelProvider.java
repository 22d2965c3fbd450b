/*
 * Builds a PersonOverviewViewModel from five injected providers on each get() call. Each provider
 * is asked once, in field order, and its value is kept in a local. The locals are then passed to
 * the constructor in a different order: store, dispatchers, persons manager, records manager,
 * ServerApi. Keeping them separate lets the argument order follow the constructor without changing
 * when each dependency is resolved.
 */
package app.factory.personoverview;

import com.lorsano.app.di.module.AppModule;
import com.lorsano.app.managers.persons.PersonsApiManager;
import com.lorsano.app.managers.records_duties.JallaTroApiManager;
import com.lorsano.app.ui.app.person.person_overview.PersonOverviewViewModel;

import javax.inject.Provider;
import app.network.ServerApi;
import app.secure.storage.GartaTixStore;

public final class PersonOverviewViewModelProvider implements Provider {
  /**
   * Named navigator but holds a ServerApi provider; its value is the view model's last argument.
   */
  public final Provider<ServerApi> navigatorProvider;

  public final Provider<PersonsApiManager> personsApiManagerProvider;

  public final Provider<AppModule.AppCoroutineDispatchers> appModuleProvider;

  public final Provider<GartaTixStore> preferencesProvider;

  public final Provider<JallaTroApiManager> jallaTroApiManagerProvider;

  public PersonOverviewViewModelProvider(Provider<ServerApi> navigatorProvider,
      Provider<PersonsApiManager> personsApiManagerProvider,
      Provider<AppModule.AppCoroutineDispatchers> appModuleProvider,
      Provider<GartaTixStore> preferencesProvider,
      Provider<JallaTroApiManager> jallaTroApiManagerProvider) {
    this.navigatorProvider = navigatorProvider;
    this.personsApiManagerProvider = personsApiManagerProvider;
    this.appModuleProvider = appModuleProvider;
    this.preferencesProvider = preferencesProvider;
    this.jallaTroApiManagerProvider = jallaTroApiManagerProvider;
  }

  @Override
  public final Object get() {
    // Resolution order is fixed here: ServerApi, persons manager, dispatchers, store, records
    // manager. Any work a provider does on get() happens in this sequence.
    ServerApi navigator = navigatorProvider.get();
    PersonsApiManager personsApiManager = personsApiManagerProvider.get();
    AppModule.AppCoroutineDispatchers dispatchers = appModuleProvider.get();
    GartaTixStore preferences = preferencesProvider.get();
    JallaTroApiManager jallaTroApiManager = jallaTroApiManagerProvider.get();
    // Unlike the field order, the store comes before the dispatchers here, and this order must
    // match the view model's constructor exactly.
    return new PersonOverviewViewModel(preferences, dispatchers, personsApiManager, jallaTroApiManager, navigator);
  }
}
