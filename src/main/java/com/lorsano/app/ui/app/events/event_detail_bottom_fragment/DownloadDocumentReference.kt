/*
 * Starts a download of a document's original file, with the fragment's activity as host and its
 * dialog passed as the loader.
 */
package com.lorsano.app.ui.app.events.event_detail_bottom_fragment

import app.api.models.Document
import com.lorsano.app.utils.downloadFile

class DownloadDocumentReference(
    private val receiver: EventDetailBottomFragment,
) : (Document) -> Unit {
    override fun invoke(document: Document) {
        // Does nothing when the document has no file or that file has no original URL.
        document.file?.let { file ->
            file.original?.let {
                // The document title goes in as the file name, the stored file name as the
                // original name, plus the file's MIME type.
                downloadFile(
                    activity = receiver.requireActivity(),
                    fileUrl = it,
                    fileName = document.title,
                    originalFileName = file.fileName,
                    requestHeaders = listOf(
                        Pair(
                            "Authorization",
                            "Token " + receiver.secureDataSource.getSiteName()
                        )
                    ),
                    mime = file.mimeType,
                    loader = receiver.dialog
                )
            }
        }
    }
}
