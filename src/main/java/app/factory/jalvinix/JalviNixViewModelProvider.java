/*
 * Holds three dependency providers set once by the constructor and never reassigned. Their current
 * values are handed to the JalviNixViewModel constructor in the order dispatchers, API manager,
 * store. Because it implements the raw Provider type, callers receive Object and must cast.
 */
package app.factory.jalvinix;

import com.lorsano.app.di.module.AppModule;
import com.lorsano.app.managers.events.JalviNixApiManager;

import javax.inject.Provider;
import app.secure.storage.GartaTixStore;
import com.lorsano.app.ui.app.fuel_stations.JalviNixViewModel;

/**
 * Builds a JalviNixViewModel; every get() call asks each injected provider again and returns a
 * new instance.
 */
public final class JalviNixViewModelProvider implements Provider {
  public final Provider<AppModule.AppCoroutineDispatchers> appModuleProvider;

  public final Provider<JalviNixApiManager> jalviNixApiManagerProvider;

  /**
   * Named for preferences but typed as GartaTixStore; it supplies the view model's third argument.
   */
  public final Provider<GartaTixStore> preferencesProvider;

  public JalviNixViewModelProvider(Provider<AppModule.AppCoroutineDispatchers> appModuleProvider,
      Provider<JalviNixApiManager> jalviNixApiManagerProvider,
      Provider<GartaTixStore> preferencesProvider) {
    this.appModuleProvider = appModuleProvider;
    this.jalviNixApiManagerProvider = jalviNixApiManagerProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public final Object get() {
    // Whether the three values are shared or new objects depends on how each injected provider is
    // bound, not on this class.
    return new JalviNixViewModel(appModuleProvider.get(), jalviNixApiManagerProvider.get(), preferencesProvider.get());
  }
}
