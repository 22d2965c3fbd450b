package locksoverview;

import app.network.ServerApi;
import app.secure.storage.GartaTixStore;
import com.lorsano.app.di.module.AppModule;
import com.lorsano.app.managers.date_picker.DatePickerApiManager;
import com.lorsano.app.managers.locks.LocksApiManager;
import com.lorsano.app.managers.login.LoginManager;
import com.lorsano.app.managers.workplaces.WorkplacesApiManager;
import com.lorsano.app.ui.app.workplace_detail.locks_overview.LocksOverviewViewModel;
import com.lorsano.app.websocket.WebSocketListener;
import javax.inject.Provider;

/**
 * Builds a new LocksOverviewViewModel on every get(), reading each provider at that call.
 */
public final class LocksOverviewViewModelFactory implements Provider<LocksOverviewViewModel> {
    public final Provider<AppModule.AppCoroutineDispatchers> appModuleProvider;
    public final Provider<WorkplacesApiManager> workplacesApiManagerProvider;
    public final Provider<LocksApiManager> locksApiManagerProvider;
    public final Provider<LoginManager> loginManagerProvider;
    public final Provider<DatePickerApiManager> datePickerApiManagerProvider;
    public final Provider<GartaTixStore> settingsProvider;
    public final Provider<ServerApi> dataSourceProvider;

    public LocksOverviewViewModelFactory(Provider<AppModule.AppCoroutineDispatchers> appModuleProvider, Provider<WorkplacesApiManager> workplacesApiManagerProvider, Provider<LocksApiManager> locksApiManagerProvider, Provider<LoginManager> loginManagerProvider, Provider<DatePickerApiManager> datePickerApiManagerProvider, Provider<GartaTixStore> settingsProvider, Provider<ServerApi> dataSourceProvider) {
        this.appModuleProvider = appModuleProvider;
        this.workplacesApiManagerProvider = workplacesApiManagerProvider;
        this.locksApiManagerProvider = locksApiManagerProvider;
        this.loginManagerProvider = loginManagerProvider;
        this.datePickerApiManagerProvider = datePickerApiManagerProvider;
        this.settingsProvider = settingsProvider;
        this.dataSourceProvider = dataSourceProvider;
    }

    @Override
    public LocksOverviewViewModel get() {
        return new LocksOverviewViewModel(settingsProvider.get(), appModuleProvider.get(), datePickerApiManagerProvider.get(), locksApiManagerProvider.get(), loginManagerProvider.get(), workplacesApiManagerProvider.get(), dataSourceProvider.get(), new WebSocketListener());
    }
}
