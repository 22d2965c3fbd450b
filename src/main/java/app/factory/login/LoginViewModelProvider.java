/*
 * Despite the login package, get() builds a WorkplaceDetailViewModel. It draws the dispatchers,
 * the LoginManager and the GartaTixStore from the three injected providers afresh on every call.
 */
package app.factory.login;

import com.lorsano.app.di.module.AppModule;
import com.lorsano.app.managers.login.LoginManager;

import javax.inject.Provider;
import app.secure.storage.GartaTixStore;

public final class LoginViewModelProvider implements Provider {
  public final Provider<AppModule.AppCoroutineDispatchers> appModuleProvider;

  public final Provider<LoginManager> loginManagerProvider;

  public final Provider<GartaTixStore> preferencesProvider;

  public LoginViewModelProvider(Provider<AppModule.AppCoroutineDispatchers> appModuleProvider,
      Provider<LoginManager> loginManagerProvider,
      Provider<GartaTixStore> preferencesProvider) {
    this.appModuleProvider = appModuleProvider;
    this.loginManagerProvider = loginManagerProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public final Object get() {
    // WorkplaceDetailViewModel is not imported, so it resolves from this package. The argument
    // order must track its constructor.
    return new WorkplaceDetailViewModel(appModuleProvider.get(), loginManagerProvider.get(), preferencesProvider.get());
  }
}
