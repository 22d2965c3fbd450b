/*
 * Gates a download on storage access with the DynamicPermission library.
 */
package com.lorsano.app.utils

import android.app.Activity
import android.os.Build
import com.ckdroid.dynamicpermissions.DynamicPermission
import com.ckdroid.dynamicpermissions.PermissionStatus

/**
 * Runs [allowed] when a download into Downloads may go ahead (from Android 10 it needs no permission);
 * else asks for [storagePermissions] and runs [forbidden].
 */
fun requestStoragePermissions(activity: Activity, allowed: () -> Unit, forbidden: () -> Unit) {
    // On Android 10 and later there is no check; before that, the request uses code 0, and
    // forbidden runs unless the permission was already granted.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || DynamicPermission.checkAndRequestPermissions(
            activity, storagePermissions.toList(), 0, true).finalStatus == PermissionStatus.GRANTED) allowed()
    else forbidden()
}
