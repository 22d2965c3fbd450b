package com.lorsano.app.ui.app.documents.document_share

import androidx.lifecycle.MutableLiveData
import app.ui.common.BaseViewModel
import com.lorsano.app.di.module.AppModule.AppCoroutineDispatchers
import com.lorsano.app.managers.documents.DocumentsApiManager
import com.lorsano.app.services.documents.model.ShareLink

class DocumentShareViewModel(
  val dispatchers: AppCoroutineDispatchers,
  val documentsApiManager: DocumentsApiManager
) : BaseViewModel() {
  /**
   * Starts empty, so it holds no link text until one is assigned.
   */
  var shareLinkText = ""
  /**
   * Observers get no value until a ShareLink is posted.
   */
  val shareLinkState = MutableLiveData<ShareLink>()
}
