/*
 * Creates an EditShiftAttendanceBottomViewModel each time get() is called, from five injected
 * providers. Each call queries every provider once and passes the results straight to the
 * constructor in field order: coroutine dispatchers, attendance manager, options manager,
 * GartaTixStore, then ServerApi. The class implements the raw Provider type, so callers receive an
 * Object and must cast it to the view model.
 */
package o9;

import com.lorsano.app.di.module.AppModule;
import com.lorsano.app.managers.attendance.AttendanceApiManager;
import com.lorsano.app.managers.options.OptionsApiManager;
import com.lorsano.app.ui.app.profile.attendance.edit_shift_attendance_bottom_fragment.EditShiftAttendanceBottomViewModel;

import app.network.ServerApi;
import app.secure.storage.GartaTixStore;

public final class EditShiftAttendanceViewModelFactory implements javax.inject.Provider {
    public final javax.inject.Provider<AppModule.AppCoroutineDispatchers> appModuleProvider;

    public final javax.inject.Provider<AttendanceApiManager> attendanceApiManagerProvider;

    public final javax.inject.Provider<OptionsApiManager> optionsApiManagerProvider;

    /**
     * Despite its name, this provider supplies the GartaTixStore passed as the fourth constructor
     * argument.
     */
    public final javax.inject.Provider<GartaTixStore> preferencesProvider;

    /**
     * Despite its name, this provider supplies a ServerApi, which is passed last.
     */
    public final javax.inject.Provider<ServerApi> sessionManagerProvider;

    public EditShiftAttendanceViewModelFactory(javax.inject.Provider<AppModule.AppCoroutineDispatchers> appModuleProvider,
                                               javax.inject.Provider<AttendanceApiManager> attendanceApiManagerProvider,
                                               javax.inject.Provider<OptionsApiManager> optionsApiManagerProvider,
                                               javax.inject.Provider<GartaTixStore> preferencesProvider,
                                               javax.inject.Provider<ServerApi> sessionManagerProvider) {
        this.appModuleProvider = appModuleProvider;
        this.attendanceApiManagerProvider = attendanceApiManagerProvider;
        this.optionsApiManagerProvider = optionsApiManagerProvider;
        this.preferencesProvider = preferencesProvider;
        this.sessionManagerProvider = sessionManagerProvider;
    }

    /**
     * A new view model is built on each call. No instance is cached here, so two calls give two
     * separate view models.
     */
    @Override
    public final Object get() {
        return new EditShiftAttendanceBottomViewModel(
                appModuleProvider.get(),
                attendanceApiManagerProvider.get(),
                optionsApiManagerProvider.get(),
                preferencesProvider.get(),
                sessionManagerProvider.get()
        );
    }
}
