package foodshared

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Activity-scoped signal between the food screens: a saved or cancelled order posts
 * [ordersChanged], and the menu and order lists reload on it.
 */
class FoodSharedViewModel : ViewModel() {
    val ordersChanged = MutableLiveData<Unit>()
}
