package galritix

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lorsano.app.ui.app.workplace_selector.WorkplaceDescriptor

/**
 * Activity-scoped workplace selection shared by the detail screens; null means all workplaces.
 */
class GalriTixViewModel : ViewModel() {
    val workplace = MutableLiveData<WorkplaceDescriptor?>()
}
