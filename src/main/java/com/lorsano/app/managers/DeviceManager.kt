package com.lorsano.app.managers

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import app.dispatch2.CallbackDispatcher
import app.secure.storage.GartaTixStore

class DeviceManager(
    val context: Context,
    val preferences: GartaTixStore
) {

    private val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    val bluetoothAdapter: BluetoothAdapter? = BluetoothAdapter.getDefaultAdapter()

    fun isMandatoryPreferencesMet(): Boolean {

        // The two store flags pick the mode: granted (force GPS) alone means GPS only, paused
        // (force Bluetooth, stored by setCompleted) alone means Bluetooth only, both means all.
        val mandatoryPreferences = when {
            !preferences.isAccessGranted() && !preferences.isPaused() -> MandatoryPreferences.NOTHING
            preferences.isAccessGranted() && !preferences.isPaused() -> MandatoryPreferences.ONLY_GPS
            !preferences.isAccessGranted() && preferences.isPaused()  -> MandatoryPreferences.ONLY_BLUETOOTH
            else -> MandatoryPreferences.ALL
        }

        return when (mandatoryPreferences) {
            // ALL and ONLY_BLUETOOTH share one check because isBluetoothReady already requires
            // GPS.
            MandatoryPreferences.ALL -> isBluetoothReady()
            MandatoryPreferences.ONLY_GPS -> isGpsEnabled()
            MandatoryPreferences.ONLY_BLUETOOTH -> isBluetoothReady()
            MandatoryPreferences.NOTHING -> true
        }
    }

    /**
     * For a failed location settings check: the hub's location-settings case shows the system
     * dialog that switches location on (its result comes back with request code 1), or else opens
     * the location settings.
     */
    val enableGpsFailureListener = CallbackDispatcher(0, this)

    fun isBluetoothReady(): Boolean {
        // GPS is required here too, and a missing adapter or missing BLE support makes this false.
        return isGpsEnabled() && isBluetoothEnabled(false) && bluetoothAdapter != null && context.packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)
    }

    fun isBluetoothEnabled(isCritical: Boolean = true): Boolean {

        // With isCritical false, a missing adapter returns false early; the line below yields
        // false for it anyway.
        if (bluetoothAdapter == null && !isCritical) {
            return false
        }
        // A null adapter compares as null, not true, so this gives false.
        return bluetoothAdapter?.isEnabled == true

    }

    fun isGpsEnabled(): Boolean {
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    enum class MandatoryPreferences {
        ONLY_GPS,
        ONLY_BLUETOOTH,
        ALL,
        NOTHING
    }
}
