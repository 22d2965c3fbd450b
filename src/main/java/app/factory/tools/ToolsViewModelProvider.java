/*
 * Creates a ToolsViewModel on each get() call. It passes the ServerApi, the dispatchers and the
 * tools API manager, in that order, from three providers held in final fields.
 */
package app.factory.tools;

import com.lorsano.app.di.module.AppModule;
import com.lorsano.app.managers.tools.ToolsApiManager;
import com.lorsano.app.ui.app.tools.tools.ToolsViewModel;

import javax.inject.Provider;
import apimanagerproviders.ToolsApiManagerProvider;
import app.network.ServerApi;

public final class ToolsViewModelProvider implements Provider {
  public final Provider<ServerApi> navigatorProvider;

  public final Provider<AppModule.AppCoroutineDispatchers> appModuleProvider;

  /**
   * Declared as a general Provider of ToolsApiManager while the constructor takes the concrete
   * ToolsApiManagerProvider. That class must implement Provider<ToolsApiManager> for the
   * assignment to compile.
   */
  public final Provider<ToolsApiManager> toolsApiManagerProvider;

  public ToolsViewModelProvider(Provider<ServerApi> navigatorProvider,
      Provider<AppModule.AppCoroutineDispatchers> appModuleProvider,
      ToolsApiManagerProvider toolsApiManagerProvider) {
    this.navigatorProvider = navigatorProvider;
    this.appModuleProvider = appModuleProvider;
    this.toolsApiManagerProvider = toolsApiManagerProvider;
  }

  @Override
  public final Object get() {
    return new ToolsViewModel(navigatorProvider.get(), appModuleProvider.get(), toolsApiManagerProvider.get());
  }
}
