/*
 * Keeps the switched-off services in a StateFlow that starts with both flags false. An update
 * assigns a whole new state, e.g. state.value = state.value.copy(isBluetoothDisabled = true).
 */
package app.briralin.ui

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/** Which of the mandatory services are switched off. */
data class DisabledServiceState(
    val isBluetoothDisabled: Boolean = false,
    val isLocationDisabled: Boolean = false
)

/** Holds the state the mandatory-services screen shows. */
class DisabledServiceViewModel : ViewModel() {
    val state = MutableStateFlow(DisabledServiceState())
}
