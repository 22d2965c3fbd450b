/*
 * Wraps two providers. On each get() it resolves the dispatchers and the documents manager and
 * constructs a new DocumentShareViewModel, returned as Any so callers cast it.
 */
package documentupload

import com.lorsano.app.di.module.AppModule
import com.lorsano.app.managers.documents.DocumentsApiManager
import com.lorsano.app.ui.app.documents.document_share.DocumentShareViewModel
import javax.inject.Provider

/** Builds a new [DocumentShareViewModel] (the document share sheet) on each get(); the providers come in the order AppComponent passes them. */
class DocumentUploadViewModelFactory(
    private val dispatchersProvider: Provider<AppModule.AppCoroutineDispatchers>,
    private val documentsApiManagerProvider: Provider<DocumentsApiManager>,
) : Provider<Any> {
    /**
     * Providers are read in argument order, dispatchers first.
     */
    override fun get(): Any = DocumentShareViewModel(dispatchersProvider.get(), documentsApiManagerProvider.get())
}
