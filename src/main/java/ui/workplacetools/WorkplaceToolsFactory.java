/*
 * Creates a WorkplaceToolsViewModel from six providers: workplaces manager, GartaTixStore,
 * dispatchers, ServerApi, tools manager and date-picker manager. The tools manager comes from a
 * ToolsApiManagerProvider stored as a typed Provider. Every get() call queries each provider once
 * and builds a new view model, so no instance is shared between calls.
 */
package ui.workplacetools;

import com.lorsano.app.di.module.AppModule;
import com.lorsano.app.managers.date_picker.DatePickerApiManager;
import com.lorsano.app.managers.tools.ToolsApiManager;
import com.lorsano.app.managers.workplaces.WorkplacesApiManager;
import com.lorsano.app.ui.app.workplace_detail.tools.WorkplaceToolsViewModel;

import apimanagerproviders.ToolsApiManagerProvider;
import app.network.ServerApi;
import app.secure.storage.GartaTixStore;

public final class WorkplaceToolsFactory implements javax.inject.Provider {
    public final javax.inject.Provider<WorkplacesApiManager> workplacesApiManagerProvider;

    /**
     * Despite the name, this provider supplies the GartaTixStore that is passed as the second
     * argument.
     */
    public final javax.inject.Provider<GartaTixStore> preferencesProvider;

    public final javax.inject.Provider<AppModule.AppCoroutineDispatchers> appModuleProvider;

    /**
     * Despite the name, this provider supplies a ServerApi, which is passed fourth.
     */
    public final javax.inject.Provider<ServerApi> sessionManagerProvider;

    public final javax.inject.Provider<ToolsApiManager> toolsApiManagerProvider;

    public final javax.inject.Provider<DatePickerApiManager> datePickerApiManagerProvider;

    /**
     * Raw javax.inject.Provider parameters are assigned to typed fields unchecked. A provider of the wrong type
     * fails only inside get(), through the cast the compiler inserts at each use.
     */
    public WorkplaceToolsFactory(javax.inject.Provider workplacesApiManagerProvider,
                                 javax.inject.Provider preferencesProvider,
                                 javax.inject.Provider appModuleProvider,
                                 javax.inject.Provider sessionManagerProvider,
                                 ToolsApiManagerProvider toolsApiManagerProvider,
                                 javax.inject.Provider datePickerApiManagerProvider) {
        this.workplacesApiManagerProvider = workplacesApiManagerProvider;
        this.preferencesProvider = preferencesProvider;
        this.appModuleProvider = appModuleProvider;
        this.sessionManagerProvider = sessionManagerProvider;
        this.toolsApiManagerProvider = toolsApiManagerProvider;
        this.datePickerApiManagerProvider = datePickerApiManagerProvider;
    }

    @Override
    public final Object get() {
        // The arguments follow the field order declared above and must match the
        // WorkplaceToolsViewModel constructor. The constructor parameters are raw providers, so
        // swapping two of them still compiles and fails only when get() runs.
        return new WorkplaceToolsViewModel(
                workplacesApiManagerProvider.get(),
                preferencesProvider.get(),
                appModuleProvider.get(),
                sessionManagerProvider.get(),
                toolsApiManagerProvider.get(),
                datePickerApiManagerProvider.get()
        );
    }
}
