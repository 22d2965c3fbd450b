package com.lorsano.app.utils

import android.app.Activity
import android.app.Dialog

/**
 * Downloads [fileUrl] into Downloads/[originalFileName] (or [fileName]) with [requestHeaders]; the
 * system notification shows [fileName]. [loader] is the dialog the download was started from.
 */
fun downloadFile(
    activity: Activity,
    loader: Dialog?,
    fileUrl: String,
    fileName: String?,
    originalFileName: String?,
    mime: String?,
    requestHeaders: List<Pair<String, String>>,
    notify: Boolean = true,
) = activity.downloadFileWithDefaults(
    url = fileUrl,
    title = fileName,
    fileName = originalFileName ?: fileName,
    headers = requestHeaders,
    mimeType = mime,
)
