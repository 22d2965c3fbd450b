/*
 * Keeps five providers. On each get(), it resolves all of them and passes the results to a new
 * BelsaTraViewModel in constructor order. It implements the raw Provider type, so callers receive
 * an Object and must cast it.
 */
package belsatra;

import app.network.ServerApi;
import app.secure.storage.GartaTixStore;
import com.lorsano.app.di.module.AppModule;
import com.lorsano.app.managers.attendance.AttendanceApiManager;
import com.lorsano.app.managers.profile.ProfileApiManager;
import com.lorsano.app.ui.app.profile.belsaTra.BelsaTraViewModel;

/**
 * Builds a new BelsaTraViewModel on each get().
 */
public final class BelsaTraViewModelFactory implements javax.inject.Provider {
    /**
     * The provider fields are public and final: readable from outside but fixed after
     * construction.
     */
    public final javax.inject.Provider<AppModule.AppCoroutineDispatchers> appModuleProvider;

    public final javax.inject.Provider<ProfileApiManager> profileApiManagerProvider;

    public final javax.inject.Provider<AttendanceApiManager> attendanceApiManagerProvider;

    public final javax.inject.Provider<ServerApi> serverProvider;

    public final javax.inject.Provider<GartaTixStore> secureDataSourceProvider;

    public BelsaTraViewModelFactory(javax.inject.Provider<AppModule.AppCoroutineDispatchers> appModuleProvider,
                                    javax.inject.Provider<ProfileApiManager> profileApiManagerProvider,
                                    javax.inject.Provider<AttendanceApiManager> attendanceApiManagerProvider,
                                    javax.inject.Provider<ServerApi> serverProvider,
                                    javax.inject.Provider<GartaTixStore> secureDataSourceProvider) {
        this.appModuleProvider = appModuleProvider;
        this.profileApiManagerProvider = profileApiManagerProvider;
        this.attendanceApiManagerProvider = attendanceApiManagerProvider;
        this.serverProvider = serverProvider;
        this.secureDataSourceProvider = secureDataSourceProvider;
    }

    @Override
    public final Object get() {
        // Argument order must match the view model's constructor. The providers are resolved left
        // to right, dispatchers first, on every call, so nothing is cached between calls.
        return new BelsaTraViewModel(
                appModuleProvider.get(),
                profileApiManagerProvider.get(),
                attendanceApiManagerProvider.get(),
                serverProvider.get(),
                secureDataSourceProvider.get()
        );
    }
}
