/*
 * Pairs a view model with the factory that makes it. The factory resolves its two providers on
 * each get() and passes the results to the constructor. The view model keeps them as private
 * fields and adds no behavior of its own.
 */
package attendancehistory

import androidx.lifecycle.ViewModel
import com.lorsano.app.di.module.AppModule
import com.lorsano.app.managers.attendance.AttendanceApiManager
import javax.inject.Provider

/**
 * View model of the attendance history screen, registered in AppComponent. That screen is not part of this program, so the
 * view model only holds what the graph hands it.
 */
class AttendanceHistoryViewModel(
    private val dispatchers: AppModule.AppCoroutineDispatchers,
    private val attendanceApiManager: AttendanceApiManager,
) : ViewModel()

/** Builds a new [AttendanceHistoryViewModel] on each get(); the providers come in the order AppComponent passes them. */
class AttendanceHistoryViewModelFactory(
    private val dispatchersProvider: Provider<AppModule.AppCoroutineDispatchers>,
    private val attendanceApiManagerProvider: Provider<AttendanceApiManager>,
) : Provider<Any> {
    /**
     * Each call builds a separate instance from freshly resolved providers, and nothing is cached
     * here.
     */
    override fun get(): Any = AttendanceHistoryViewModel(dispatchersProvider.get(), attendanceApiManagerProvider.get())
}
