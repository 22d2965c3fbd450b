package com.lorsano.app.managers

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.pm.PackageManager
import android.content.Intent
import android.location.LocationManager
import android.provider.Settings
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.tasks.OnFailureListener
import app.secure.storage.GartaTixStore

class DeviceManager(
    val context: Context,
    val preferences: GartaTixStore
) {

    private val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    val bluetoothAdapter: BluetoothAdapter? = BluetoothAdapter.getDefaultAdapter()

    fun isMandatoryPreferencesMet(): Boolean {

        // The two store flags pick the mode: granted alone means GPS only, editable alone means
        // Bluetooth only, both means all.
        val mandatoryPreferences = when {
            !preferences.isAccessGranted() && !preferences.isEditable() -> MandatoryPreferences.NOTHING
            preferences.isAccessGranted() && !preferences.isEditable() -> MandatoryPreferences.ONLY_GPS
            !preferences.isAccessGranted() && preferences.isEditable()  -> MandatoryPreferences.ONLY_BLUETOOTH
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
     * For a failed location settings check: shows the system dialog that switches location on
     * (its result comes back with request code 1), or else opens the location settings.
     */
    val enableGpsFailureListener = OnFailureListener { e ->
        try {
            (e as ResolvableApiException).startResolutionForResult(context as Activity, 1)
        } catch (sendEx: Exception) {
            context.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
        }
    }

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
