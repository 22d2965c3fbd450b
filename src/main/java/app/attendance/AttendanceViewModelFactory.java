package app.attendance;

import com.lorsano.app.di.module.AppModule;
import com.lorsano.app.managers.attendance.AttendanceApiManager;

import dagger.internal.Factory;

/**
 * Each get yields a new AttendanceViewModel built from the dispatchers and attendance manager
 * factories.
 */
public final class AttendanceViewModelFactory implements Factory {
    public final Factory<AppModule.AppCoroutineDispatchers> appModule;

    public final Factory<AttendanceApiManager> attendanceApiManager;

    public AttendanceViewModelFactory(
            Factory<AppModule.AppCoroutineDispatchers> appModule,
            Factory<AttendanceApiManager> attendanceApiManager) {
        this.appModule = appModule;
        this.attendanceApiManager = attendanceApiManager;
    }

    @Override
    public final Object get() {
        return new AttendanceViewModel(appModule.get(), attendanceApiManager.get());
    }
}
