/*
 * Supplies ProfileOverviewViewModel instances to dependency injection. The constructor only stores
 * five providers, and nothing is resolved until get() runs. get() then asks each provider for its
 * value and hands the five results to the view model constructor. Because Provider is implemented
 * raw, get() returns Object and callers cast it.
 */
package profileoverview;

import com.lorsano.app.di.module.AppModule;
import com.lorsano.app.managers.attendance.AttendanceApiManager;
import com.lorsano.app.managers.profile.ProfileApiManager;
import com.lorsano.app.ui.app.profile.overview.ProfileOverviewViewModel;

import app.network.ServerApi;
import app.secure.storage.GartaTixStore;

import javax.inject.Provider;

/**
 * Builds a new ProfileOverviewViewModel on each get() from the providers, each resolved at call time.
 */
public final class ProfileOverviewViewModelFactory implements Provider {
    /**
     * Each field keeps the provider, not its value, so each provider's own scope decides whether a
     * view model shares an instance with others.
     */
    public final Provider<AppModule.AppCoroutineDispatchers> appModuleProvider;
    public final Provider<ProfileApiManager> profileApiManagerProvider;
    public final Provider<AttendanceApiManager> attendanceApiManagerProvider;
    public final Provider<ServerApi> serverProvider;
    public final Provider<GartaTixStore> secureDataSourceProvider;

    public ProfileOverviewViewModelFactory(Provider<AppModule.AppCoroutineDispatchers> appModuleProvider,
                                           Provider<ProfileApiManager> profileApiManagerProvider,
                                           Provider<AttendanceApiManager> attendanceApiManagerProvider,
                                           Provider<ServerApi> serverProvider,
                                           Provider<GartaTixStore> secureDataSourceProvider) {
        this.appModuleProvider = appModuleProvider;
        this.profileApiManagerProvider = profileApiManagerProvider;
        this.attendanceApiManagerProvider = attendanceApiManagerProvider;
        this.serverProvider = serverProvider;
        this.secureDataSourceProvider = secureDataSourceProvider;
    }

    @Override
    public final Object get() {
        // Java evaluates arguments left to right, so the providers are asked in this order, which
        // must match the view model constructor's parameters.
        return new ProfileOverviewViewModel(appModuleProvider.get(), profileApiManagerProvider.get(), attendanceApiManagerProvider.get(),
                serverProvider.get(), secureDataSourceProvider.get());
    }
}
