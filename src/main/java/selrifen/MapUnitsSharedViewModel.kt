/*
 * Shares the saved unit list between the fragments of one activity.
 */
package selrifen

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lorsano.app.services.map.model.MapUnit

/** Activity-scoped: the units saved in the units selector sheet, for the central map to filter by. */
class MapUnitsSharedViewModel : ViewModel() {
    /**
     * Holds no value until first set; its type also allows null.
     */
    val selectedMapUnits = MutableLiveData<List<MapUnit>?>()
}
