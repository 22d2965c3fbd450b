/*
 * Provider that creates a new NewShiftViewModel from five injected providers on each get call.
 */
package app.shift;

import com.lorsano.app.di.module.AppModule;
import com.lorsano.app.managers.attendance.AttendanceApiManager;
import com.lorsano.app.managers.options.OptionsApiManager;

import app.network.ServerApi;

import app.secure.storage.GartaTixStore;

import javax.inject.Provider;

public final class VehicleFactory implements Provider {
    public final Provider<AppModule.AppCoroutineDispatchers> appModuleProvider;
    public final Provider<AttendanceApiManager> attendanceApiManagerProvider;
    public final Provider<OptionsApiManager> optionsApiManagerProvider;
    public final Provider<GartaTixStore> dataProvider;
    public final Provider<ServerApi> contextProvider;

    /**
     * The constructor parameters, the field declarations and the arguments in get share one order:
     * the dispatchers provider comes first and the ServerApi provider last.
     */
    public VehicleFactory(Provider<AppModule.AppCoroutineDispatchers> appModuleProvider, Provider<AttendanceApiManager> attendanceApiManagerProvider, Provider<OptionsApiManager> optionsApiManagerProvider, Provider<GartaTixStore> dataProvider, Provider<ServerApi> contextProvider) {
        this.appModuleProvider = appModuleProvider;
        this.attendanceApiManagerProvider = attendanceApiManagerProvider;
        this.optionsApiManagerProvider = optionsApiManagerProvider;
        this.dataProvider = dataProvider;
        this.contextProvider = contextProvider;
    }

    /**
     * Resolves every provider on each call and caches nothing. Because the Provider is raw,
     * callers receive Object and must cast it.
     */
    public final Object get() {
        return new NewShiftViewModel(this.appModuleProvider.get(), this.attendanceApiManagerProvider.get(), this.optionsApiManagerProvider.get(), this.dataProvider.get(), this.contextProvider.get());
    }
}
