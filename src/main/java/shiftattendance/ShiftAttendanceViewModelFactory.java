/*
 * A javax.inject provider that assembles a NewShiftViewModel from five injected providers. Each
 * get() asks every provider for its value at that moment and passes the values in constructor
 * order: dispatchers, attendance manager, options manager, secure store, server. Nothing is
 * cached, so two calls give two separate view models. Whether their dependencies are shared
 * depends on how those inner providers are scoped.
 */
package shiftattendance;

import app.network.ServerApi;
import app.secure.storage.GartaTixStore;
import app.shift.NewShiftViewModel;
import com.lorsano.app.di.module.AppModule;
import com.lorsano.app.managers.attendance.AttendanceApiManager;
import com.lorsano.app.managers.options.OptionsApiManager;

/**
 * Builds a new NewShiftViewModel on each get().
 */
public final class ShiftAttendanceViewModelFactory implements javax.inject.Provider {
    public final javax.inject.Provider<AppModule.AppCoroutineDispatchers> appModuleProvider;

    public final javax.inject.Provider<AttendanceApiManager> attendanceApiManagerProvider;

    public final javax.inject.Provider<OptionsApiManager> optionsApiManagerProvider;

    public final javax.inject.Provider<GartaTixStore> secureDataSourceProvider;

    public final javax.inject.Provider<ServerApi> serverProvider;

    public ShiftAttendanceViewModelFactory(javax.inject.Provider<AppModule.AppCoroutineDispatchers> appModuleProvider,
                                           javax.inject.Provider<AttendanceApiManager> attendanceApiManagerProvider,
                                           javax.inject.Provider<OptionsApiManager> optionsApiManagerProvider,
                                           javax.inject.Provider<GartaTixStore> secureDataSourceProvider,
                                           javax.inject.Provider<ServerApi> serverProvider) {
        this.appModuleProvider = appModuleProvider;
        this.attendanceApiManagerProvider = attendanceApiManagerProvider;
        this.optionsApiManagerProvider = optionsApiManagerProvider;
        this.secureDataSourceProvider = secureDataSourceProvider;
        this.serverProvider = serverProvider;
    }

    /**
     * The class implements the raw Provider, so get() is declared as Object. Callers see no
     * NewShiftViewModel type and must cast the result.
     */
    @Override
    public final Object get() {
        return new NewShiftViewModel(
                appModuleProvider.get(),
                attendanceApiManagerProvider.get(),
                optionsApiManagerProvider.get(),
                secureDataSourceProvider.get(),
                serverProvider.get()
        );
    }
}
