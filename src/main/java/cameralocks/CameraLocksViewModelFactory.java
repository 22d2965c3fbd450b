/*
 * Acts as a javax.inject Provider for ZalbeVexBottomViewModel. The constructor only stores eight
 * providers. get() passes their values to the view model by position, together with a
 * WebSocketListener that it creates itself, so every view model gets its own listener.
 */
package cameralocks;

import app.network.ServerApi;
import app.secure.storage.GartaTixStore;
import com.lorsano.app.di.module.AppModule;
import com.lorsano.app.managers.cameras.CamerasApiManager;
import com.lorsano.app.managers.date_picker.DatePickerApiManager;
import com.lorsano.app.managers.locks.LocksApiManager;
import com.lorsano.app.managers.login.LoginManager;
import com.lorsano.app.managers.workplaces.WorkplacesApiManager;
import com.lorsano.app.ui.app.workplace_detail.cameras.camera_locks.ZalbeVexBottomViewModel;
import com.lorsano.app.websocket.WebSocketListener;
import javax.inject.Provider;

/**
 * Builds a new ZalbeVexBottomViewModel on every get(), reading each provider at that call.
 */
public final class CameraLocksViewModelFactory implements Provider<ZalbeVexBottomViewModel> {
    public final Provider<WorkplacesApiManager> workplacesApiManagerProvider;
    public final Provider<LocksApiManager> locksApiManagerProvider;
    public final Provider<LoginManager> loginManagerProvider;
    public final Provider<CamerasApiManager> camerasApiManagerProvider;
    public final Provider<DatePickerApiManager> datePickerApiManagerProvider;
    /**
     * settingsProvider supplies the GartaTixStore, and dataSourceProvider below supplies the
     * ServerApi.
     */
    public final Provider<GartaTixStore> settingsProvider;
    public final Provider<AppModule.AppCoroutineDispatchers> appModuleProvider;
    public final Provider<ServerApi> dataSourceProvider;

    /**
     * Only stores the providers; none of them is read until get().
     */
    public CameraLocksViewModelFactory(Provider<WorkplacesApiManager> workplacesApiManagerProvider, Provider<LocksApiManager> locksApiManagerProvider, Provider<LoginManager> loginManagerProvider, Provider<CamerasApiManager> camerasApiManagerProvider, Provider<DatePickerApiManager> datePickerApiManagerProvider, Provider<GartaTixStore> settingsProvider, Provider<AppModule.AppCoroutineDispatchers> appModuleProvider, Provider<ServerApi> dataSourceProvider) {
        this.workplacesApiManagerProvider = workplacesApiManagerProvider;
        this.locksApiManagerProvider = locksApiManagerProvider;
        this.loginManagerProvider = loginManagerProvider;
        this.camerasApiManagerProvider = camerasApiManagerProvider;
        this.datePickerApiManagerProvider = datePickerApiManagerProvider;
        this.settingsProvider = settingsProvider;
        this.appModuleProvider = appModuleProvider;
        this.dataSourceProvider = dataSourceProvider;
    }

    @Override
    public ZalbeVexBottomViewModel get() {
        // The order follows the view model's constructor: workplaces, locks, login, the new
        // listener, cameras, date picker, store, dispatchers, then server API. The listener is the
        // one dependency that is not injected, so it cannot be replaced through these providers.
        return new ZalbeVexBottomViewModel(workplacesApiManagerProvider.get(), locksApiManagerProvider.get(), loginManagerProvider.get(), new WebSocketListener(), camerasApiManagerProvider.get(), datePickerApiManagerProvider.get(), settingsProvider.get(), appModuleProvider.get(), dataSourceProvider.get());
    }
}
