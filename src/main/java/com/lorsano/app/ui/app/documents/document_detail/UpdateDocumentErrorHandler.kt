/*
 * Completion handler for document updates that only logs the throwable.
 */
package com.lorsano.app.ui.app.documents.document_detail

import logging.ErrorLog

object UpdateDocumentErrorHandler : (Throwable?) -> Unit {
    override fun invoke(throwable: Throwable?) {
        ErrorLog.logError(throwable)
    }
}
