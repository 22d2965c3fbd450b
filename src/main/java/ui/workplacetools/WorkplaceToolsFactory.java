package ui.workplacetools;

import com.lorsano.app.di.module.AppModule;
import com.lorsano.app.managers.date_picker.DatePickerApiManager;
import com.lorsano.app.managers.tools.ToolsApiManager;
import com.lorsano.app.managers.workplaces.WorkplacesApiManager;
import com.lorsano.app.ui.app.workplace_detail.tools.WorkplaceToolsViewModel;

import apimanagerproviders.ToolsApiManagerProvider;
import app.network.ServerApi;
import app.secure.storage.GartaTixStore;

/**
 * Each get() builds a new WorkplaceToolsViewModel, calling get() once per field in declaration
 * order.
 */
public final class WorkplaceToolsFactory implements ex.a_2 {
    public final ex.a_2<WorkplacesApiManager> workplacesApiManagerProvider;

    public final ex.a_2<GartaTixStore> preferencesProvider;

    public final ex.a_2<AppModule.AppCoroutineDispatchers> appModuleProvider;

    public final ex.a_2<ServerApi> sessionManagerProvider;

    public final ex.a_2<ToolsApiManager> toolsApiManagerProvider;

    public final ex.a_2<DatePickerApiManager> datePickerApiManagerProvider;

    /**
     * Raw ex.a_2 parameters are assigned to typed fields unchecked. A provider of the wrong type
     * fails only inside get(), through the cast the compiler inserts at each use.
     */
    public WorkplaceToolsFactory(ex.a_2 workplacesApiManagerProvider,
                                 ex.a_2 preferencesProvider,
                                 ex.a_2 appModuleProvider,
                                 ex.a_2 sessionManagerProvider,
                                 ToolsApiManagerProvider toolsApiManagerProvider,
                                 ex.a_2 datePickerApiManagerProvider) {
        this.workplacesApiManagerProvider = workplacesApiManagerProvider;
        this.preferencesProvider = preferencesProvider;
        this.appModuleProvider = appModuleProvider;
        this.sessionManagerProvider = sessionManagerProvider;
        this.toolsApiManagerProvider = toolsApiManagerProvider;
        this.datePickerApiManagerProvider = datePickerApiManagerProvider;
    }

    @Override
    public final Object get() {
        // The argument order must match WorkplaceToolsViewModel's constructor. Java evaluates
        // these calls left to right.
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
