/*
 * Resolves the dispatcher and attendance manager providers on each get() and passes them, in that
 * order, to a new CopyGarvoDorViewModel.
 */
package attendancedetail

import com.lorsano.app.di.module.AppModule
import com.lorsano.app.managers.attendance.AttendanceApiManager
import garvodor.CopyGarvoDorViewModel
import javax.inject.Provider

/** Builds a new [CopyGarvoDorViewModel] (copying a day's attendance) on each get(); the providers come in the order AppComponent passes them. */
class AttendanceDetailViewModelFactory(
    private val dispatchersProvider: Provider<AppModule.AppCoroutineDispatchers>,
    private val attendanceApiManagerProvider: Provider<AttendanceApiManager>,
) : Provider<Any> {
    /**
     * Returns Any, so callers must cast the result; each call yields a separate instance.
     */
    override fun get(): Any = CopyGarvoDorViewModel(dispatchersProvider.get(), attendanceApiManagerProvider.get())
}
