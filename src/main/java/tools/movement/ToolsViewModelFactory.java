package tools.movement;

import com.lorsano.app.di.module.AppModule;
import com.lorsano.app.managers.tools.ToolsApiManager;

import apimanagerproviders.ToolsApiManagerProvider;
import app.network.ServerApi;

/**
 * Builds a new ToolMovementViewModel on every get(), fetching each dependency again.
 */
public final class ToolsViewModelFactory implements ex.a_2 {
    public final ex.a_2<ServerApi> sessionManagerProvider;

    public final ex.a_2<AppModule.AppCoroutineDispatchers> appModuleProvider;

    public final ex.a_2<ToolsApiManager> toolsApiManagerProvider;

    /**
     * The raw ex.a_2 parameters are stored into typed fields unchecked. A wrong element type fails
     * only in get(), as a ClassCastException.
     */
    public ToolsViewModelFactory(ex.a_2 sessionManagerProvider,
                                 ex.a_2 appModuleProvider,
                                 ToolsApiManagerProvider toolsApiManagerProvider) {
        this.sessionManagerProvider = sessionManagerProvider;
        this.appModuleProvider = appModuleProvider;
        this.toolsApiManagerProvider = toolsApiManagerProvider;
    }

    @Override
    public final Object get() {
        return new ToolMovementViewModel(
                sessionManagerProvider.get(),
                appModuleProvider.get(),
                toolsApiManagerProvider.get()
        );
    }
}
