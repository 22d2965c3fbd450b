/*
 * Reacts to a finished download by clearing the activity's pending download id. It then confirms
 * that the download manager reports a MIME type, wraps the file in a FileProvider content URI and
 * opens it with an ACTION_VIEW intent that grants read access.
 */
package app.click

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import com.lorsano.app.UpdateDialogActivity
import java.io.File

class DownloadCompleteReceiver(
        val activity: UpdateDialogActivity,
        val file: File,
        val downloadId: Long
) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // The id is cleared before the MIME check, so it is reset even when the method returns
        // early.
        activity.downloadId = null
        val downloadManager = activity.downloadManager
        // The MIME type serves only as a gate. The intent is sent without any type set.
        val mimeType: String = downloadManager.getMimeTypeForDownloadedFile(downloadId) ?: return
        val uri =
                FileProvider.getUriForFile(
                        context,
                        "com.lorsano.app.standalone.fileprovider",
                        file
                )
        val intentInstall = Intent(Intent.ACTION_VIEW)
        intentInstall.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intentInstall.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intentInstall.putExtra(Intent.EXTRA_NOT_UNKNOWN_SOURCE, true)
        intentInstall.data = uri
        activity.startActivity(intentInstall)
    }
}
