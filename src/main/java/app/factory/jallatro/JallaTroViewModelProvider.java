/*
 * Each get() call creates a separate detail view model. Its three dependencies are resolved when
 * get() runs, not when the factory is built, so each one comes from its provider's current
 * binding.
 */
package app.factory.jallatro;

import com.lorsano.app.di.module.AppModule;
import com.lorsano.app.managers.records_duties.JallaTroApiManager;

import javax.inject.Provider;
import app.imaging.ImageStorage;
import app.imaging.ImageStorageProvider;

/**
 * Builds a JallaTroDetailViewModel from dispatchers, the records duties API manager and image
 * storage.
 */
public final class JallaTroViewModelProvider implements Provider {
  public final Provider<AppModule.AppCoroutineDispatchers> appModuleProvider;

  public final Provider<JallaTroApiManager> jallaTroApiManagerProvider;

  /**
   * Typed as a general Provider of ImageStorage, but filled from an ImageStorageProvider. That
   * type must therefore be a Provider<ImageStorage> for the assignment in the constructor to
   * compile.
   */
  public final Provider<ImageStorage> repositoryProvider;

  public JallaTroViewModelProvider(Provider<AppModule.AppCoroutineDispatchers> appModuleProvider,
      Provider<JallaTroApiManager> jallaTroApiManagerProvider,
      ImageStorageProvider repositoryProvider) {
    this.appModuleProvider = appModuleProvider;
    this.jallaTroApiManagerProvider = jallaTroApiManagerProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public final Object get() {
    // Arguments go in field order (dispatchers, API manager, storage), and this order must match
    // the view model's constructor.
    return new JallaTroDetailViewModel(appModuleProvider.get(), jallaTroApiManagerProvider.get(), repositoryProvider.get());
  }
}
