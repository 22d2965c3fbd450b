/*
 * Supplies AddEditAttendanceViewModel instances to the dependency graph. The four providers are
 * stored at construction and read only inside get(), so their values are obtained lazily, each
 * time a view model is built. The arguments in get() must follow the view model's constructor
 * order: dispatchers, attendance manager, options manager, then server API.
 */
package app.attendance.viewmodel;

import app.network.ServerApi;
import com.lorsano.app.di.module.AppModule;
import com.lorsano.app.managers.attendance.AttendanceApiManager;
import com.lorsano.app.managers.options.OptionsApiManager;

/**
 * Builds a new AddEditAttendanceViewModel on each get().
 */
public final class AddEditAttendanceViewModelFactory implements javax.inject.Provider {
    public final javax.inject.Provider<AppModule.AppCoroutineDispatchers> appModuleProvider;

    public final javax.inject.Provider<AttendanceApiManager> attendanceApiManagerProvider;

    public final javax.inject.Provider<OptionsApiManager> optionsApiManagerProvider;

    public final javax.inject.Provider<ServerApi> serverProvider;

    public AddEditAttendanceViewModelFactory(javax.inject.Provider<AppModule.AppCoroutineDispatchers> appModuleProvider,
                                             javax.inject.Provider<AttendanceApiManager> attendanceApiManagerProvider,
                                             javax.inject.Provider<OptionsApiManager> optionsApiManagerProvider,
                                             javax.inject.Provider<ServerApi> serverProvider) {
        this.appModuleProvider = appModuleProvider;
        this.attendanceApiManagerProvider = attendanceApiManagerProvider;
        this.optionsApiManagerProvider = optionsApiManagerProvider;
        this.serverProvider = serverProvider;
    }

    @Override
    public final Object get() {
        // Nothing is cached, so two get() calls give two view models, each with separately
        // obtained dependencies.
        return new AddEditAttendanceViewModel(
                appModuleProvider.get(),
                attendanceApiManagerProvider.get(),
                optionsApiManagerProvider.get(),
                serverProvider.get()
        );
    }
}
