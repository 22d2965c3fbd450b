/*
 * Shows an app-update prompt and downloads the new APK through the system DownloadManager. The
 * "update_required" and "show_remind_later" intent extras decide the title, the text and which
 * buttons appear. The download button enqueues a request for "apk_url" and swaps the button row
 * for a progress row. It also registers a DownloadCompleteReceiver that gets the same download id
 * and target file. onResume restores the button row only while nothing has been enqueued, and
 * onDestroy unregisters the receiver and removes the download by its id.
 */
package com.lorsano.app

import android.app.DownloadManager
import android.content.Context
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.lorsano.app.managers.logout.LogoutManager
import com.lorsano.app.standalone.R
import com.lorsano.app.ui.app.AppViewModel
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.setVisibleIf
import com.lorsano.app.utils.show
import app.ui.common.BaseViewPumpActivity as BaseActivity
import javax.inject.Inject
import java.io.File
import app.click.DownloadCompleteReceiver
import app.ui.binding.UpdateDialogBinding

class UpdateDialogActivity : BaseActivity() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    private lateinit var binding: UpdateDialogBinding

    private lateinit var appVersion: String

    private lateinit var apkUrl: String

    /**
     * Read from the intent in onCreate. When true, back presses are ignored, there is no close
     * button, and only the logout button is offered.
     */
    private var updateRequired: Boolean = false

    private var showRemindLater = true

    lateinit var downloadManager : DownloadManager

    /**
     * Stays null until the download button is pressed, so onResume and onDestroy can tell whether
     * a download was started.
     */
    var downloadId: Long? = null

    private var downloadReceiver: DownloadCompleteReceiver? = null

    @Inject
    lateinit var logoutManager: LogoutManager

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var viewModel: AppViewModel

    override fun onBackPressed() {
        if (updateRequired) {
            return //Do not allow back button in case of update required
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        downloadManager = getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // Must run before the view model and button listeners are set up, because logoutManager
        // and viewModelFactory are only filled here.
        LorsaNoApplication.graph.inject(this)
        viewModel = ViewModelProvider(this, viewModelFactory).get(AppViewModel::class.java)

        binding = UpdateDialogBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)

        // The string template turns a missing extra into the text "null" instead of null, so both
        // lateinit fields always get a value.
        appVersion = "${intent.getStringExtra("app_version")}"
        apkUrl = "${intent.getStringExtra("apk_url")}"
        updateRequired = intent.getBooleanExtra("update_required", false)

        // Update dialog texts
        if (updateRequired) {
            binding.updateTitle.setText(R.string.update_title_required)
            val partOne = resources.getString(R.string.update_text_required)
            val partTwo = resources.getString(R.string.update_to_new_version_please, appVersion)
            val updateText = "$partOne\n$partTwo"
            binding.updateText.setText(updateText)
            binding.closeButton.hide() //No close button in case of update required
        } else {
            binding.updateTitle.setText(R.string.update_title)
            val partOne = resources.getString(R.string.update_text)
            val partTwo = resources.getString(R.string.update_to_new_version_please, appVersion)
            val updateText = "$partOne\n$partTwo"
            binding.updateText.setText(updateText)
            binding.closeButton.show() //Close button
            binding.closeButton.setOnClickListener {
                logoutManager.logout(true)
            }
        }
        // Defaults to true. When false, the remind-later button is hidden further down even for an
        // optional update.
        showRemindLater = intent.getBooleanExtra("show_remind_later", true)
        binding.imageButton.setOnClickListener {
            val request = DownloadManager.Request(Uri.parse(apkUrl))
                .setTitle("App Update")// The title of the download notification
                .setDescription("Please wait...")// The description of the download notification
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)// Visibility of the download Notification
                .setVisibleInDownloadsUi(true)
                .setDestinationInExternalFilesDir(
                    this,
                    "${Environment.DIRECTORY_DOWNLOADS}/Updates/",
                    "AppUpdate.apk"
                )
            binding.actionButtonsLayout.visibility = View.GONE
            binding.downloadProgressLayout.visibility = View.VISIBLE
            // The returned id is needed both by the receiver and by remove in onDestroy.
            downloadId = downloadManager.enqueue(request)// enqueue puts the download request in the queue.
            // The directory and file name must match those given to
            // setDestinationInExternalFilesDir above, so the receiver points at the file the
            // download writes.
            this.downloadReceiver = DownloadCompleteReceiver(this, File(getExternalFilesDir("${Environment.DIRECTORY_DOWNLOADS}/Updates/"), "AppUpdate.apk"), downloadId!!)
            registerReceiver(downloadReceiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))

        }

        if (updateRequired) {
            binding.updateLogoutButton.setOnClickListener {
                viewModel.resetData()
                finishAffinity() // Close the app and all its activities
            }
        } else {
            binding.remindLaterButton.setOnClickListener {
                finish()
            }
        }

        // Together with the next line, exactly one of logout and remind-later is visible before
        // the showRemindLater check.
        binding.updateLogoutButton.setVisibleIf(updateRequired)

        binding.remindLaterButton.setVisibleIf(!updateRequired)
        if (!showRemindLater) {
            binding.remindLaterButton.hide()
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        this.downloadReceiver?.let { unregisterReceiver(it) } // Unregister the receiver
        // DownloadManager.remove cancels a download that is still running and deletes its file, so
        // leaving the screen drops the update.
        downloadId?.let { downloadManager.remove(it) }
    }

    override fun onResume() {
        super.onResume()

        // Once a download has started, the progress row stays visible when the activity comes back
        // to the foreground.
        if (downloadId == null) {
            binding.actionButtonsLayout.visibility = View.VISIBLE
            binding.downloadProgressLayout.visibility = View.GONE
        }

    }

}
