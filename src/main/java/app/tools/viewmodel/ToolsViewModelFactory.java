/*
 * Dependency-injection factory that draws a dispatcher set and a tools manager from their
 * providers on each get() and builds a new ToolsViewModel2 from them.
 */
package app.tools.viewmodel;

import com.lorsano.app.di.module.AppModule;
import com.lorsano.app.managers.tools.ToolsApiManager;

import javax.inject.Provider;
import apimanagerproviders.ToolsApiManagerProvider;

public final class ToolsViewModelFactory implements Provider {
    public final Provider<AppModule.AppCoroutineDispatchers> appModuleProvider;
    public final Provider<ToolsApiManager> toolsApiManagerProvider;

    /**
     * The first provider is untyped and is stored unchecked into the typed field, so a provider of
     * the wrong type only fails later, when get() reads from it.
     */
    public ToolsViewModelFactory(Provider appModuleProvider, ToolsApiManagerProvider toolsApiManagerProvider) {
        this.appModuleProvider = appModuleProvider;
        this.toolsApiManagerProvider = toolsApiManagerProvider;
    }

    @Override
    public final Object get() {
        AppModule.AppCoroutineDispatchers appModuleProvider = this.appModuleProvider.get();
        ToolsApiManager toolsApiManagerProvider = this.toolsApiManagerProvider.get();
        return new ToolsViewModel2(appModuleProvider, toolsApiManagerProvider);
    }
}
