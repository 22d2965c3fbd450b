/*
 * Creates a new AttendanceViewModel on every get call, first asking the dispatchers provider and
 * then the attendance manager provider for their current instances; whether those instances are
 * shared depends on the providers passed in.
 */
package app.attendance;

import com.lorsano.app.di.module.AppModule;
import com.lorsano.app.managers.attendance.AttendanceApiManager;

import javax.inject.Provider;

public final class AttendanceViewModelFactory implements Provider {
    public final Provider<AppModule.AppCoroutineDispatchers> appModule;

    public final Provider<AttendanceApiManager> attendanceApiManager;

    public AttendanceViewModelFactory(
            Provider<AppModule.AppCoroutineDispatchers> appModule,
            Provider<AttendanceApiManager> attendanceApiManager) {
        this.appModule = appModule;
        this.attendanceApiManager = attendanceApiManager;
    }

    @Override
    public final Object get() {
        return new AttendanceViewModel(appModule.get(), attendanceApiManager.get());
    }
}
