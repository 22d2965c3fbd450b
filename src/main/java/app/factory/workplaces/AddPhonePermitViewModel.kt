package app.factory.workplaces

import androidx.lifecycle.MutableLiveData
import app.mitatix.roles.MitaTixRole
import app.ui.common.BaseViewModel
import com.lorsano.app.di.module.AppModule.AppCoroutineDispatchers
import com.lorsano.app.managers.options.OptionsApiManager
import com.lorsano.app.managers.workplaces.WorkplacesApiManager
import com.lorsano.app.utils.SingleLiveEvent

class AddPhonePermitViewModel(
    val dispatchers: AppCoroutineDispatchers,
    val workplacesApiManager: WorkplacesApiManager,
    val optionsApiManager: OptionsApiManager
) : BaseViewModel() {

    var phoneNumber: String = ""
    /**
     * phoneNumber starts empty, and nothing in this class checks it.
     */
    val navigationEvent = SingleLiveEvent<Unit>()
    /**
     * Neither message LiveData has an initial value, so observers get nothing until one is posted.
     */
    val errorMessage = MutableLiveData<String>()
    val successMessage = MutableLiveData<String>()
    val options = SingleLiveEvent<List<MitaTixRole>>()
}
