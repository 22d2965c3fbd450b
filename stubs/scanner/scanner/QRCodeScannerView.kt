/*
 * Stand-in for the QR scanner view library that QRScanActivity imports under the short name scanner.QRCodeScannerView
 * (no registry here serves it): a camera preview that decodes frames with zxing-core.
 */
package scanner

import android.content.Context
import android.hardware.Camera
import android.os.Handler
import android.os.Looper
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.widget.FrameLayout
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.Result
import com.google.zxing.common.HybridBinarizer
import logging.ErrorLog

/**
 * Camera preview that decodes codes of the set [setFormats] from the preview frames with zxing and
 * hands each result to the [ResultHandler]; after a result it waits for [resumeCameraPreview].
 */
@Suppress("DEPRECATION")
class QRCodeScannerView(context: Context) : FrameLayout(context), SurfaceHolder.Callback, Camera.PreviewCallback {

    /** Receives each decoded code. */
    interface ResultHandler {
        fun handleResult(rawResult: Result)
    }

    private val surfaceView = SurfaceView(context)
    private val reader = MultiFormatReader()
    private val mainHandler = Handler(Looper.getMainLooper())
    private var resultHandler: ResultHandler? = null
    private var camera: Camera? = null
    private var flash = false
    private var surfaceReady = false
    private var paused = false

    init {
        addView(surfaceView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        surfaceView.holder.addCallback(this)
        setFormats(listOf(BarcodeFormat.QR_CODE))
    }

    fun setResultHandler(handler: ResultHandler?) {
        resultHandler = handler
    }

    fun setFormats(formats: List<BarcodeFormat>) {
        reader.setHints(mapOf(DecodeHintType.POSSIBLE_FORMATS to formats))
    }

    fun setFlash(on: Boolean) {
        flash = on
        camera?.let { applyFlash(it) }
    }

    fun startCamera() {
        if (camera != null) return
        camera = try {
            Camera.open()
        } catch (e: Exception) {
            ErrorLog.log(e)
            null
        }
        camera?.let { applyFlash(it) }
        paused = false
        startPreview()
    }

    fun stopCamera() {
        camera?.let {
            it.setPreviewCallback(null)
            it.stopPreview()
            it.release()
        }
        camera = null
    }

    /** Decodes frames again after a result; [handler] receives the next one. */
    fun resumeCameraPreview(handler: ResultHandler?) {
        resultHandler = handler
        paused = false
        camera?.setOneShotPreviewCallback(this)
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        surfaceReady = true
        startPreview()
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        surfaceReady = false
        camera?.stopPreview()
    }

    private fun startPreview() {
        val cam = camera ?: return
        if (!surfaceReady) return
        try {
            cam.setPreviewDisplay(surfaceView.holder)
            cam.startPreview()
            cam.setOneShotPreviewCallback(this)
        } catch (e: Exception) {
            ErrorLog.log(e)
        }
    }

    private fun applyFlash(cam: Camera) {
        try {
            val parameters = cam.parameters
            parameters.flashMode = if (flash) Camera.Parameters.FLASH_MODE_TORCH else Camera.Parameters.FLASH_MODE_OFF
            cam.parameters = parameters
        } catch (e: Exception) {
            ErrorLog.log(e)
        }
    }

    override fun onPreviewFrame(data: ByteArray?, cam: Camera?) {
        if (data == null || cam == null || paused) return
        val size = cam.parameters.previewSize
        val result = try {
            val source = PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false)
            reader.decodeWithState(BinaryBitmap(HybridBinarizer(source)))
        } catch (e: Exception) {
            null
        } finally {
            reader.reset()
        }
        if (result == null) {
            cam.setOneShotPreviewCallback(this)
            return
        }
        paused = true
        mainHandler.post { resultHandler?.handleResult(result) }
    }
}
