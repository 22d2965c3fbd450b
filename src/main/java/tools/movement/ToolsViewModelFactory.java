/*
 * Creates a ToolMovementViewModel on demand from a ServerApi, coroutine dispatchers and a
 * ToolsApiManager. The ToolsApiManagerProvider parameter is stored as the typed tools manager
 * provider. Each get() call queries all three providers once and builds a new view model.
 */
package tools.movement;

import com.lorsano.app.di.module.AppModule;
import com.lorsano.app.managers.tools.ToolsApiManager;

import apimanagerproviders.ToolsApiManagerProvider;
import app.network.ServerApi;

public final class ToolsViewModelFactory implements javax.inject.Provider {
    public final javax.inject.Provider<ServerApi> sessionManagerProvider;

    public final javax.inject.Provider<AppModule.AppCoroutineDispatchers> appModuleProvider;

    public final javax.inject.Provider<ToolsApiManager> toolsApiManagerProvider;

    /**
     * The raw javax.inject.Provider parameters are stored into typed fields unchecked. A wrong element type fails
     * only in get(), as a ClassCastException.
     */
    public ToolsViewModelFactory(javax.inject.Provider sessionManagerProvider,
                                 javax.inject.Provider appModuleProvider,
                                 ToolsApiManagerProvider toolsApiManagerProvider) {
        this.sessionManagerProvider = sessionManagerProvider;
        this.appModuleProvider = appModuleProvider;
        this.toolsApiManagerProvider = toolsApiManagerProvider;
    }

    @Override
    public final Object get() {
        // The arguments follow the ToolMovementViewModel constructor: ServerApi, then dispatchers,
        // then the tools manager.
        return new ToolMovementViewModel(
                sessionManagerProvider.get(),
                appModuleProvider.get(),
                toolsApiManagerProvider.get()
        );
    }
}
