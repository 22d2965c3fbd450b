/*
 * Groups the callbacks a screen invokes for Bluetooth, location and logout.
 */
package app.briralin.ui

data class DisableBriraLinScreenInteractions (
    val onEnableBluetooth: () -> Unit,
    val onEnableLocation: () -> Unit,
    val onLogout: () -> Unit
)
