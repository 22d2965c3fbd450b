/*
 * A javax.inject provider that builds a new ToolDetailViewModel on every get(), keeping four
 * private providers and reading each one once per call. The factory takes the server before the
 * dispatchers. get() passes the dispatchers first, then the server, tools manager and secure
 * store, which is the view model's constructor order.
 */
package tooldetail;

import app.network.ServerApi;
import app.secure.storage.GartaTixStore;
import app.tools.detail.ToolDetailViewModel;
import com.lorsano.app.di.module.AppModule;
import com.lorsano.app.managers.tools.ToolsApiManager;

import javax.inject.Provider;

/**
 * Builds a ToolDetailViewModel; each get() call returns a new instance.
 */
public final class ToolDetailViewModelFactory implements Provider<ToolDetailViewModel> {
  private final Provider<ServerApi> serverProvider;

  private final Provider<AppModule.AppCoroutineDispatchers> dispatchersProvider;

  private final Provider<ToolsApiManager> toolsApiManagerProvider;

  private final Provider<GartaTixStore> secureDataSourceProvider;

  public ToolDetailViewModelFactory(Provider<ServerApi> serverProvider,
      Provider<AppModule.AppCoroutineDispatchers> dispatchersProvider,
      Provider<ToolsApiManager> toolsApiManagerProvider,
      Provider<GartaTixStore> secureDataSourceProvider) {
    this.serverProvider = serverProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.toolsApiManagerProvider = toolsApiManagerProvider;
    this.secureDataSourceProvider = secureDataSourceProvider;
  }

  @Override
  public ToolDetailViewModel get() {
    // Swapping the first two arguments here would not compile, because the dispatchers and the
    // server have different types.
    return new ToolDetailViewModel(dispatchersProvider.get(), serverProvider.get(),
        toolsApiManagerProvider.get(), secureDataSourceProvider.get());
  }
}
