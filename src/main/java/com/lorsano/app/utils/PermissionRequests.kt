/*
 * Requests foreground location access with Dexter and reports the outcome through one of two
 * callbacks. When access is already granted, no dialog is shown at all. A Java twin forwards to
 * the extension.
 */
package com.lorsano.app.utils

import android.Manifest
import android.app.Activity
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener

/**
 * Asks for the location permissions, then runs [onGranted] when they are granted (at once when
 * they already are) or [onDenied] when they are refused.
 */
fun Activity.requestLocationPermissions(onGranted: () -> Unit, onDenied: () -> Unit) {
    if (hasLocationPermissions(this)) {
        onGranted()
        return
    }
    Dexter.withContext(this)
        .withPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        .withListener(object : MultiplePermissionsListener {
            override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                // Either fine or coarse counts as granted, as in hasLocationPermissions; only when
                // both are refused does onDenied run.
                if (report.grantedPermissionResponses.isNotEmpty()) onGranted() else onDenied()
            }

            override fun onPermissionRationaleShouldBeShown(
                requests: MutableList<PermissionRequest>,
                token: PermissionToken
            ) {
                // Skips any rationale; without continuing, the request would wait and neither
                // callback would run.
                token.continuePermissionRequest()
            }
        })
        .check()
}

@JvmName("requestLocationPermissionsOf")
fun requestLocationPermissions(activity: Activity, onGranted: () -> Unit, onDenied: () -> Unit) =
    activity.requestLocationPermissions(onGranted, onDenied)
