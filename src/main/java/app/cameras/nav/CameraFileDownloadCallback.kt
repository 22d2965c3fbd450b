/*
 * Turns a finished file download into user feedback. Progress is hidden first; a result with no
 * exception and HTTP status 200 then opens a share chooser for the file or, depending on a flag, a
 * confirmation dialog. Anything else shows an error.
 */
package app.cameras.nav

import android.content.ContentResolver
import android.content.Intent
import android.webkit.MimeTypeMap
import androidx.activity.j_2
import androidx.core.content.FileProvider
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.workplace_detail.cameras.CamerasFragment
import com.lorsano.app.utils.showMaterialDialogWithDefaults
import com.koushikdutta.async.future.FutureCallback
import com.koushikdutta.ion.Response
import logging.ErrorLog
import java.io.File
import java.util.Locale

/**
 * Handles a finished camera file download: shares the file or tells the user the result.
 */
class CameraFileDownloadCallback(
    val fragment: CamerasFragment,
    val file : File
) : FutureCallback<Response<File>> {

    /**
     * Declared as a constant true, so a successful download opens the share chooser and the dialog
     * branch below is not reached.
     */
    val openShareSheet = true

    override fun onCompleted(e: Exception?, result: Response<File>?) {
        // A missing result takes the error branch instead of throwing.
        val response = result
        fragment.hideProgress()
        // Any status other than 200, such as 204 or 404, counts as a failure even when no
        // exception was raised.
        if (e == null && response?.headers?.code() == 200) {
            if (openShareSheet) {

                val act = fragment.requireActivity()

                // FileProvider turns the local file into a content URI under the given authority.
                // It throws IllegalArgumentException if the file lies outside the paths configured
                // for that provider.
                val downloadFileUri =
                    FileProvider.getUriForFile(
                        act,
                        "com.lorsano.app.standalone.fileprovider",
                        file
                    )

                val intent = Intent().apply {
                    this.action = Intent.ACTION_SEND
                    this.putExtra(Intent.EXTRA_STREAM, downloadFileUri)
                    // getUriForFile yields content URIs, so the resolver supplies the MIME type in
                    // practice. The extension lookup covers other schemes and may return null,
                    // leaving the type unset.
                    val mimeType = if (ContentResolver.SCHEME_CONTENT == downloadFileUri.scheme) {
                        // If scheme is a content
                        act.contentResolver.getType(downloadFileUri)
                    } else {
                        // If scheme is a File
                        val extension = MimeTypeMap.getFileExtensionFromUrl(downloadFileUri.toString())
                        MimeTypeMap.getSingleton()
                            .getMimeTypeFromExtension(extension.lowercase(Locale.getDefault()))
                    }
                    this.type = mimeType
                }

                act.startActivity(Intent.createChooser(intent, null))
            } else {
                if (ErrorLog.loggerCount() > 0) {
                    ErrorLog.instance.log("PHOTO download complete")
                }
                val act = fragment.requireActivity()
                act.showMaterialDialogWithDefaults(
                    fragment.getString(R.string.download_success_text),
                    fragment.getString(R.string.cameras_file_downloaded_instructions)
                )
            }
        } else {
            j_2.U0(fragment.requireActivity(), fragment.getString(R.string.error_downloading_file), 0L, null, 6)
        }
    }

}
