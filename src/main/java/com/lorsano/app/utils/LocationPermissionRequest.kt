/*
 * Checks and requests location access in two steps through the DynamicPermission library. Fine or
 * coarse access is asked for first. Only once one of them is granted does a later call on Android
 * 10 or later ask for background access, so a full grant takes two calls.
 */
package com.lorsano.app.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.ckdroid.dynamicpermissions.DynamicPermission
import com.ckdroid.dynamicpermissions.PermissionResult

/** Request code of the location permission request; the disclosure screen handles its answer. */
const val LOCATION_PERMISSION_REQUEST_CODE = 1

/** True when fine or coarse location access is granted. */
fun Context.hasBasicLocationPermissions(): Boolean = hasLocationPermissions(this)

/** True when location access is granted in full: fine or coarse, and from Android 10 on also in the background. */
fun Context.hasAllLocationPermissions(): Boolean =
    hasBasicLocationPermissions() && (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q ||
        ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION) ==
        PackageManager.PERMISSION_GRANTED)

/**
 * Checks the location permissions that are still to be granted: fine and coarse first, then (from
 * Android 10 on) background location, which the system only grants once the others are. Unless
 * [checkOnly], asks for them with [LOCATION_PERMISSION_REQUEST_CODE].
 */
fun Activity.checkLocationPermissions(checkOnly: Boolean): PermissionResult {
    // Below Android 10 background access comes with the foreground grant, so only the fine and
    // coarse pair is ever asked for there.
    val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && hasBasicLocationPermissions()) {
        listOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
    } else {
        listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    }
    // The last argument decides whether missing permissions are requested or only reported in the
    // returned result.
    return DynamicPermission.checkAndRequestPermissions(this, permissions, LOCATION_PERMISSION_REQUEST_CODE, !checkOnly)
}
