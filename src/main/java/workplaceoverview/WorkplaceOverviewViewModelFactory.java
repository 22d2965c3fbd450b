/*
 * Builds a WorkplaceOverviewViewModel from seven providers (coroutine dispatchers,
 * WorkplacesApiManager, DatePickerApiManager, LocksApiManager, LoginManager, the GartaTixStore and
 * ServerApi) plus a WebSocketListener that it creates itself. The constructor stores the
 * providers, and they are read only in get(). As the class implements the raw Provider type, get()
 * returns Object.
 */
package workplaceoverview;

import app.network.ServerApi;
import app.secure.storage.GartaTixStore;
import com.lorsano.app.di.module.AppModule;
import com.lorsano.app.managers.date_picker.DatePickerApiManager;
import com.lorsano.app.managers.locks.LocksApiManager;
import com.lorsano.app.managers.login.LoginManager;
import com.lorsano.app.managers.workplaces.WorkplacesApiManager;
import com.lorsano.app.ui.app.workplace_detail.workplace_overview.WorkplaceOverviewViewModel;
import com.lorsano.app.websocket.WebSocketListener;
import javax.inject.Provider;

/** Builds a new WorkplaceOverviewViewModel on every get(); the providers come in the order AppComponent passes them. */
public final class WorkplaceOverviewViewModelFactory implements Provider {
    public final Provider<AppModule.AppCoroutineDispatchers> appModuleProvider;
    public final Provider<WorkplacesApiManager> workplacesApiProvider;
    public final Provider<DatePickerApiManager> datePickerApiProvider;
    public final Provider<LocksApiManager> locksApiProvider;
    public final Provider<LoginManager> loginManagerProvider;
    /**
     * Supplies the GartaTixStore. The preferencesProvider field supplies the ServerApi.
     */
    public final Provider<GartaTixStore> apiConfigProvider;
    public final Provider<ServerApi> preferencesProvider;

    public WorkplaceOverviewViewModelFactory(Provider<AppModule.AppCoroutineDispatchers> appModuleProvider, Provider<WorkplacesApiManager> workplacesApiProvider, Provider<DatePickerApiManager> datePickerApiProvider, Provider<LocksApiManager> locksApiProvider, Provider<LoginManager> loginManagerProvider, Provider<GartaTixStore> apiConfigProvider, Provider<ServerApi> preferencesProvider) {
        this.appModuleProvider = appModuleProvider;
        this.workplacesApiProvider = workplacesApiProvider;
        this.datePickerApiProvider = datePickerApiProvider;
        this.locksApiProvider = locksApiProvider;
        this.loginManagerProvider = loginManagerProvider;
        this.apiConfigProvider = apiConfigProvider;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public final Object get() {
        // The argument order differs from the fields: the store comes first, dispatchers second,
        // and ServerApi just before the listener. The WebSocketListener is constructed here rather
        // than taken from a provider, so each view model gets its own new listener and no binding
        // can swap it out.
        return new WorkplaceOverviewViewModel(apiConfigProvider.get(), appModuleProvider.get(), datePickerApiProvider.get(), locksApiProvider.get(), loginManagerProvider.get(), workplacesApiProvider.get(), preferencesProvider.get(), new WebSocketListener());
    }
}
