// Stand-in for the library com.ckdroid.dynamicpermissions (not served by Maven Central): only what the app uses.
package com.ckdroid.dynamicpermissions

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/** Status of each permission checked and the status of all of them together. */
class PermissionResult(
    val statusMap: HashMap<String, PermissionStatus>,
    val finalStatus: PermissionStatus
)

object DynamicPermission {

    private const val PREFERENCES = "com.ckdroid.dynamicpermissions"

    /**
     * Checks [permissions]; when some are not granted and [requestIfNeeded] is set, asks for those
     * that the system may still ask for, with [requestCode] (the answer comes to the activity's
     * onRequestPermissionsResult). The final status is GRANTED when all are granted,
     * DENIED_PERMANENTLY when any can no longer be asked for, else NOT_GIVEN.
     */
    @JvmStatic
    fun checkAndRequestPermissions(
        activity: Activity,
        permissions: List<String>,
        requestCode: Int,
        requestIfNeeded: Boolean
    ): PermissionResult {
        val preferences = activity.getSharedPreferences(PREFERENCES, Activity.MODE_PRIVATE)
        val statusMap = HashMap<String, PermissionStatus>()
        for (permission in permissions) {
            statusMap[permission] = when {
                ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED ->
                    PermissionStatus.GRANTED
                // Asked before and the system no longer shows a rationale: "don't ask again" was chosen.
                preferences.getBoolean(permission, false) &&
                    !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission) ->
                    PermissionStatus.DENIED_PERMANENTLY
                else -> PermissionStatus.NOT_GIVEN
            }
        }
        val finalStatus = when {
            statusMap.values.all { it == PermissionStatus.GRANTED } -> PermissionStatus.GRANTED
            statusMap.values.any { it == PermissionStatus.DENIED_PERMANENTLY } -> PermissionStatus.DENIED_PERMANENTLY
            else -> PermissionStatus.NOT_GIVEN
        }
        val toAsk = statusMap.filterValues { it == PermissionStatus.NOT_GIVEN }.keys
        if (requestIfNeeded && toAsk.isNotEmpty()) {
            val editor = preferences.edit()
            toAsk.forEach { editor.putBoolean(it, true) }
            editor.apply()
            ActivityCompat.requestPermissions(activity, toAsk.toTypedArray(), requestCode)
        }
        return PermissionResult(statusMap, finalStatus)
    }
}
