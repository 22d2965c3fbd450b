/*
 * Hosts a camera QR scanner and turns each decoded code into one of several outcomes: returning a
 * tool, vehicle or food-carrier result to the caller, or running a pairing flow between a scanned
 * tool and a scanned beacon. handleResult passes the raw text to QRScanViewModel, and the activity
 * reacts only through the LiveData observers registered in onCreate. The two pending flags carry
 * state between scans: the first scan of a tool or beacon sets its flag, and a later scan of the
 * other kind triggers pairUnpairDevices. onContinueWithQrScan clears both flags and restarts the
 * preview, and most dialogs and error paths end there or in resumeCamera.
 */
package com.lorsano.app.ui.app

import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.ui.common.BaseViewPumpActivity
import com.lorsano.app.LorsaNoApplication
import com.lorsano.app.managers.qr_code.QRCodeChecker
import com.lorsano.app.standalone.R
import app.common.resource.ResourceStatus
import com.lorsano.app.utils.hide
import com.lorsano.app.utils.hideKeyboardFromContent
import com.lorsano.app.utils.requestLocationPermissions
import com.lorsano.app.utils.show
import androidx.activity.showAccessRestricted as showMessageRes
import androidx.activity.showNoConnection
import androidx.activity.showError as showThrowableError
import androidx.activity.showTimedMessage
import androidx.activity.showGenericError as showUnknownError
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.callbacks.onCancel
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import databinding.ActivityQrScanBinding
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import scanner.QRCodeScannerView

class QRScanActivity : BaseViewPumpActivity(), QRCodeScannerView.ResultHandler {

    /**
     * Index of the pairingError entry that gets displayed.
     */
    companion object {
        private const val defaultIndex = 0
        /**
         * Builds a two-button dialog. Each button passes its preset parameter to its callback, and
         * both parameters default to null. Touches outside the dialog do not dismiss it. Any other
         * cancel, such as the back key, calls onContinueWithQrScan, which drops any pending
         * pairing and resumes scanning.
         */
        fun showYesNoInfoDialog(activity: QRScanActivity,
                                message: String,
                                positiveLabel: String,
                                negativeLabel: String,
                                positiveCallback: (Boolean?) -> Unit,
                                negativeCallback: (String?) -> Unit,
                                positiveCallbackParam: Boolean? = null,
                                negativeCallbackParam: String? = null) {
            MaterialDialog(activity).show {
                cornerRadius(res = R.dimen.dialog_corner_radius)
                message(text = message)
                positiveButton(text = positiveLabel) {
                    positiveCallback.invoke(positiveCallbackParam)
                }
                negativeButton(text = negativeLabel) {
                    negativeCallback.invoke(negativeCallbackParam)
                }
                cancelOnTouchOutside(false)
                onCancel {
                    activity.onContinueWithQrScan()
                }
            }
        }
    }

    private var scannerView: QRCodeScannerView? = null
    /**
     * Set when a tool was scanned first and is waiting for a beacon scan. It is only set while
     * iBeaconScanPending is false, and both flags are cleared together in onContinueWithQrScan,
     * showToolDetailIfUsersHasPermission and onDestroy.
     */
    private var toolScanPending = false
    /**
     * Mirror of toolScanPending for a beacon scanned first and waiting for a tool.
     */
    private var iBeaconScanPending = false

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var viewModel: QRScanViewModel
    private lateinit var binding: ActivityQrScanBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityQrScanBinding.inflate(layoutInflater)
        // The graph must inject viewModelFactory before the ViewModelProvider below reads it.
        LorsaNoApplication.getGraph().inject(this)
        setContentView(binding.root)

        viewModel = ViewModelProvider(this, viewModelFactory)
                .get(QRScanViewModel::class.java)
        // The scanner view is built in code and placed inside contentFrame. It is nullable, so
        // every call on it is made with a safe call.
        scannerView = QRCodeScannerView(this)
        binding.contentFrame.addView(scannerView)

        viewModel = ViewModelProvider(this, viewModelFactory)
                .get(QRScanViewModel::class.java)
        // Tool scan. If a beacon is already pending, this is the second half of a pair and pairing
        // starts at once. Otherwise the tool becomes pending. A tool that is already paired, or
        // that the user has no right to pair, opens tool detail. Otherwise a dialog lets the user
        // choose between scanning a transmitter and opening tool detail.
        viewModel.toolStatus.observe(this) {
            it?.let {
                if (!iBeaconScanPending) {
                    toolScanPending = true
                }
                if (iBeaconScanPending) {
                    viewModel.pairUnpairDevices(true)
                } else {
                    if (it.isPaired()) {
                        showToolDetailIfUsersHasPermission(it.getId())
                    } else {
                        if (it.getHasRightForPair()) {
                            showYesNoInfoDialog(
                                activity = this,
                                message = getString(R.string.qr_scan_ask_pairing_tool),
                                positiveLabel = getString(R.string.dialog_yes),
                                negativeLabel = getString(R.string.qr_scan_tool_detail),
                                positiveCallback = {
                                    showSuccessMessage(getString(R.string.qr_scan_unassigned_transmitter))
                                    resumeCamera()
                                },
                                negativeCallback = {
                                    showToolDetailIfUsersHasPermission(it)
                                },
                                negativeCallbackParam = it.getId()
                            )
                        } else {
                            showToolDetailIfUsersHasPermission(it.getId())
                        }
                    }
                }
            }
        }
        // Beacon scan, the mirror of the tool branch. With a tool pending, pairing starts.
        // Otherwise a paired beacon offers unpairing, an unpaired beacon offers pairing, and a
        // user without pairing rights may still open the linked tool detail.
        viewModel.beaconDevice.observe(this) { iBeaconInfo ->
            iBeaconInfo?.let {

                if (!toolScanPending) {
                    iBeaconScanPending = true
                }
                if (toolScanPending) {
                    viewModel.pairUnpairDevices(true)
                } else {
                    if (it.getHasRightForPair()) {
                        if (it.isPaired()) {
                            showYesNoInfoDialog(
                                activity = this,
                                message = getString(R.string.qr_scan_ask_cancelling_pairing_transmitter),
                                positiveLabel = getString(R.string.dialog_yes),
                                negativeLabel = getString(R.string.dialog_no),
                                positiveCallback = {
                                    if (it != null) {
                                        // The parameter is always false here (see
                                        // positiveCallbackParam below), so this asks the view
                                        // model to unpair. The outcome arrives through
                                        // unpairSuccessEvent.
                                        viewModel.pairUnpairDevices(it)
                                    }
                                },
                                negativeCallback = {
                                    onContinueWithQrScan()
                                },
                                positiveCallbackParam = false
                            )
                        } else {
                            showYesNoInfoDialog(
                                activity = this,
                                message = getString(R.string.qr_scan_ask_pairing_ibeacon),
                                positiveLabel = getString(R.string.dialog_yes),
                                negativeLabel = getString(R.string.dialog_no),
                                positiveCallback = {
                                    showSuccessMessage(getString(R.string.qr_scan_tool))
                                    resumeCamera()
                                },
                                negativeCallback = {
                                    onContinueWithQrScan()
                                }
                            )

                        }
                    } else {
                        // Tool detail is offered only when the beacon has a storageItem and the
                        // user holds the tools permission. The dialog's positive button returns
                        // that storageItem as TOOL_SCAN_RESULT.
                        if (it.storageItem != null && viewModel.hasToolsPermission) {
                            showYesNoInfoDialog(
                                activity = this,
                                message = getString(R.string.qr_missing_pairing_permission),
                                positiveLabel = getString(R.string.qr_scan_tool_detail),
                                negativeLabel = getString(R.string.dialog_cancel),
                                positiveCallback = {
                                    val intent = Intent()
                                    intent.putExtra("TOOL_SCAN_RESULT", iBeaconInfo.storageItem)
                                    setResult(RESULT_OK, intent)
                                    finish()
                                },
                                negativeCallback = {
                                    onContinueWithQrScan()
                                }
                            )
                        } else {
                            // Without pairing rights the beacon cannot stay pending, so its flag
                            // is cleared before scanning resumes.
                            iBeaconScanPending = false
                            showErrorMessage(getString(R.string.qr_missing_pairing_permission))
                            resumeCamera()
                        }
                    }
                }
            }
        }
        // A vehicle scan ends the activity at once with the id as VEHICLE_SCAN_RESULT.
        viewModel.vehicleId.observe(this) {
            it?.let {
                val intent = Intent()
                intent.putExtra("VEHICLE_SCAN_RESULT", it)
                setResult(RESULT_OK, intent)
                finish()
            }
        }
        // Shows only the first message and adds a hint chosen by the pending flag. For example,
        // with a tool pending the text becomes the message, a newline, then the
        // unassigned-transmitter prompt. An empty or missing list shows nothing and does not
        // resume the camera.
        viewModel.pairingError.observe(this) { errorEvent ->
            errorEvent?.storageItem?.takeIf { it.isNotEmpty() }?.let { messages ->
                messages[defaultIndex]?.let { message ->
                    showErrorMessage(
                        if (toolScanPending) {
                            "$message\n ${getString(R.string.qr_scan_unassigned_transmitter)}"
                        } else if (iBeaconScanPending) {
                            "$message\n ${getString(R.string.qr_scan_unassigned_tool)}"
                        } else {
                            "$message\n ${getString(R.string.qr_scan_food_carrier_scan_qr_code)}"
                        }
                    )
                }
                resumeCamera()
            }
        }
        viewModel.resetEvent.observe(this) {
            resumeCamera()
        }
        viewModel.scanEvent.observe(this) {
            showSuccessMessage(getString(R.string.qr_scan_result_success))
            hideKeyboardFromContent()
        }
        // The returned person id is sent back as FOOD_CARRIER_SCAN_RESULT, and the activity
        // closes.
        viewModel.returnedPersonId.observe(this) {
            hideKeyboardFromContent()
            val returnIntent = Intent()
            returnIntent.putExtra("FOOD_CARRIER_SCAN_RESULT", it)
            setResult(RESULT_OK, returnIntent)
            finish()
        }
        viewModel.scanFailed.observe(this) {
            showErrorMessage(getString(R.string.qr_scan_failed))
            resumeCamera()
        }
        viewModel.personEvent.observe(this) {
            showSuccessMessage(getString(R.string.qr_scan_food_carrier_success_continue_with_person))
            hideKeyboardFromContent()
            resumeCamera()
        }
        viewModel.foodCarrierReturnEvent.observe(this) {
            showSuccessMessage(getString(R.string.qr_scan_food_carrier_success_continue_with_food_carrier))
            hideKeyboardFromContent()
            resumeCamera()
        }
        // A null or blank message falls back to the generic invalid-code text. Scanning resumes in
        // both cases.
        viewModel.errorMessage.observe(this) {
            if (!it.isNullOrBlank()) {
                showErrorMessage(it)
            } else {
                showErrorMessage(getString(R.string.qr_scan_result_invalid_resume_camera))
            }
            resumeCamera()
        }
        viewModel.loadingResult.observe(this) { result ->
            result?.let {
                // Only Loading shows the progress bar, and every other state hides it. For Failure
                // with no attached error, a bare Exception is passed so that the error display
                // still runs.
                when (it.dataState) {
                    ResourceStatus.Loading -> binding.progressBar.show()
                    ResourceStatus.Success -> binding.progressBar.hide()
                    ResourceStatus.Loading2 -> binding.progressBar.hide()
                    ResourceStatus.Forbidden -> {
                        binding.progressBar.hide()
                        showMessageRes(R.string.action_access_restricted)
                    }
                    ResourceStatus.NoConnection -> {
                        binding.progressBar.hide()
                        showNoConnection()
                    }
                    ResourceStatus.Failure -> {
                        binding.progressBar.hide()
                        showThrowableError(it.error ?: Exception())
                    }
                    else -> {
                        binding.progressBar.hide()
                        showUnknownError()
                    }
                }
            }
        }
        // What happens after a successful unpair depends on which scan came first. With a tool
        // pending, pairing starts right away. With a beacon pending, the user is asked before
        // pairing. With neither flag set, nothing happens.
        viewModel.unpairSuccessEvent.observe(this) {
            if (toolScanPending) {
                viewModel.pairUnpairDevices(true)
            } else if (iBeaconScanPending) {
                showYesNoInfoDialog(
                    activity = this,
                    message = getString(R.string.qr_scan_success_unpairing_ask_pairing_ibeacon),
                    positiveLabel = getString(R.string.dialog_yes),
                    negativeLabel = getString(R.string.dialog_no),
                    positiveCallback = {
                        showSuccessMessage(getString(R.string.qr_scan_tool))
                        resumeCamera()
                    },
                    negativeCallback = {
                        onContinueWithQrScan()
                    }
                )
            }
        }
        // The success message stays for 3000 ms, and then the pairing flow resets so a new scan
        // starts clean.
        viewModel.pairSuccessEvent.observe(this) {
            showTimedMessage(getString(R.string.qr_scan_pairing_successful), 3000L)
            onContinueWithQrScan()
        }
    }

    /**
     * Common exit from the pairing flows. It clears both flags, shows the default scan prompt and
     * restarts the preview.
     */
    private fun onContinueWithQrScan() {
        toolScanPending = false
        iBeaconScanPending = false
        showSuccessMessage(getString(R.string.qr_scan_food_carrier_scan_qr_code))
        resumeCamera()
    }

    /**
     * A code whose text contains none of the QRCodeType values is also checked as a beacon code.
     * processQrCode runs for every code, so one scan can trigger both checks.
     */
    override fun handleResult(rawResult: Result) {
        val content = rawResult.text

        val qrCodeType = QRCodeChecker.QRCodeType.values().firstOrNull { content.contains(it.value) }
        if (qrCodeType == null) {
            viewModel.checkIsIBeaconCode(content)
        }
        viewModel.processQrCode(content)
    }

    /**
     * While a pairing scan is pending, back cancels that pairing instead of leaving the screen.
     */
    override fun onBackPressed() {
        if (!toolScanPending && !iBeaconScanPending) {
            super.onBackPressed()
        } else {
            onContinueWithQrScan()
        }
    }

    /**
     * Hides the progress bar, then resumes the preview after a 200 ms delay on the main thread,
     * with this activity again as the result handler. The launch is tied to lifecycleScope, so it
     * does not run after the activity is destroyed.
     */
    private fun resumeCamera() {
        binding.progressBar.hide()
        lifecycleScope.launch(Dispatchers.Main) {
            delay(200)
            scannerView?.resumeCameraPreview(this@QRScanActivity)
        }
    }

    override fun onPause() {
        super.onPause()
        scannerView?.stopCamera()
    }

    /**
     * The camera starts only in the granted callback of requestLocationPermissions. If the
     * permission is refused, the activity finishes. Decoding is limited to QR codes and the flash
     * is off. The camera is started on each resume and stopped in onPause.
     */
    override fun onResume() {
        super.onResume()
        requestLocationPermissions({
            scannerView?.setResultHandler(this)
            scannerView?.setFormats(listOf(BarcodeFormat.QR_CODE))
            scannerView?.setFlash(false)
            scannerView?.startCamera()
        }, { finish() })
    }

    /**
     * Success and error messages share one TextView and differ only in colour, so each call
     * replaces the previous message.
     */
    private fun showSuccessMessage(msg: String) {
        binding.scanMessage.text = msg
        binding.scanMessage.setTextColor(ContextCompat.getColor(this, R.color.text_green))
    }

    private fun showErrorMessage(msg: String) {
        binding.scanMessage.text = msg
        binding.scanMessage.setTextColor(ContextCompat.getColor(this, R.color.red))
    }

    /**
     * Ends any pending pairing first. With the tools permission, the id is returned as
     * TOOL_SCAN_RESULT, and it may be null. Without the permission, an error is shown and scanning
     * continues.
     */
    private fun showToolDetailIfUsersHasPermission(toolScanResult: String?) {
        iBeaconScanPending = false
        toolScanPending = false
        if (viewModel.hasToolsPermission) {
            val intent = Intent()
            intent.putExtra("TOOL_SCAN_RESULT", toolScanResult)
            setResult(RESULT_OK, intent)
            finish()
        } else {
            showErrorMessage(getString(R.string.qr_missing_tools_permission))
            resumeCamera()
        }
    }

    /**
     * Clears the tags kept in the view model together with the local flags, so a later scan screen
     * does not inherit a half-finished flow.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModel.personTag = ""
        viewModel.pendingToolTag = ""
        toolScanPending = false
        iBeaconScanPending = false
    }
}
