/*
 * Enqueues HTTP downloads with the system DownloadManager into the public Downloads folder. Before
 * Android 10, writing there needs the storage permission. While the launcher asks for it, the
 * download is skipped, and the caller must start it again once the permission is granted. A Java
 * twin forwards every argument.
 */
package com.lorsano.app.utils

import android.Manifest
import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat

/** The permissions a download into the public Downloads folder needs before Android 10. */
val storagePermissions = arrayOf(
    Manifest.permission.READ_EXTERNAL_STORAGE,
    Manifest.permission.WRITE_EXTERNAL_STORAGE,
)

/**
 * Downloads [url] with the system DownloadManager into Downloads/[fileName], sending [headers]
 * (e.g. "Authorization" to "Token …"); the system notification shows [title] and stays when done.
 * Before Android 10 without the storage permission, [permissionLauncher] asks for it instead.
 */
fun Activity.downloadFileWithDefaults(
    url: String,
    title: String?,
    fileName: String?,
    headers: List<Pair<String, String>> = emptyList(),
    mimeType: String? = null,
    permissionLauncher: ActivityResultLauncher<String>? = null,
) {
    // Only checked when a launcher is given; without one the request is enqueued even if the
    // permission is missing.
    if (permissionLauncher != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q &&
        ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
        PackageManager.PERMISSION_GRANTED
    ) {
        permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        return
    }
    // A null or blank file name falls back to the url's last path segment, e.g. …/files/report.pdf
    // gives report.pdf; with no segment the name is empty.
    val name = fileName?.takeIf { it.isNotBlank() } ?: Uri.parse(url).lastPathSegment.orEmpty()
    // The title defaults to the file name, and the notification stays after completion.
    val request = DownloadManager.Request(Uri.parse(url))
        .setTitle(title ?: name)
        .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, name)
    mimeType?.let { request.setMimeType(it) }
    headers.forEach { (key, value) -> request.addRequestHeader(key, value) }
    (getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).enqueue(request)
}

@JvmName("downloadFileWithDefaultsOf")
fun downloadFileWithDefaults(
    activity: Activity,
    url: String,
    title: String?,
    fileName: String?,
    headers: List<Pair<String, String>> = emptyList(),
    mimeType: String? = null,
    permissionLauncher: ActivityResultLauncher<String>? = null,
) = activity.downloadFileWithDefaults(url, title, fileName, headers, mimeType, permissionLauncher)
