package app.navargs.jallatro;

import com.lorsano.app.di.module.AppModule;
import com.lorsano.app.managers.records_duties.JallaTroApiManager;
import com.lorsano.app.managers.tools.ToolsApiManager;
import com.lorsano.app.ui.app.tools.tool_records_duties.ToolJallaTroViewModel;

import app.network.ServerApi;
import app.secure.storage.GartaTixStore;
import javax.inject.Provider;
import apimanagerproviders.ToolsApiManagerProvider;

public final class JallaTroFactory implements Provider {
    public final Provider<AppModule.AppCoroutineDispatchers> appModule;

    public final Provider<ToolsApiManager> toolsApiManager;

    public final Provider<ServerApi> dataSource;

    public final Provider<JallaTroApiManager> jallaTroApiManager;

    public final Provider<GartaTixStore> settings;

    /**
     * Raw Provider parameters are assigned to typed fields unchecked; a factory of the wrong type
     * fails only when get is called.
     */
    public JallaTroFactory(
            Provider appModule,
            ToolsApiManagerProvider toolsApiManager,
            Provider dataSource,
            Provider jallaTroApiManager,
            Provider settings) {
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
