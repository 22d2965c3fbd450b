package workplaceinfo

import app.ui.common.BaseViewModel
import com.lorsano.app.di.module.AppModule
import com.lorsano.app.managers.workplaces.WorkplacesApiManager

/** View model of the workplace info screen; AppComponent builds it with these two dependencies. */
class WorkplaceInfoViewModel(
    val dispatchers: AppModule.AppCoroutineDispatchers,
    val workplacesApiManager: WorkplacesApiManager
) : BaseViewModel()
