package com.lorsano.app.ui.app.ohs

import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.lifecycle.ViewModelProvider
import app.ui.common.BaseViewPumpActivity
import com.lorsano.app.LorsaNoApplication
import com.lorsano.app.standalone.R
import app.di.component.AppComponent as DaggerAppComponent

/**
 * One OHS document to read and fill, opened by the OHS lists' detail buttons with its id in
 * "ohs_document_ids". Its confirm checkbox, action (camera) and close buttons are wired through the
 * click hubs (FragmentCheckedChangeListener, ClickDispatchListener, ClickDispatcher3), which stay out.
 */
class OhsDocumentDetailActivity : BaseViewPumpActivity() {

    lateinit var viewModel: OhsDocumentDetailViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ohs_document_detail)
        val appComponent = LorsaNoApplication.getAppComponent() as DaggerAppComponent
        viewModel = ViewModelProvider(this, appComponent.viewModelFactory.get())[OhsDocumentDetailViewModel::class.java]
        viewModel.documentId = intent.getStringExtra("ohs_document_ids").orEmpty()
        findViewById<Button>(R.id.actionButton).isEnabled = false
        viewModel.completedDocument.observe(this) { document ->
            document ?: return@observe
            findViewById<TextView>(R.id.ohsDocumentTitle).text = document.identifier
            findViewById<TextView>(R.id.ohsDocumentContent).text =
                HtmlCompat.fromHtml(document.content, HtmlCompat.FROM_HTML_MODE_COMPACT)
        }
        viewModel.loadDocument(viewModel.documentId)
    }
}
