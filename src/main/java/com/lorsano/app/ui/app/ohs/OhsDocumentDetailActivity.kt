/*
 * Shows one OHS document and completes it with a photo. onCreate stores the document id from the
 * intent, wires the checkbox and buttons, and attaches its observers before it asks the view model
 * to load the document. checkCameraPermission either launches the camera into photoFile or first
 * requests the camera permission; a grant runs the same check again. A saved photo goes to
 * completeDocument, and a true completionSuccess closes the activity.
 */
package com.lorsano.app.ui.app.ohs

import android.Manifest
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.widget.Button
import android.widget.CheckBox
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.lifecycle.ViewModelProvider
import app.click.ClickDispatcher3
import app.documents.navargs.FragmentCheckedChangeListener
import app.navigation.centralmap.ClickDispatchListener
import app.ui.common.BaseViewPumpActivity
import com.lorsano.app.LorsaNoApplication
import com.lorsano.app.standalone.R
import app.di.component.AppComponent as DaggerAppComponent

/**
 * One OHS document to read and fill, opened by the OHS lists' detail buttons with its id in
 * "ohs_document_ids". Its confirm checkbox, action (camera) and close buttons run through the click
 * hubs (FragmentCheckedChangeListener 1, ClickDispatchListener 7, ClickDispatcher3 7): the checkbox
 * enables the action, whose photo completes the document (PUT ohs/{id}/).
 */
class OhsDocumentDetailActivity : BaseViewPumpActivity() {

    /**
     * Set in onCreate. photoFile and both result callbacks read it, so none of them may run before
     * that.
     */
    lateinit var viewModel: OhsDocumentDetailViewModel

    /** The confirming photo, written by the camera app. */
    val photoFile by lazy { viewModel.fileStorage.createTempImageFile(null) }

    /**
     * Registered as a property initializer because activity-result launchers must be registered
     * before the activity starts. taken is true only when the camera reports the image saved. The
     * view model gets a file Uri for photoFile, while the camera received a FileProvider content
     * Uri for the same file.
     */
    val takePhoto = registerForActivityResult(ActivityResultContracts.TakePicture()) { taken ->
        if (taken) viewModel.completeDocument(viewModel.documentId, Uri.fromFile(photoFile), null, null)
    }

    /**
     * A denial does nothing, so the user must tap the action again. A grant re-enters
     * checkCameraPermission, which now launches the camera.
     */
    val cameraPermission = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) checkCameraPermission(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ohs_document_detail)
        val appComponent = LorsaNoApplication.getAppComponent() as DaggerAppComponent
        viewModel = ViewModelProvider(this, appComponent.viewModelFactory.get())[OhsDocumentDetailViewModel::class.java]
        // A missing extra becomes an empty id, which is still passed to loadDocument below.
        viewModel.documentId = intent.getStringExtra("ohs_document_ids").orEmpty()
        // Starts disabled until the checkbox listener turns it on.
        findViewById<Button>(R.id.actionButton).isEnabled = false
        findViewById<CheckBox>(R.id.checkbox).setOnCheckedChangeListener(FragmentCheckedChangeListener(1, this))
        findViewById<Button>(R.id.actionButton).setOnClickListener(ClickDispatchListener(7, this))
        findViewById<Button>(R.id.closeButton).setOnClickListener(ClickDispatcher3(this, 7))
        // Only true finishes; false or null leaves the screen open.
        viewModel.completionSuccess.observe(this) { if (it == true) finish() }
        // A null document is skipped, so the views keep their current text.
        viewModel.completedDocument.observe(this) { document ->
            document ?: return@observe
            // The content arrives as HTML and is rendered in compact mode, which separates block
            // elements with single line breaks.
            findViewById<TextView>(R.id.ohsDocumentTitle).text = document.identifier
            findViewById<TextView>(R.id.ohsDocumentContent).text =
                HtmlCompat.fromHtml(document.content, HtmlCompat.FROM_HTML_MODE_COMPACT)
        }
        viewModel.loadDocument(viewModel.documentId)
    }

    companion object {
        /** Takes the confirming photo, asking for the camera first. */
        fun checkCameraPermission(activity: OhsDocumentDetailActivity) {
            // The first access of photoFile creates the file. Later photos from this activity
            // instance reuse that same file.
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                activity.takePhoto.launch(FileProvider.getUriForFile(activity, "com.lorsano.app.standalone.fileprovider", activity.photoFile))
            } else {
                // Only the permission is requested here; the camera waits for the cameraPermission
                // callback.
                activity.cameraPermission.launch(Manifest.permission.CAMERA)
            }
        }
    }
}
