package app.navargs.jallatro;

import com.lorsano.app.di.module.AppModule;
import com.lorsano.app.managers.records_duties.JallaTroApiManager;
import com.lorsano.app.managers.tools.ToolsApiManager;
import com.lorsano.app.ui.app.tools.tool_records_duties.ToolJallaTroViewModel;

import app.network.ServerApi;
import app.secure.storage.GartaTixStore;
import dagger.internal.Factory;
import modules.ToolsApiManagerProvider;

public final class JallaTroFactory implements Factory {
    public final Factory<AppModule.AppCoroutineDispatchers> appModule;

    public final Factory<ToolsApiManager> toolsApiManager;

    public final Factory<ServerApi> dataSource;

    public final Factory<JallaTroApiManager> jallaTroApiManager;

    public final Factory<GartaTixStore> settings;

    /**
     * Raw Factory parameters are assigned to typed fields unchecked; a factory of the wrong type
     * fails only when get is called.
     */
    public JallaTroFactory(
            Factory appModule,
            ToolsApiManagerProvider toolsApiManager,
            Factory dataSource,
            Factory jallaTroApiManager,
            Factory settings) {
        this.appModule = appModule;
        this.toolsApiManager = toolsApiManager;
        this.dataSource = dataSource;
        this.jallaTroApiManager = jallaTroApiManager;
        this.settings = settings;
    }

    @Override
    public final Object get() {
        // Argument order follows the ToolJallaTroViewModel constructor: dispatchers, tools,
        // server API, records duties, store.
        return new ToolJallaTroViewModel(appModule.get(), toolsApiManager.get(), dataSource.get(), jallaTroApiManager.get(), settings.get());
    }
}
