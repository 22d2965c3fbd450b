/*
 * Builds a ProfileAttendanceViewModel from five injected providers. The constructor only stores
 * them. Each get() asks each provider once for the dispatchers, the profile and attendance
 * managers, the ServerApi and the GartaTixStore, and passes them to a new view model, so every
 * call yields a separate instance. Whether the dependencies themselves are shared between calls
 * depends on the providers. The class implements the raw javax.inject Provider, so get() returns
 * Object.
 */
package app.profile.attendance;

import com.lorsano.app.di.module.AppModule;
import com.lorsano.app.managers.attendance.AttendanceApiManager;
import com.lorsano.app.managers.profile.ProfileApiManager;
import com.lorsano.app.ui.app.profile.attendance.ProfileAttendanceViewModel;

import app.network.ServerApi;
import app.secure.storage.GartaTixStore;

import javax.inject.Provider;

public final class ProfileAttendanceViewModelFactory implements Provider {
    public final Provider<AppModule.AppCoroutineDispatchers> appModuleProvider;
    public final Provider<ProfileApiManager> profileApiManagerProvider;
    public final Provider<AttendanceApiManager> attendanceApiManagerProvider;
    /**
     * The field names do not match their types: preferencesProvider holds ServerApi and
     * userSessionProvider holds GartaTixStore.
     */
    public final Provider<ServerApi> preferencesProvider;
    public final Provider<GartaTixStore> userSessionProvider;

    /**
     * Only stores the providers and calls none of them; the parameter order follows the field
     * order.
     */
    public ProfileAttendanceViewModelFactory(Provider<AppModule.AppCoroutineDispatchers> appModuleProvider,
                                             Provider<ProfileApiManager> profileApiManagerProvider,
                                             Provider<AttendanceApiManager> attendanceApiManagerProvider,
                                             Provider<ServerApi> preferencesProvider,
                                             Provider<GartaTixStore> userSessionProvider) {
        this.appModuleProvider = appModuleProvider;
        this.profileApiManagerProvider = profileApiManagerProvider;
        this.attendanceApiManagerProvider = attendanceApiManagerProvider;
        this.preferencesProvider = preferencesProvider;
        this.userSessionProvider = userSessionProvider;
    }

    @Override
    public final Object get() {
        // Providers are asked in field order; if one throws, the exception leaves get() before any
        // view model exists.
        AppModule.AppCoroutineDispatchers appModuleCoroutineDispatchers = appModuleProvider.get();
        ProfileApiManager profileApiManager = profileApiManagerProvider.get();
        AttendanceApiManager attendanceApiManager = attendanceApiManagerProvider.get();
        ServerApi serverApi = preferencesProvider.get();
        GartaTixStore gartaTixStore = userSessionProvider.get();
        // The constructor order here is dispatchers, profile manager, attendance manager,
        // ServerApi, GartaTixStore. Keep it in step with the ProfileAttendanceViewModel
        // constructor when adding dependencies.
        return new ProfileAttendanceViewModel(
                appModuleCoroutineDispatchers,
                profileApiManager,
                attendanceApiManager,
                serverApi,
                gartaTixStore
        );
    }
}
