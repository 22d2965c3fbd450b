/*
 * get() builds an AddPhonePermitViewModel from the dispatchers, the workplaces API manager and the
 * options API manager. Each value is taken from its provider at call time.
 */
package app.factory.workplaces;

import com.lorsano.app.di.module.AppModule;
import com.lorsano.app.managers.options.OptionsApiManager;
import com.lorsano.app.managers.workplaces.WorkplacesApiManager;

import javax.inject.Provider;

public final class WorkplacesViewModelProvider implements Provider {
  public final Provider<AppModule.AppCoroutineDispatchers> appModuleProvider;

  public final Provider<WorkplacesApiManager> workplacesApiManagerProvider;

  public final Provider<OptionsApiManager> optionsApiManagerProvider;

  public WorkplacesViewModelProvider(Provider<AppModule.AppCoroutineDispatchers> appModuleProvider,
      Provider<WorkplacesApiManager> workplacesApiManagerProvider,
      Provider<OptionsApiManager> optionsApiManagerProvider) {
    this.appModuleProvider = appModuleProvider;
    this.workplacesApiManagerProvider = workplacesApiManagerProvider;
    this.optionsApiManagerProvider = optionsApiManagerProvider;
  }

  @Override
  public final Object get() {
    // AddPhonePermitViewModel is not imported, so it resolves from this package. Each call returns
    // a new instance built in field order.
    return new AddPhonePermitViewModel(appModuleProvider.get(), workplacesApiManagerProvider.get(), optionsApiManagerProvider.get());
  }
}
